package com.samsung.android.qrcodescankit;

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

import com.samsung.android.voc.app.home.integration.HomeTab;
import com.samsung.android.voc.app.initialize.InitializeUtils;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.common.data.CommonData;
import com.sec.android.voc.router.ScRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class QrScanFromMenuTest {
    private ActivityController<? extends Activity> main;

    @After
    public void tearDown() {
        if (main != null) main.pause().stop().destroy();
        HomeTab.Companion.resetTabs();
    }

    /**
     * The main screen's menu opens the scanner in the members app's mode. (The scanner's page
     * itself doesn't open here: its strings and menu are another build's numbers that this R can't
     * pin, see README; ScanResultTest decodes and acts on codes through the kit's own handlers.)
     */
    @Test
    public void menuOpensTheScanner() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeTab.Companion.resetTabs();
        ClubInitializer.init(app);
        InitializeUtils.initIfIntroUnchecked(app);
        CommonData.getInstance().setIntroChecked();
        CommonData.getInstance().setSecondaryIntroChecked(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);

        String link = "voc://view/normalMain";
        ScRouter.init(app);
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(app);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        main = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app).getNextStartedActivity() != null) { }

        shadowOf(main.get()).clickMenuItem(com.samsung.android.voc.app.R.id.community_qr_item);
        shadowOf(Looper.getMainLooper()).idle();
        Intent scan = shadowOf(main.get()).getNextStartedActivity();
        assertNotNull(scan);
        assertEquals(QrCodeActivity.class.getName(), scan.getComponent().getClassName());

        // the camera permission was asked for and granted before the scanner opens, in the members app's mode
        assertEquals("qr_code_scan_samsung_member_launch", scan.getStringExtra("qr_code_scan_launch_mode"));
    }
}
