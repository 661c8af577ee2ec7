/*
 * Opens the recommended settings screen through its router path, with the DeviceContentResolver
 * shadow installed for the class. It reads the auto-sync row's content description before and
 * after changing ContentResolver's master sync setting. The description is built as the title, a
 * space, then the on or off string.
 */
package com.samsung.android.voc.diagnostic.recommended;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.router.SCareRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import start.DeviceContentResolver;

/** The router's path opens the recommended settings; the auto-sync row follows the device's sync switch. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceContentResolver.class)
public class RecommendedSettingsActivityTest {

    @Test
    public void theRoutersPathOpensTheSettingsWhoseAutoSyncRowFollowsTheDevice() {
        Application app = RuntimeEnvironment.getApplication();
        SCareRouter.tryOpen(app, "/Diagnostic/RecommendedSettingsActivity");
        Intent started = shadowOf(app).getNextStartedActivity();
        RecommendedSettingsActivity activity =
                Robolectric.buildActivity(RecommendedSettingsActivity.class, started).setup().get();
        View autoSync = activity.findViewById(R.id.setting_item_auto_sync);
        String title = app.getString(R.string.common_auto_sync_data);
        // Master sync starts off in this setup, so the description ends with the off string.
        assertEquals(title + " " + app.getString(R.string.off), autoSync.getContentDescription().toString());

        ContentResolver.setMasterSyncAutomatically(true);
        // Idling the main looper runs any update the setting change posted, before the description
        // is read again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(title + " " + app.getString(R.string.on), autoSync.getContentDescription().toString());
    }
}
