/*
 * Runs the report module's development Application lazily and walks the feedback icon flow. The
 * main screen's click starts the terms screen, and agreeing to the terms finishes it and starts
 * the history. The history must then list the feedback that StandInServer holds. Before the
 * screens open, the test repoints the club's static base URLs, reinitialises the club, signs in an
 * account and clears the route map. tearDown undoes each step that was taken: it stops the server,
 * flushes posted account answers, turns the Get Help flavour off, and restores the account data
 * and URLs.
 */
package com.samsung.android.voc.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.common.account.auth.AccountValidData;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.common.util.permission.PermissionUtil;
import com.samsung.android.voc.gethelp.common.route.GetHelpInitializingActivity;
import com.samsung.android.voc.report.history.HistoryActivity;
import com.samsung.android.voc.report.log.SignedInReportLogsTest;
import com.sec.android.voc.router.ModuleRouteHolder;

import develop.ReportApplication;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;

/**
 * The report module's development program (its own Application, which starts the router and the
 * modules the history runs on) and its main screen: on a fresh device, its icon asks for Get Help's
 * terms, and once they are agreed the history lists the account's feedback from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReportApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainActivityTest {
    /**
     * The club's two base URLs as they were before the test. When this is null the URLs were never
     * changed, and tearDown skips restoring them and reinitialising the club.
     */
    private String[] clubBases;
    private StandInServer server;
    /**
     * The undo action returned by keepAccountData, run in tearDown only when it was set.
     */
    private Runnable restore;

    @After
    public void tearDown() {
        // The server is null when the test failed before starting it.
        if (server != null) server.stop();
        // the account app's answer is one a process: deliver what is posted, then forget it
        shadowOf(Looper.getMainLooper()).idle();
        AccountValidData.resetAccountValid();
        // Always turns the Get Help flavour switch off for whatever runs next in the process.
        ConfigUtils.setIsSupportGetHelpFlavor(false);
        if (restore != null) restore.run();
        if (clubBases == null) return;
        CommonConfig.BASE_URL_V1 = clubBases[0];
        CommonConfig.BASE_URL_V2 = clubBases[1];
        // Reinitialises the club so that it takes the restored URLs, just as the test
        // reinitialised it after pointing the URLs at the server.
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    /**
     * Polls the condition for up to 30 s. Each round advances the main looper's clock by 20 ms so
     * that delayed posts run, then sleeps 20 ms so that background threads can progress. A final
     * check turns a timeout into a test failure.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("not within 30 s", condition.getAsBoolean());
    }

    /**
     * Searches the view tree depth first for a TextView whose text contains the given string. A
     * view that neither matches nor is a ViewGroup ends its branch.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (!(view instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void theFeedbackListIconOpensTheHistoryWithTheAccountsFeedback() throws Exception {
        // pointProgramAtIt returns the server, so the started server is stored in one step.
        server = StandInServer.start().pointProgramAtIt();
        // Holds one OPENED error feedback under the key guid-signed-in. Its body is the text that
        // the history must show at the end of the test.
        server.holdFeedback("{\"guid-signed-in\": [{\"question\": {\"body\": \"The screen flickers\"}, "
                + "\"type\": {\"mainType\": \"ERROR\", \"subType\": \"NONE\", \"categoryId\": 0}, \"images\": [], "
                + "\"device\": {\"modelName\": \"robolectric\"}, \"feedbackHashId\": \"f1\", \"parentHashId\": \"f1\", "
                + "\"status\": \"OPENED\", \"writeDateTime\": 1797763683279}]}");
        // a process starts with no routes (an earlier test's Application loaded them)
        ModuleRouteHolder.getInstance().moduleMap().clear();
        // Sets the build's manufacturer before any screen is created.
        ShadowBuild.setManufacturer("samsung");
        Application app = RuntimeEnvironment.getApplication();
        // the club's HTTP client, which the Application started, at the stand-in
        clubBases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2};
        // Takes both base URLs from the system property that the server publishes, appending v1/
        // and v2/ respectively.
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(app);
        restore = SignedInReportLogsTest.keepAccountData();
        SignedInReportLogsTest.signInAccountApp(app);
        // Set to false so that the icon opens the terms screen first.
        CommonData.getInstance().setSecondaryIntroChecked(false);
        // Grants the accounts permission and the phone-state permission that PermissionUtil names,
        // before the main screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS, PermissionUtil.getReadPhoneStatePermission());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.report_icon_layout).performClick();
        Intent[] started = new Intent[1];
        // The lambda stores the first started intent in the array, so later polls stop reading the
        // next intent once one has been found.
        waitFor(() -> started[0] != null || (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        // Builds the terms screen from the intent that the main screen started, carrying that
        // intent's extras.
        GetHelpInitializingActivity terms = Robolectric.buildActivity(GetHelpInitializingActivity.class, started[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Ticks the agree-all box before pressing agree. The idle between the two clicks lets the
        // tick's effects run first.
        terms.findViewById(R.id.chk_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        terms.findViewById(R.id.btn_agree).performClick();
        // Agreeing does its work asynchronously, so the test waits up to 30 s for the terms screen
        // to finish.
        waitFor(terms::isFinishing);
        // A dialog at this point would mean that the agree step showed a server error.
        assertNull("server error shown", ShadowDialog.getLatestDialog());

        // The history is the activity that the terms screen started as it finished.
        Intent history = shadowOf(terms).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), history.getComponent().getClassName());
        HistoryActivity list = Robolectric.buildActivity(HistoryActivity.class, history).setup().get();
        // The history loads from the server asynchronously, so the text is polled for rather than
        // checked once.
        waitFor(() -> shows(list.findViewById(R.id.history_view), "The screen flickers"));
    }
}
