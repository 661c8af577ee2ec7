/*
 * Robolectric flow tests of the beta home screen, run against a local test server that the
 * program's requests are pointed at. testersBetaHome prepares a beta build, a device account with
 * an access token and a registration in project 7. It then follows the deep link into
 * OsBetaMainActivity and waits until the screen shows its three icons and the tester text. Three
 * tests start from there and open the notices, the history with a sent feedback, or the notices
 * with the server stopped; the launch test instead walks the launcher's screens hop by hop. Each
 * screen is built by hand from the intent its predecessor started, and waitFor polls the main
 * looper because answers arrive from other threads.
 */
package com.samsung.android.voc.report.osbeta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import android.widget.EditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.android.voc.report.feedback.askandreport.ReportActivity;
import com.samsung.android.voc.report.feedback.gate.GateActivity;
import com.samsung.android.voc.report.history.HistoryActivity;
import com.samsung.android.voc.common.account.auth.AccountValidData;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.report.R;
import com.samsung.android.voc.report.inbox.notice.NoticeActivity;
import com.samsung.android.voc.report.inbox.notice.NoticeDetailActivity;
import com.samsung.android.voc.report.log.SignedInReportLogsTest;
import com.sec.android.voc.router.ScRouter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class OsBetaMainActivityTest {
    /**
     * Started by each test's setup and stopped by the tear-down.
     */
    private StandInServer server;
    /**
     * Set only by the launch test, from keepAccountData; the tear-down runs it when present to put
     * the account data back.
     */
    private Runnable restore;

    @After
    public void tearDown() {
        server.stop();
        // the account app's answer is one a process: deliver what is posted, then forget it
        shadowOf(Looper.getMainLooper()).idle();
        AccountValidData.resetAccountValid();
        if (restore != null) restore.run();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 30 s of wall time: each round runs what is posted on the main looper,
        // then sleeps 20 ms so the network threads can answer.
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The condition is checked once more after the loop, so a timeout fails with this message.
        assertTrue("not within 30 s", condition.getAsBoolean());
    }

    private static void call(VocEngine.RequestType type, Map<String, Object> parameters) throws InterruptedException {
        // A one-element array lets the anonymous listener set a flag that the lambda below reads.
        // Both callbacks set it, so call only waits for an answer and does not check whether the
        // request succeeded.
        boolean[] done = {false};
        ApiManagerImpl.getInstance().request(new VocEngine.IListener() {
            @Override
            public void onServerResponse(int index, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> data) {
                done[0] = true;
            }

            @Override
            public void onException(int index, VocEngine.RequestType requestType, int statusCode, int exceptionType, String message) {
                done[0] = true;
            }
        }, type, parameters);
        waitFor(() -> done[0]);
    }

    private static Intent started(Activity from) throws InterruptedException {
        Intent[] started = new Intent[1];
        // getNextStartedActivity consumes the intent it returns, so the first one found is kept in
        // the array and the shadow is not polled again.
        waitFor(() -> started[0] != null || (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** A signed-in tester of beta project 7 on a beta build, on the beta home that its link opens. */
    private OsBetaMainActivity testersBetaHome() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        // a beta build of the platform (its PDA version carries a Z)
        ShadowSystemProperties.override("ro.build.PDA", "G998BXXU1ZUA1");
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        server = StandInServer.start().pointProgramAtIt();
        // An installed app under this package name plus an account of that type give the device a
        // signed-in account for the program to see.
        PackageInfo accountApp = new PackageInfo();
        accountApp.packageName = "com.sybebex.app.signin";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(accountApp);
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("user@example.com", "com.sybebex.app.signin"));
        Map<String, Object> grant = new HashMap<>();
        grant.put("grant_type", "password");
        grant.put("sa_guid", "guid-beta-main");
        grant.put("sa_token", "sa-token");
        // Fetches the access token from the test server before any screen opens, so later requests
        // are made as this account.
        call(VocEngine.RequestType.GET_ACCESS_TOKEN, grant);
        AccountValidData.updateAccountValid(true, null);
        Map<String, Object> join = new HashMap<>();
        join.put("projectId", 7);
        join.put("eulaAgreement", 1);
        // Registers the account in project 7 with the agreement accepted; this is what later lets
        // the beta test name it a tester.
        call(VocEngine.RequestType.OS_BETA_REGISTRATION, join);

        // A plain activity is the starting point of the link, and the routed intent is read back
        // from its shadow.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ScRouter.init(RuntimeEnvironment.getApplication());
        String link = "voc://view/osBetaMain";
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(from);
        Intent mainIntent = started(from);
        assertEquals(OsBetaMainActivity.class.getName(), mainIntent.getComponent().getClassName());

        // The beta home loads the configuration, whose beta test names this account a tester.
        OsBetaMainActivity main = Robolectric.buildActivity(OsBetaMainActivity.class, mainIntent).setup().get();
        // The home counts as ready only when all three icon views are in place and the status
        // guide shows the tester text. The tests below click icon 2 for the notices and icon 0 for
        // the history.
        waitFor(() -> {
            ViewGroup icons = main.findViewById(R.id.betaIconsLayout);
            return icons != null && icons.getChildCount() == 3
                    && main.getString(R.string.report_os_beta_tester_text).contentEquals(((TextView) main.findViewById(R.id.os_beta_status_guide)).getText());
        });
        return main;
    }

    /**
     * On a beta build, the launch of a member signed in on the device who agreed to the intro opens
     * the beta home (the account screen that the club's sign-in opens at the launch is cancelled).
     */
    @Test
    public void theLaunchOfABetaBuildOpensTheBetaHome() throws Exception {
        // Same beta build as testersBetaHome, but here the account is set up through the shared
        // sign-in helpers instead of direct requests.
        ShadowBuild.setManufacturer("samsung");
        ShadowSystemProperties.override("ro.build.PDA", "G998BXXU1ZUA1");
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        server = StandInServer.start().pointProgramAtIt();
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Saves the account data so that the tear-down can restore it after this test signs in.
        restore = SignedInReportLogsTest.keepAccountData();
        SignedInReportLogsTest.signInAccountApp(app);
        com.samsung.android.voc.app.initialize.InitializeUtils.initIfIntroUnchecked(app);
        CommonData.getInstance().setIntroChecked();
        CommonData.getInstance().setSecondaryIntroChecked(true);
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, com.samsung.android.voc.app.LauncherActivity.class);
        Robolectric.buildActivity(com.samsung.android.voc.app.LauncherActivity.class, launch).setup();
        // The first screen the launcher starts; each round of the loop replaces it with the next
        // screen until the beta home appears or 6 hops have passed.
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Opens each screen the launch starts, as the system would, until the beta home.
        for (int hop = 0; intent != null && hop < 6
                && !OsBetaMainActivity.class.getName().equals(intent.getComponent().getClassName()); hop++) {
            // Builds the screen named by the current intent and passes that intent along, so the
            // screen sees the same extras a real start would give it.
            Activity shown = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // The 30 rounds advance the looper clock by 7.5 s in all and sleep 3 s of wall time,
            // giving timed posts and network answers on this screen room to run.
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
                Thread.sleep(100);
                org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(shown).getNextStartedActivityForResult();
                // Only the access-token request is answered; any other result a screen asks for is
                // left unanswered.
                if (asked != null && "com.msc.action.samsungaccount.REQUEST_ACCESSTOKEN".equals(asked.intent.getAction())) {
                    shadowOf(shown).receiveResult(asked.intent, Activity.RESULT_CANCELED, new Intent()
                            .putExtra("error_code", "USER_CANCELED").putExtra("error_message", "Canceled"));
                }
            }
            // Drains every activity started during the hop and keeps the last one with an explicit
            // component, skipping intents that name no class.
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (started.getComponent() != null) intent = started;
            }
        }
        // Whether the loop stopped at the beta home or ran out of hops, the kept intent must name
        // the beta home.
        assertEquals(OsBetaMainActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void aTesterOpensTheBetaNoticesFromTheBetaHomeAndReadsOne() throws Exception {
        OsBetaMainActivity main = testersBetaHome();
        ViewGroup icons = main.findViewById(R.id.betaIconsLayout);
        // Icon 2 of the home opens the notices.
        icons.getChildAt(2).performClick();
        Intent noticesIntent = started(main);
        assertEquals(NoticeActivity.class.getName(), noticesIntent.getComponent().getClassName());

        // The project's notices; a tap opens the notice, whose content the page shows.
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class, noticesIntent).setup().get();
        ListView list = notices.findViewById(R.id.noticeListView);
        // The list becomes visible only after the notices load, and the wait expects exactly one
        // notice for the project.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 1);
        // Row 0 is built straight from the adapter, both to read its title and to pass it as the
        // clicked view.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Second beta build is out", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // performItemClick calls the list's item-click listener the way a tap on row 0 would.
        list.performItemClick(row, 0, 0);
        Intent detailIntent = started(notices);
        assertEquals(NoticeDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, detailIntent).setup().get();
        WebView page = detail.findViewById(R.id.contentWebView);
        // The detail page fills its WebView through loadDataWithBaseURL, so polling that record
        // shows when the content has arrived.
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("mends the camera crash"));
    }

    @Test
    public void aTestersFeedbackSentFromTheBetaHistoryShowsInIt() throws Exception {
        OsBetaMainActivity main = testersBetaHome();
        ((ViewGroup) main.findViewById(R.id.betaIconsLayout)).getChildAt(0).performClick();
        Intent historyIntent = started(main);
        assertEquals(HistoryActivity.class.getName(), historyIntent.getComponent().getClassName());

        // The beta history, empty at first; its send button opens the gate for a beta feedback.
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, historyIntent).setup().get();
        RecyclerView historyView = history.findViewById(R.id.history_view);
        // An adapter on the history view shows that the screen has finished its first load, even
        // though it holds no feedback yet.
        waitFor(() -> historyView.getAdapter() != null);
        history.findViewById(R.id.sendFeedbackButton).performClick();
        Intent gateIntent = started(history);
        assertEquals(GateActivity.class.getName(), gateIntent.getComponent().getClassName());

        // A beta feedback is an error report: the gate asks for notices (on the feedback channel
        // that the program's start makes) and storage first.
        com.samsung.android.voc.gethelp.common.smp.NotificationChannelUtil.initNotificationChannel();
        // Granted before the gate is built, so its permission check passes and the gate goes on to
        // show its categories.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO,
                android.Manifest.permission.READ_MEDIA_AUDIO);
        GateActivity gate = Robolectric.buildActivity(GateActivity.class, gateIntent).setup().get();
        // The category area becomes visible once the gate has loaded its categories.
        waitFor(() -> {
            View area = gate.findViewById(R.id.categoryItemsArea);
            return area != null && area.getVisibility() == View.VISIBLE;
        });
        RecyclerView categories = gate.findViewById(R.id.categoryIconArea);
        RecyclerView.Adapter adapter = categories.getAdapter();
        // A holder for position 0 is created and bound by hand so that its item view carries the
        // click listener the adapter binds; clicking it opens the composer.
        RecyclerView.ViewHolder first = adapter.createViewHolder(categories, adapter.getItemViewType(0));
        adapter.bindViewHolder(first, 0);
        first.itemView.performClick();
        Intent composerIntent = started(gate);
        assertEquals(ReportActivity.class.getName(), composerIntent.getComponent().getClassName());

        ReportActivity composer = Robolectric.buildActivity(ReportActivity.class, composerIntent).setup().get();
        // Lets the composer run the work it posted during setup before the body is typed.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) composer.findViewById(R.id.editTextBody)).setText("The beta build drops the Wi-Fi after sleep");
        // An error's frequency is asked: once (the list opens once the keyboard has had time to hide).
        Thread.sleep(700);
        // Opens the frequency list as a popup window, which is found below as the application's
        // latest popup.
        composer.findViewById(R.id.frequency).performClick();
        // Advances the looper clock so the delayed opening of the list runs.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        ((android.widget.RadioGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.frequencyRadioGroup)).check(R.id.once);
        shadowOf(Looper.getMainLooper()).idle();
        ((Toolbar) composer.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_send, 0);
        // Once sent, the history hears of it and loads the feedback: a header and its row.
        waitFor(() -> composer.isFinishing() && historyView.getAdapter().getItemCount() > 1);
    }

    /** The beta notices opened while the server has become unreachable show the network error and its Wi-Fi link. */
    @Test
    public void theBetaNoticesWithTheServerUnreachableShowTheNetworkError() throws Exception {
        OsBetaMainActivity main = testersBetaHome();
        // Stopping the server only after the home has loaded means the only requests that fail are
        // the notices' own.
        server.stop();
        // Points the program at the stopped server again, so nothing answers the notice request
        // and it ends in a network error.
        server.pointProgramAtIt();
        ViewGroup icons = main.findViewById(R.id.betaIconsLayout);
        icons.getChildAt(2).performClick();
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class, started(main)).setup().get();
        TextView error = notices.findViewById(R.id.emptyTextView);
        // The empty-text view also serves as the error message; the wait ends when it shows the
        // network error text.
        waitFor(() -> notices.getString(R.string.network_error_dialog_body).contentEquals(error.getText()));
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.VISIBLE, notices.findViewById(R.id.openWifiConfigTextView).getVisibility());
    }
}
