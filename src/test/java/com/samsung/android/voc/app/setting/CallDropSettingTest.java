/*
 * Tests the logging switch on CallDropActivity's preference screen. Each click shows an
 * AlertDialog, and in these tests only the positive button changes the switch. The first test
 * reaches the screen through ScRouter; it checks that declining leaves the switch off with the
 * "off" title, and that confirming turns it on and reaches SecPhoneService. The second test builds
 * the screen directly and makes that service unbindable. It turns logging on, then declines
 * turning it off, and checks that the switch stays on with the "on" title.
 */
package com.samsung.android.voc.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.samsung.android.voc.R;
import com.sec.android.voc.router.ScRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CallDropSettingTest {

    @Test
    public void callDropLinkShowsTheLoggingSwitchWhoseChangeIsAskedAndSentToThePhoneService() {
        Application app = RuntimeEnvironment.getApplication();
        ScRouter.init(app);
        String link = "voc://view/setting/calldrop";
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(app);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CallDropActivity.class.getName(), started.getComponent().getClassName());

        CallDropActivity activity = Robolectric.buildActivity(CallDropActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceScreen screen = ((PreferenceFragmentCompat)
                activity.getSupportFragmentManager().findFragmentById(R.id.container)).getPreferenceScreen();
        SwitchPreferenceCompat logging = null;
        // Keeps the last switch preference found on the screen; the assertion below fails if there
        // is none.
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            if (screen.getPreference(i) instanceof SwitchPreferenceCompat) {
                logging = (SwitchPreferenceCompat) screen.getPreference(i);
            }
        }
        assertNotNull(logging);
        assertFalse(logging.isChecked());
        assertEquals(app.getString(R.string.off), logging.getTitle().toString());

        // The click only opens the confirmation; the checks after the negative button show that
        // the value did not change.
        logging.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(logging.isChecked());
        assertEquals(app.getString(R.string.off), logging.getTitle().toString());

        logging.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logging.isChecked());
        // The confirmed change produces an intent for SecPhoneService, which the application's
        // shadow records.
        Intent bound = shadowOf(app).getNextStartedService();
        assertEquals("com.sec.phone.SecPhoneService", bound.getComponent().getClassName());
    }

    @Test
    public void cancellingTheTurnOffAfterATurnOnPutsTheSwitchBackOn() {
        Application app = RuntimeEnvironment.getApplication();
        // bindService to this component now fails, so this test covers the switch state without a
        // working phone service connection.
        shadowOf(app).declareComponentUnbindable(new ComponentName("com.sec.phone", "com.sec.phone.SecPhoneService"));
        // Built with no route intent, straight from Robolectric.
        CallDropActivity activity = Robolectric.buildActivity(CallDropActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceScreen screen = ((PreferenceFragmentCompat)
                activity.getSupportFragmentManager().findFragmentById(R.id.container)).getPreferenceScreen();
        SwitchPreferenceCompat logging = null;
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            if (screen.getPreference(i) instanceof SwitchPreferenceCompat) {
                logging = (SwitchPreferenceCompat) screen.getPreference(i);
            }
        }
        assertNotNull(logging);

        logging.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logging.isChecked());

        logging.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Declining the turn-off leaves the switch on, so the dialog's cancel leaves the earlier
        // confirmed state in place.
        assertTrue(logging.isChecked());
        assertEquals(app.getString(R.string.on), logging.getTitle().toString());
    }
}
