/*
 * Routes the permission link with button=true through ScRouter and checks that PermissionActivity
 * starts with a boolean button extra set to true.
 */
package com.samsung.android.voc.app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.sec.android.voc.router.ScRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionLinkTest {

    @Test
    public void permissionLinkOpensThePermissionScreenWithItsButtonFlag() {
        Application app = RuntimeEnvironment.getApplication();
        ScRouter.init(app);

        String link = "voc://view/permission?button=true";
        // Navigating from the application context records the start on the application's shadow,
        // which is read below.
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(app);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.samsung.android.voc.app.permission.PermissionActivity",
                started.getComponent().getClassName());
        // PermissionInterceptor turns the link's "button" text into a flag.
        assertTrue(started.getBooleanExtra("button", false));
    }
}
