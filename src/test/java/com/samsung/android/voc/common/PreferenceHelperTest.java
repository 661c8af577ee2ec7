/*
 * Checks that PreferenceHelper's get sees a value put just before it, through a helper backed by
 * the app_pref preferences file. The first read returns the default 1 when no value is set; after
 * putting 2, the same key reads 2.
 */
package com.samsung.android.voc.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A value put is the one a get right after it reads. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceHelperTest {

    @Test
    public void getRightAfterPutReadsTheValuePut() {
        Context context = RuntimeEnvironment.getApplication();
        // The helper is handed an explicit preferences file, so the test reads and writes only
        // app_pref.
        PreferenceHelper helper = new PreferenceHelper(context, context.getSharedPreferences("app_pref", Context.MODE_PRIVATE));
        assertEquals(1, helper.get("setting_key_video_auto_play", 1));
        helper.put("setting_key_video_auto_play", 2);
        assertEquals(2, helper.get("setting_key_video_auto_play", 1));
    }
}
