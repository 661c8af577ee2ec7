package com.samsung.android.voc.app.home.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.samsung.android.voc.app.R;
import com.samsung.android.voc.app.initialize.InitializeUtils;
import com.samsung.android.voc.app.setting.ConfigActivity;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.ui.msg.MsgActivity;
import com.samsung.android.voc.common.data.CommonData;
import com.sec.android.voc.router.ScRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The main screen's menu: its notices item opens the club's messages, its overflow's settings entry the settings. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {
    private ActivityController<? extends Activity> main;

    @After
    public void tearDown() {
        if (main != null) main.pause().stop().destroy();
        HomeTab.Companion.resetTabs();
    }

    /** The screen the main screen's menu item opens. */
    private Intent pick(int item) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeTab.Companion.resetTabs();
        ClubInitializer.init(app);
        InitializeUtils.initIfIntroUnchecked(app);
        CommonData.getInstance().setIntroChecked();
        CommonData.getInstance().setSecondaryIntroChecked(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        String link = "voc://view/normalMain";
        ScRouter.init(app);
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(app);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        main = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app).getNextStartedActivity() != null) { }

        shadowOf(main.get()).clickMenuItem(item);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        return opened;
    }

    @Test
    public void noticesItemOpensTheMessages() throws Exception {
        assertEquals(MsgActivity.class.getName(), pick(R.id.communityNoticeItem).getComponent().getClassName());
    }

    @Test
    public void overflowsSettingsEntryOpensTheSettings() throws Exception {
        assertEquals(ConfigActivity.class.getName(), pick(R.id.communityMoreItem).getComponent().getClassName());
    }
}
