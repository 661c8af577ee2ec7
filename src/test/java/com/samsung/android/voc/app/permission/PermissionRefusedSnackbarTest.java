package com.samsung.android.voc.app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.voc.R;
import com.sec.android.voc.router.ScRouter;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The permission screen's start asks for the phone permission once; when it is asked again after
 * the user refused it, a snackbar says to allow it in Settings, and its action opens the app's
 * settings page.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionRefusedSnackbarTest {

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void startAfterARefusalShowsTheSettingsSnackbar() {
        Application app = RuntimeEnvironment.getApplication();
        ScRouter.init(app);
        String link = "voc://view/permission";
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(app);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The first start asks the system; the user refuses (and is not asked why again).
        activity.findViewById(R.id.btn_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        String message = activity.getString(R.string.permission_toast_with_permission_name, "");
        assertNull(findText(activity.getWindow().getDecorView(), message));

        activity.findViewById(R.id.btn_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        assertNotNull("the snackbar shows", findText(root, message));

        findText(root, activity.getString(R.string.settings)).performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // The snackbar goes after its time; nothing is left queued for the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(findText(activity.getWindow().getDecorView(), message));
    }
}
