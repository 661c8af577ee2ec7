package com.sec.android.voc.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScRouterTest {

    @Test
    public void linkOpensTheActivityItsRouteTableNames() {
        Application app = RuntimeEnvironment.getApplication();
        ScRouter.init(app);

        for (String link : new String[] {"voc://view/normalMain", "voc://view/noSuchScreen"}) {
            new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(app);
        }
        // Runs any navigation work queued on the main thread, so that a start posted by the
        // builder is recorded before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.samsung.android.voc.app.home.integration.OneHomeActivity",
                started.getComponent().getClassName());
        // A second started activity would mean the unknown link also opened a screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
