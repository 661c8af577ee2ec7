/*
 * Sends the push SDK's token-changed broadcast to the app and checks that the stored fcmId entry
 * is removed. The old id is written with commit, so it is stored before the broadcast. The test
 * then polls the preferences for up to 10 seconds, since the removal may finish away from the main
 * looper after the receiver runs.
 */
package com.samsung.android.voc.app.smp;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class SmpEventReceiverTest {

    @Test
    public void pushSdksTokenChangeDropsTheOldPushRegistration() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowBuild.setManufacturer("samsung");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        preferences.edit().putString("fcmId", "old-token").commit();

        // setPackage limits delivery to this app's receivers; the new token rides in the
        // push_token extra.
        app.sendBroadcast(new Intent("com.samsung.android.sdk.smp.pushTokenChanged")
                .setPackage(app.getPackageName()).putExtra("push_token", "new-token"));
        shadowOf(Looper.getMainLooper()).idle();
        // Unlike the idle above, this loop only sleeps, so it waits for work done outside the main
        // looper.
        for (long end = System.currentTimeMillis() + 10000;
             preferences.contains("fcmId") && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        assertFalse(preferences.contains("fcmId"));
    }
}
