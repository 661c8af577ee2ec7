/*
 * Opens the send-log settings screen through its router link and checks that the screen lists a
 * crash-log switch whose click stores the choice. The system property override runs before
 * ScRouter.init. The router's navigation is flushed with one main-looper idle, and the recorded
 * start intent is used to build the real activity. The stored report status is read through
 * SystemErrorLog before and after the click, so the test proves the switch writes through to that
 * stored value.
 */
package com.samsung.android.voc.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.samsung.android.voc.report.log.SystemErrorLog;
import com.sec.android.voc.router.ScRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class SendLogSettingTest {

    @Test
    public void sendLogLinkShowsTheCrashLogSwitchAndTheSwitchSavesItsChoice() {
        Application app = RuntimeEnvironment.getApplication();
        // The crash-log switch is offered only where the device says the app is preloaded.
        ShadowSystemProperties.override("sys.is_members", "exist");
        ScRouter.init(app);

        String link = "voc://view/setting/sendLog";
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(app);
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity pops the intent the router recorded on the application; it is
        // null if navigation posted nothing, so the idle above must run first.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SendLogSettingActivity.class.getName(), started.getComponent().getClassName());

        // setup() drives the activity through create, start and resume, so the preference fragment
        // is attached in the container before it is looked up.
        ActivityController<SendLogSettingActivity> controller =
                Robolectric.buildActivity(SendLogSettingActivity.class, started).setup();
        SendLogSettingActivity activity = controller.get();
        assertEquals("Error logs", activity.getSupportActionBar().getTitle().toString());
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                activity.getSupportFragmentManager().findFragmentById(com.samsung.android.voc.R.id.container);
        PreferenceScreen screen = fragment.getPreferenceScreen();

        // The loop keeps the last SwitchPreferenceCompat on the top level only; a switch nested in
        // a category is not seen, and null here fails the assert below.
        SwitchPreferenceCompat crashLogs = null;
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            Preference p = screen.getPreference(i);
            if (p instanceof SwitchPreferenceCompat) crashLogs = (SwitchPreferenceCompat) p;
        }
        assertNotNull(crashLogs);
        assertEquals("Send crash logs", crashLogs.getTitle().toString());
        // The status starts off, so the click below must turn it on.
        assertFalse(SystemErrorLog.getReportStatus(app));

        crashLogs.performClick();
        assertTrue(crashLogs.isChecked());
        assertTrue(SystemErrorLog.getReportStatus(app));
    }
}
