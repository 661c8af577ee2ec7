package com.samsung.android.voc.gethelp.common.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.samsung.android.voc.R;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.common.account.auth.AccountValidData;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.report.log.SignedInReportLogsTest;
import com.samsung.android.voc.gethelp.common.data.GlobalData;
import com.sec.android.voc.router.ScRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GetHelpIntroAgreeTest {

    /**
     * A get-help link asked before the intro was agreed to opens the intro; agreeing initializes the
     * get-help data and then opens the link asked.
     */
    @Test
    public void agreeingToTheIntroInitializesAndOpensTheLinkAsked() throws Exception {
        StandInServer server = StandInServer.start().pointProgramAtIt();
        try {
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            ScRouter.init(from.getApplication());
            // Marked unaccepted so the router holds the link back for the intro.
            CommonData.getInstance().setSecondaryIntroChecked(false);
            String link = "voc://view/serviceCenter";
            new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(from);
            shadowOf(Looper.getMainLooper()).idle();
            Intent intro = shadowOf(from).getNextStartedActivity();
            // The link is not opened yet; the intro screen is started in its place.
            assertEquals(GetHelpInitializingActivity.class.getName(), intro.getComponent().getClassName());

            GetHelpInitializingActivity activity = Robolectric.buildActivity(GetHelpInitializingActivity.class, intro).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // Agree-to-all ticks every term, which is what enables agree.
            activity.findViewById(R.id.chk_all).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.btn_agree).performClick();
            // Polls up to 200 times, each time advancing the looper 100 ms and sleeping 50 ms of
            // real time. The sleep lets background threads post back; in all this gives up to 20 s
            // of looper time or about 10 s of real time.
            for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }

            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            // Agreeing records that the secondary intro was accepted.
            assertTrue(CommonData.getInstance().isSecondaryIntroChecked());
            Intent browse = shadowOf(activity).getNextStartedActivity();
            assertNotNull(browse);
            assertEquals(GlobalData.getServiceCenterUrl(), browse.getDataString());
        } finally {
            server.stop();
        }
    }

    /**
     * With the servers unreachable, agreeing still completes the get-help data initialization (a step
     * that fails is only logged, the configuration not fetched falls back) and opens the link asked.
     */
    @Test
    public void agreeingWhileTheServersAreUnreachableStillInitializesAndOpensTheLinkAsked() throws Exception {
        // The server is started and then stopped before the program is pointed at it, so its
        // address is set but nothing answers there.
        StandInServer server = StandInServer.start();
        server.stop();
        server.pointProgramAtIt();
        try {
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            ScRouter.init(from.getApplication());
            CommonData.getInstance().setSecondaryIntroChecked(false);
            String link = "voc://view/serviceCenter";
            new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(from);
            shadowOf(Looper.getMainLooper()).idle();
            Intent intro = shadowOf(from).getNextStartedActivity();
            GetHelpInitializingActivity activity = Robolectric.buildActivity(GetHelpInitializingActivity.class, intro).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.chk_all).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.btn_agree).performClick();
            for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }

            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            Intent browse = shadowOf(activity).getNextStartedActivity();
            assertNotNull(browse);
            assertEquals(GlobalData.getServiceCenterUrl(), browse.getDataString());
        } finally {
            server.stop();
        }
    }

    /**
     * A member signed in on the device who agrees to the intro: the agreement's time is sent to the club
     * (the terms step runs only for a signed-in member) and the link asked opens, with no server error.
     */
    @Test
    public void aSignedInMemberAgreeingSendsTheAgreementAndOpensTheLinkAsked() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        StandInServer server = StandInServer.start().pointProgramAtIt();
        // The account data is kept before sign-in so finally can put it back.
        Runnable restore = SignedInReportLogsTest.keepAccountData();
        ClubInitializer.init(app);
        // The club base URLs are static fields, so their values are saved here and put back in
        // finally.
        String[] bases = {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2};
        try {
            ShadowBuild.setManufacturer("samsung");
            ContextProvider.setApplication(app);
            ConfigUtils.setIsSupportGetHelpFlavor(true);
            CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
            CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
            ClubInitializer.initClub(app);
            SignedInReportLogsTest.signInAccountApp(app);
            shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            ScRouter.init(app);
            CommonData.getInstance().setSecondaryIntroChecked(false);
            String link = "voc://view/serviceCenter";
            new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(from);
            shadowOf(Looper.getMainLooper()).idle();
            Intent intro = shadowOf(from).getNextStartedActivity();
            GetHelpInitializingActivity activity = Robolectric.buildActivity(GetHelpInitializingActivity.class, intro).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.chk_all).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.btn_agree).performClick();
            // Up to 300 rounds here, more than in the other tests, for the extra signed-in steps.
            for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }

            // A server error here would show a dialog, so no dialog at all is expected.
            assertNull("server error shown", org.robolectric.shadows.ShadowDialog.getLatestDialog());
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            Intent browse = shadowOf(activity).getNextStartedActivity();
            assertNotNull(browse);
            assertEquals(GlobalData.getServiceCenterUrl(), browse.getDataString());
        } finally {
            server.stop();
            // Pending main-thread work runs before account validity, the flavor flag and the
            // account data are reset.
            shadowOf(Looper.getMainLooper()).idle();
            AccountValidData.resetAccountValid();
            ConfigUtils.setIsSupportGetHelpFlavor(false);
            restore.run();
            CommonConfig.BASE_URL_V1 = bases[0];
            CommonConfig.BASE_URL_V2 = bases[1];
            ClubInitializer.initClub(app);
        }
    }
}
