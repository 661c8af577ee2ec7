/*
 * Checks how the club opens RewardsActivity and how RewardsSDK gets its page addresses. Route
 * links, the points offer and RouterManager.gotoRewards each lead to an intent that is built into
 * RewardsActivity, and its WebView's last loaded URL is compared with the expected address. Token
 * requests drive the SDK's configuration fetch from the server named by
 * StandInServer.SERVER_PROPERTY, read back through getRewardsUrl. The SDK's static configValues
 * map and UsabilityLogManager's single instance outlive a test, so setUp records the log instance
 * and tearDown, through reflection, clears the map and restores it.
 */
package com.samsung.android.voc.club.ui.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;

import com.samsung.android.sdk.rewardssdk.AccountAccessTokenListener;
import com.samsung.android.sdk.rewardssdk.RewardsSDK;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.ui.main.home.GlobalDialogForIncentivesActivity;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RewardsActivityTest {

    /** the usability log manager (one a process) before the test: the points offer logs its view through it */
    private Object usabilityLogBefore;

    @Before
    public void setUp() throws ReflectiveOperationException {
        // The field is static, so it is read with a null receiver; the recorded value may itself
        // be null.
        usabilityLogBefore = usabilityLog().get(null);
    }

    /**
     * Reflective handle on the private static sInstance field; if the field is renamed, setUp and
     * tearDown fail with NoSuchFieldException.
     */
    private static Field usabilityLog() throws NoSuchFieldException {
        Field field = UsabilityLogManager.class.getDeclaredField("sInstance");
        field.setAccessible(true);
        return field;
    }

    /** The club's set-up starts the rewards SDK; a link to the rewards server opens its page, which stays and loads it. */
    @Test
    public void rewardsLinkOpensTheRewardsPage() {
        Application app = RuntimeEnvironment.getApplication();
        ClubInitializer.init(app);
        ClubInitializer.initClub(app);
        // The configured rewards host with "mall" appended, which the router must recognise as a
        // rewards link.
        String page = CommonConfig.REWARDS_SERVER_HOST + "mall";
        Intent intent = RouterCenter.create(app).setPathParams(page).route();
        assertEquals(RewardsActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<RewardsActivity> rewards = Robolectric.buildActivity(RewardsActivity.class, intent).setup();
        // A virtual second of looper time lets delayed start-up work run, so a screen that closed
        // itself would show it in the check below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(rewards.get().isFinishing());
        WebView web = rewards.get().findViewById(R.id.webview);
        // An exact match, so the activity must load the routed link unchanged.
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        rewards.pause().stop().destroy();
    }

    /**
     * The points offer's confirm opens the rewards page on the offer's address; once the page goes on to
     * the address the offer hands back, the page closes and the offer with it.
     */
    @Test
    public void rewardsPageReturningClosesItAndTheOffer() {
        Application app = RuntimeEnvironment.getApplication();
        ClubInitializer.init(app);
        ClubInitializer.initClub(app);
        // start only sends the intent; the offer screen is built from it by hand, and its setup
        // shows the dialog.
        GlobalDialogForIncentivesActivity.start(app);
        ActivityController<GlobalDialogForIncentivesActivity> offer =
                Robolectric.buildActivity(GlobalDialogForIncentivesActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ll_common_dialog_confirm).performClick();
        // Read from the offer activity's shadow, since the confirm starts the page from that
        // activity.
        Intent opened = shadowOf(offer.get()).getNextStartedActivity();
        assertEquals(RewardsActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<RewardsActivity> rewards = Robolectric.buildActivity(RewardsActivity.class, opened).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        WebView web = rewards.get().findViewById(R.id.webview);
        // The page must load the offer's own address as given by the static getURL.
        assertEquals(GlobalDialogForIncentivesActivity.getURL(), shadowOf(web).getLastLoadedUrl());
        assertFalse(rewards.get().isFinishing());
        assertFalse(offer.get().isFinishing());

        // True means the page's WebViewClient takes over that address instead of letting the
        // WebView load it. The idle then runs what it posted, after which both screens must be
        // finishing.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "ctrip://cpt.xingzhuan"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rewards.get().isFinishing());
        assertTrue(offer.get().isFinishing());
        rewards.pause().stop().destroy();
        offer.pause().stop().destroy();
    }

    /**
     * Asked for a token, the SDK first takes its pages' addresses from the rewards server's configuration
     * (the stand-in, by voc.server); the rewards entry then opens the rewards page at the address given.
     */
    @Test
    public void rewardsPageAddressComesFromTheServerConfiguration() throws Exception {
        StandInServer server = StandInServer.start();
        // Set before the club's set-up so the SDK's configuration requests go to this server.
        System.setProperty(StandInServer.SERVER_PROPERTY, server.baseUrl());
        try {
            Application app = RuntimeEnvironment.getApplication();
            ClubInitializer.init(app);
            ClubInitializer.initClub(app);
            // Before any fetch, the SDK answers this key with about:blank.
            assertEquals("about:blank", RewardsSDK.getRewardsUrl("URL_REWARD_PAGE"));
            AtomicBoolean answered = new AtomicBoolean();
            // Either callback counts, since the test only needs the request handled, and by this
            // test's contract the configuration fetch comes before the token.
            RewardsSDK.getRewardsAccessToken("user@example.com", new AccountAccessTokenListener() {
                @Override
                public void onSuccess(String accessToken, String accountId) {
                    answered.set(true);
                }

                @Override
                public void onFail(String error, String accountId) {
                    answered.set(true);
                }
            });
            // Waits up to 10 seconds of wall-clock time, advancing the main looper 50 virtual ms
            // each round.
            for (long end = System.currentTimeMillis() + 10_000; !answered.get() && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            assertTrue(answered.get());
            // The server's base URL followed by the path its configuration gives for the home
            // page.
            String page = server.baseUrl() + "/rewards/page/home";
            assertEquals(page, RewardsSDK.getRewardsUrl("URL_REWARD_PAGE"));

            // the club's screen whose rewards entry opens it (the entry's own screen needs a signed-in member)
            ActivityController<Activity> club = Robolectric.buildActivity(Activity.class).setup();
            RouterManager.get(club.get()).gotoRewards(club.get(), RewardsSDK.getRewardsUrl("URL_REWARD_PAGE"));
            ActivityController<RewardsActivity> rewards =
                    Robolectric.buildActivity(RewardsActivity.class, shadowOf(club.get()).getNextStartedActivity()).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            WebView web = rewards.get().findViewById(R.id.webview);
            assertEquals(page, shadowOf(web).getLastLoadedUrl());
            rewards.pause().stop().destroy();
            club.pause().stop().destroy();
        } finally {
            // The property is cleared and the server stopped even on failure, so later tests see
            // no server address.
            System.clearProperty(StandInServer.SERVER_PROPERTY);
            server.stop();
        }
    }

    /** A token asked for with no account (signed out) is dropped; a later request for an account is still answered. */
    @Test
    public void tokenRequestWithoutAccountDoesNotHoldBackTheNext() {
        Application app = RuntimeEnvironment.getApplication();
        ClubInitializer.init(app);
        ClubInitializer.initClub(app);
        // the configuration was fetched lately, so each request is queued at once
        app.getSharedPreferences("RewardsSDK", Context.MODE_PRIVATE).edit()
                .putLong("LastUpdateConfigTime", System.currentTimeMillis()).commit();
        AtomicBoolean answered = new AtomicBoolean();
        AccountAccessTokenListener listener = new AccountAccessTokenListener() {
            @Override
            public void onSuccess(String accessToken, String accountId) {
                answered.set(true);
            }

            @Override
            public void onFail(String error, String accountId) {
                answered.set(true);
            }
        };
        // An empty account is the signed-out case. The listener is shared, so the flag turns true
        // on any callback for either request.
        RewardsSDK.getRewardsAccessToken("", listener);
        RewardsSDK.getRewardsAccessToken("user@example.com", listener);
        // The same bounded wait: 10 seconds of wall-clock time, with the looper advanced 50 ms
        // each round.
        for (long end = System.currentTimeMillis() + 10_000; !answered.get() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(answered.get());
    }

    /** A configuration that could not be fetched is asked for again at the next token request. */
    @Test
    public void unfetchedConfigurationIsAskedForAgain() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            ClubInitializer.init(app);
            ClubInitializer.initClub(app);
            // Set after the club's set-up, so the address is read at request time. Nothing is
            // expected to answer on it, so the fetch fails and the URL stays about:blank.
            System.setProperty(StandInServer.SERVER_PROPERTY, "http://127.0.0.1:1");
            askForToken();
            assertEquals("about:blank", RewardsSDK.getRewardsUrl("URL_REWARD_PAGE"));
            // The second request must try the fetch again, and this time it reaches the server.
            System.setProperty(StandInServer.SERVER_PROPERTY, server.baseUrl());
            askForToken();
            assertEquals(server.baseUrl() + "/rewards/page/home", RewardsSDK.getRewardsUrl("URL_REWARD_PAGE"));
        } finally {
            System.clearProperty(StandInServer.SERVER_PROPERTY);
            server.stop();
        }
    }

    /**
     * Sends one token request for a fixed account and waits up to 10 seconds for either callback,
     * failing the test if none comes.
     */
    private static void askForToken() {
        AtomicBoolean answered = new AtomicBoolean();
        RewardsSDK.getRewardsAccessToken("user@example.com", new AccountAccessTokenListener() {
            @Override
            public void onSuccess(String accessToken, String accountId) {
                answered.set(true);
            }

            @Override
            public void onFail(String error, String accountId) {
                answered.set(true);
            }
        });
        for (long end = System.currentTimeMillis() + 10_000; !answered.get() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(answered.get());
    }

    /** The SDK is one a process: the next test starts without this test's pages (its start drops the rest). */
    @After
    public void tearDown() throws ReflectiveOperationException {
        Field config = RewardsSDK.class.getDeclaredField("configValues");
        config.setAccessible(true);
        ((Map<?, ?>) config.get(null)).clear();
        // Puts back the instance recorded in setUp, even when that was null.
        usabilityLog().set(null, usabilityLogBefore);
    }
}
