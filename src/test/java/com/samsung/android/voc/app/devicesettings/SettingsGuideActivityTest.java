package com.samsung.android.voc.app.devicesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.samsung.android.voc.common.ui.router.SCareRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsGuideActivityTest {

    @Test
    public void guideOpensItsLinkAndClosesWhenTheUserComesBack() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle args = new Bundle();
        args.putString("actionLink", "voc://view/wechatService");
        SCareRouter.tryOpen(app, "/App/SettingsGuideActivity", args);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingsGuideActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<SettingsGuideActivity> controller =
                Robolectric.buildActivity(SettingsGuideActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        SettingsGuideActivity activity = controller.get();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        if (opened == null) opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertFalse(activity.isFinishing());

        controller.pause().stop().restart().start().resume();
        assertTrue(activity.isFinishing());
    }
}
