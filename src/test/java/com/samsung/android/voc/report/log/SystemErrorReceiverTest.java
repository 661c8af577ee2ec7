/*
 * Robolectric tests of the system-error dialog that SystemErrorReceiver.showDialog builds on an
 * activity from what the program has stored about an error. One test delivers the error broadcast
 * with a type and a log path before asking for the dialog, and checks that the dialog offers to
 * send. The other writes the stored type preference directly, then checks that the negative button
 * closes the dialog and leaves that preference empty.
 */
package com.samsung.android.voc.report.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SystemErrorReceiverTest {
    @Test
    public void aPlatformErrorBroadcastAsksToSendItsLogs() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.samsung.android.voc.action.SYSTEM_ERROR").setPackage(app.getPackageName())
                .putExtra("com.samsung.android.voc.extra.SYSTEM_TYPE", "PLATFORM")
                .putExtra("com.samsung.android.voc.extra.LOG_PATH", "/data/log/err.zip"));
        // Broadcasts are delivered on the main looper, so it must be idled before showDialog or
        // the receiver has not yet stored anything.
        shadowOf(Looper.getMainLooper()).idle();

        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The AppCompat dialog needs an AppCompat theme on its activity to inflate its layout.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        SystemErrorReceiver.showDialog(activity);

        // getLatestDialog returns the most recently shown dialog; the cast holds only if
        // showDialog builds an androidx AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(com.samsung.android.voc.report.R.string.send),
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void aStoredErrorTypeThisVersionDoesNotKnowCanStillBeDiscarded() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("systemError_type", "KERNEL").apply();

        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        SystemErrorReceiver.showDialog(activity);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dismissal runs through posted work, so the looper is idled before the checks.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // An empty default lets this pass whether the discard removed the key or wrote an empty
        // value.
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(app).getString("systemError_type", ""));
    }
}
