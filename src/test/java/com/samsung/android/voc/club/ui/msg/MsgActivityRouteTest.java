package com.samsung.android.voc.club.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
public class MsgActivityRouteTest {

    @Test
    public void activityLinkOpensTheMessageScreenOnItsActivityTab() {
        Application app = RuntimeEnvironment.getApplication();
        ScRouter.init(app);

        String link = "voc://club/activity";
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(app);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.samsung.android.voc.club.ui.msg.MsgActivity", started.getComponent().getClassName());
        assertEquals("activity", started.getStringExtra("tab"));
        assertFalse(started.getBooleanExtra("beta", true));
    }
}
