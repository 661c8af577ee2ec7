/*
 * Robolectric tests that drive the beta club's screens end to end against the local server that
 * StandInServer starts. Each test points the club's base URLs at that server and builds each
 * activity from an intent. That intent comes from RouterCenter or from what the previous screen
 * started. The test then polls the main looper until the expected text shows. betaTesterSignedIn
 * must run before the forum and editor screens are built: it sets up the process-wide state those
 * screens read (build values, an account, a token, a beta registration, the loaded configuration
 * and a club login). tearDown puts that static state back so it does not carry into the next test.
 */
package com.samsung.android.voc.club.ui.osbeta.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.login.UserInformationBean;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.club.ui.hybird.base.InterConnection;
import com.samsung.android.voc.club.ui.osbeta.forum.OSForumListActivity;
import com.samsung.android.voc.club.ui.osbeta.hybird.OSInsideBrowserActivity;
import com.samsung.android.voc.club.ui.osbeta.reply.OSReplyActivity;
import com.samsung.android.voc.club.ui.osbeta.mine.theme.OSMyThemeActivity;
import com.samsung.android.voc.club.ui.osbeta.mycommunity.OSMyCommunityActivity;
import com.samsung.android.voc.common.account.auth.AccountValidData;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.gethelp.common.network.InitManager;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class OSPostMainActivityTest {
    /**
     * Started by each test that needs it and stopped in tearDown; it stays null in a test that
     * never starts one, which tearDown checks.
     */
    private StandInServer server;
    /**
     * The V1, V2 and V3 base URLs as they were before the test rewrote them; a non-null value also
     * tells tearDown to restore them and re-initialise the club.
     */
    private String[] bases;
    /**
     * Configuration object that ConfigurationDataManager held before the data initialization
     * replaced it; tearDown writes it back by reflection.
     */
    private ConfigurationData configurationBefore;
    /**
     * Set only by betaTesterSignedIn, so the account, flavor and configuration reset in tearDown
     * runs only for tests that changed them.
     */
    private boolean configurationSaved;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.stop();
        LoginUtils.setmUserBean(null);
        // Runs tasks still queued on the main looper, so work posted during the test finishes
        // before the static state under it is put back.
        shadowOf(Looper.getMainLooper()).idle();
        if (bases != null) {
            CommonConfig.BASE_URL_V1 = bases[0];
            CommonConfig.BASE_URL_V2 = bases[1];
            CommonConfig.BASE_URL_V3 = bases[2];
            // Re-initialises the club so its clients take the restored addresses again instead of
            // the server's.
            ClubInitializer.initClub(RuntimeEnvironment.getApplication());
        }
        if (configurationSaved) {
            AccountValidData.resetAccountValid();
            ConfigUtils.setIsSupportGetHelpFlavor(false);
            // the configuration manager is one a process: put back what it held
            ConfigurationDataManager.getInstance().removeCache();
            // Writes the object saved in betaTesterSignedIn into the private field by reflection,
            // so the next test starts with the configuration held before this one.
            Field field = ConfigurationDataManager.class.getDeclaredField("mConfigurationData");
            field.setAccessible(true);
            field.set(ConfigurationDataManager.getInstance(), configurationBefore);
        }
    }

    /**
     * Polls the supplier until it gives a non-null value or 15 seconds of wall time pass. It
     * returns null on timeout, so callers wrap it in assertNotNull. Each round advances the main
     * looper's simulated clock by 50 ms, which runs delayed posts that have fallen due. It then
     * sleeps 20 ms of real time so background threads such as network calls can progress.
     */
    private static <T> T await(Supplier<T> found) throws InterruptedException {
        T result = found.get();
        // The deadline uses the real clock because idleFor only moves the looper's simulated
        // clock; a supplier that never answers ends the loop after 15 seconds whatever the
        // simulated time.
        for (long end = System.currentTimeMillis() + 15_000; result == null && System.currentTimeMillis() < end; result = found.get()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return result;
    }

    /**
     * Depth-first search, in child order, for the first TextView whose text equals the given text
     * and which isShown, meaning it and all its ancestors are visible. contentEquals compares the
     * CharSequence, so styled text also matches. It returns null when nothing matches.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A topic's row in the drawer's list, whether the drawer has slid in yet or not. */
    private static TextView topic(View view, String text) {
        // Same depth-first search as find but without the isShown check, so a row that is not yet
        // visible still matches; the first match in child order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = topic(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first view of the given type, the root included, visible or not;
     * null if there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Sends one request through ApiManagerImpl and blocks until either listener callback runs. The
     * status code and data are ignored, so a failed request does not stop the test here. The flag
     * is a one-element array so the anonymous listener can set it.
     */
    private static void call(VocEngine.RequestType type, Map<String, Object> parameters) throws InterruptedException {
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
        // If no callback comes, await gives null after 15 seconds, the result is dropped and the
        // test goes on.
        await(() -> done[0] ? true : null);
    }

    /** A tester of beta project 7 on a beta build, with the configuration loaded, signed in to the club. */
    private void betaTesterSignedIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowBuild.setManufacturer("samsung");
        // a beta build of the platform (its PDA version carries a Z)
        ShadowSystemProperties.override("ro.build.PDA", "G998BXXU1ZUA1");
        ContextProvider.setApplication(app);
        // tearDown sets this flag back to false.
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        // The club is initialised before the base URLs are read, so the saved values are the ones
        // the program itself sets.
        ClubInitializer.init(app);
        // Saved before the server or the lines below change any address, so tearDown restores the
        // program's own values.
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2, CommonConfig.BASE_URL_V3};
        configurationBefore = ConfigurationDataManager.getInstance().getData();
        configurationSaved = true;
        // Started before the token and registration calls below, which go out over the network.
        server = StandInServer.start().pointProgramAtIt();
        PackageInfo accountApp = new PackageInfo();
        accountApp.packageName = "com.sybebex.app.signin";
        // The account added next has a type equal to this installed package's name.
        shadowOf(app.getPackageManager()).installPackage(accountApp);
        shadowOf(AccountManager.get(app)).addAccount(new Account("user@example.com", "com.sybebex.app.signin"));
        Map<String, Object> grant = new HashMap<>();
        grant.put("grant_type", "password");
        grant.put("sa_guid", "guid-os-post");
        grant.put("sa_token", "sa-token");
        // Exchanges the grant for an access token; call waits for an answer but does not check it.
        call(VocEngine.RequestType.GET_ACCESS_TOKEN, grant);
        AccountValidData.updateAccountValid(true, null);
        Map<String, Object> join = new HashMap<>();
        // Registers for project 7 with eulaAgreement set to 1.
        join.put("projectId", 7);
        join.put("eulaAgreement", 1);
        call(VocEngine.RequestType.OS_BETA_REGISTRATION, join);
        // the data initialization, as the program's start runs it, loads the configuration
        int[] state = {InitManager.STATE_NONE};
        // The observer receives the state as an Integer; it is kept in a one-element array so the
        // lambda can write it.
        InitManager.Companion.getInstance().observeAndStart(app, (observable, result) -> state[0] = (Integer) result);
        // Waits only for the two end states; if the load times out, state stays at another value
        // and the assertion below fails, as it does on STATE_ERROR.
        await(() -> state[0] == InitManager.STATE_SUCCESS || state[0] == InitManager.STATE_ERROR ? true : null);
        assertEquals(InitManager.STATE_SUCCESS, state[0]);

        // Only V1 and V3 move to the club paths of the server; initClub then rebuilds the club's
        // clients on the new addresses.
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V3 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v3/";
        ClubInitializer.initClub(app);
        signInToTheClub();
    }

    /**
     * Sets the club login in memory with no network call. The same token is saved under
     * "user_token" in the "user_info" preferences.
     */
    private static void signInToTheClub() {
        UserLoginBean member = new UserLoginBean();
        member.setToken("member-token");
        UserInformationBean info = new UserInformationBean();
        info.setUId(7);
        info.setUserName("member");
        member.setUserinfo(info);
        LoginUtils.setmUserBean(member);
        // the login keeps the token beside the member's record
        SharedPreferencesUtils.saveData(RuntimeEnvironment.getApplication(), "user_info", "user_token", "member-token");
    }

    private static OSForumListActivity betaForum() {
        // The forum's web address goes through RouterCenter, as a link would, and gives the intent
        // for OSForumListActivity.
        Intent intent = RouterCenter.create(RuntimeEnvironment.getApplication())
                .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/osforumlist").route();
        // setup runs create through resume and visible attaches the window, so isShown checks in
        // find can pass.
        return Robolectric.buildActivity(OSForumListActivity.class, intent).setup().visible().get();
    }

    /**
     * A beta tester writes a post from the beta forum's button under a topic picked; it lists in the
     * beta forum, and among their own beta posts on their page, which their avatar there opens.
     */
    @Test
    public void aTestersPostUnderATopicListsInTheBetaForumAndOnTheirPage() throws Exception {
        betaTesterSignedIn();
        OSForumListActivity forum = betaForum();
        // Waiting for a post the server already has makes sure the list has loaded before the
        // button is pressed.
        assertNotNull(await(() -> find(forum.getWindow().getDecorView(), "Battery drain after the beta update")));
        forum.findViewById(R.id.os_forum_list_fab).performClick();
        // getNextStartedActivity takes the intent off the queue; Robolectric does not launch it,
        // so the editor is built from it below.
        Intent write = shadowOf(forum).getNextStartedActivity();
        assertEquals(OSPostMainActivity.class.getName(), write.getComponent().getClassName());

        OSPostMainActivity editor = Robolectric.buildActivity(OSPostMainActivity.class, write).setup().visible().get();
        // the topic row opens the topics the server offers; one is picked
        editor.findViewById(R.id.slidetopic).performClick();
        // The topics come from the server, so the row is awaited; topic is used because the drawer
        // may not be shown yet.
        TextView camera = await(() -> topic(editor.findViewById(R.id.option_fragment), "Camera"));
        assertNotNull(camera);
        ((View) camera.getParent()).performClick();
        // Advances the looper one simulated second so delayed work of the pick runs before the
        // topic label is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Camera", ((TextView) editor.findViewById(R.id.tv_topic)).getText().toString());

        ((EditText) editor.findViewById(R.id.et_post_title)).setText("Camera opens slowly");
        // the editor page's script reports what is typed in it
        WebView editorPage = find(editor.findViewById(R.id.l_editor), WebView.class);
        // The editor page's script interface is registered under "Bridge". Its method is called by
        // reflection because its class is not imported here. setAccessible lets the call through
        // even if that class is not public.
        Object bridge = shadowOf(editorPage).getJavascriptInterface("Bridge");
        Method typed = bridge.getClass().getMethod("onTextChange", String.class);
        typed.setAccessible(true);
        typed.invoke(bridge, "Since the beta update the camera takes five seconds to open.");
        // Runs what the reported text posted to the main looper before publish is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.publishbtn).performClick();
        // the editor closes once the club has the post
        assertNotNull("publish: " + ShadowToast.getTextOfLatestToast(), await(() -> editor.isFinishing() ? editor : null));

        // A new forum activity loads its list from the server again, so the new post must come
        // from there.
        OSForumListActivity again = betaForum();
        assertNotNull(await(() -> find(again.getWindow().getDecorView(), "Camera opens slowly")));

        again.findViewById(R.id.iv_user_avatar).performClick();
        Intent own = shadowOf(again).getNextStartedActivity();
        // The avatar must open OSMyCommunityActivity; its intent is taken and built by hand as
        // before.
        assertEquals(OSMyCommunityActivity.class.getName(), own.getComponent().getClassName());
        OSMyCommunityActivity page = Robolectric.buildActivity(OSMyCommunityActivity.class, own).setup().visible().get();
        // Waiting for the member's name shows the page has loaded the member set by
        // signInToTheClub.
        assertNotNull(await(() -> find(page.getWindow().getDecorView(), "member")));
        View entry = page.findViewById(R.id.llayout_mycommunity_mission);
        // A height above zero means the entry was laid out and not collapsed before it is clicked.
        assertTrue(entry.getHeight() > 0);
        entry.performClick();
        Intent themes = shadowOf(page).getNextStartedActivity();
        OSMyThemeActivity posts = Robolectric.buildActivity(OSMyThemeActivity.class, themes).setup().visible().get();
        assertNotNull(await(() -> find(posts.getWindow().getDecorView(), "Camera opens slowly")));
        // their posts in the other boards are not beta posts
        assertEquals(null, find(posts.getWindow().getDecorView(), "Which case do you use?"));
    }

    /** A title typed with spaces around it is published without them. */
    @Test
    public void aTitleIsPublishedWithoutTheSpacesAroundIt() throws Exception {
        betaTesterSignedIn();
        OSForumListActivity forum = betaForum();
        assertNotNull(await(() -> find(forum.getWindow().getDecorView(), "Battery drain after the beta update")));
        forum.findViewById(R.id.os_forum_list_fab).performClick();
        OSPostMainActivity editor = Robolectric.buildActivity(OSPostMainActivity.class, shadowOf(forum).getNextStartedActivity()).setup().visible().get();
        editor.findViewById(R.id.slidetopic).performClick();
        TextView camera = await(() -> topic(editor.findViewById(R.id.option_fragment), "Camera"));
        ((View) camera.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ((EditText) editor.findViewById(R.id.et_post_title)).setText("  Camera opens slowly ");
        WebView editorPage = find(editor.findViewById(R.id.l_editor), WebView.class);
        Object bridge = shadowOf(editorPage).getJavascriptInterface("Bridge");
        Method typed = bridge.getClass().getMethod("onTextChange", String.class);
        typed.setAccessible(true);
        typed.invoke(bridge, "Since the beta update the camera takes five seconds to open.");
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.publishbtn).performClick();
        assertNotNull("publish: " + ShadowToast.getTextOfLatestToast(), await(() -> editor.isFinishing() ? editor : null));

        OSForumListActivity again = betaForum();
        // find matches the whole text exactly, so "Camera opens slowly" is found only if the title
        // reached the server trimmed.
        assertNotNull(await(() -> find(again.getWindow().getDecorView(), "Camera opens slowly")));
    }

    /** Another tester's address lists their beta posts. */
    @Test
    public void anotherTestersAddressListsTheirBetaPosts() throws Exception {
        // No sign-in here: only the club is initialised and pointed at the server.
        Application app = RuntimeEnvironment.getApplication();
        ClubInitializer.init(app);
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2, CommonConfig.BASE_URL_V3};
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V3 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v3/";
        ClubInitializer.initClub(app);

        // The theme address must route to OSMyThemeActivity.
        Intent intent = RouterCenter.create(app).setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/osbetatheme/8").route();
        assertEquals(OSMyThemeActivity.class.getName(), intent.getComponent().getClassName());
        OSMyThemeActivity posts = Robolectric.buildActivity(OSMyThemeActivity.class, intent).setup().visible().get();
        assertNotNull(await(() -> find(posts.getWindow().getDecorView(), "Battery drain after the beta update")));
    }

    /** Swiping another tester's themes over to their replies marks the replies tab, not the posts tab. */
    @Test
    public void swipingToTheRepliesMarksTheirTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ClubInitializer.init(app);
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2, CommonConfig.BASE_URL_V3};
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V3 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v3/";
        ClubInitializer.initClub(app);

        Intent intent = RouterCenter.create(app).setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/osbetatheme/8").route();
        OSMyThemeActivity themes = Robolectric.buildActivity(OSMyThemeActivity.class, intent).setup().visible().get();
        assertNotNull(await(() -> find(themes.getWindow().getDecorView(), "Battery drain after the beta update")));
        ((androidx.viewpager.widget.ViewPager) themes.findViewById(R.id.os_vp_msg)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The expected colour is read from the resources, so the check does not depend on its
        // value.
        int marked = themes.getColor(R.color.club_mine_color_252525);
        assertEquals(marked, ((TextView) themes.findViewById(R.id.os_tv_activity_mytheme_my_reply)).getCurrentTextColor());
        // The posts tab must then show a different colour from the marked one.
        assertTrue(marked != ((TextView) themes.findViewById(R.id.os_tv_activity_mytheme_my_post)).getCurrentTextColor());
    }

    /** A reply written on the reply page that a beta post's page opens through its bridge stands under the post. */
    @Test
    public void aReplyFromABetaPostsPageStandsUnderThePost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ClubInitializer.init(app);
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2, CommonConfig.BASE_URL_V3};
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        // where the member's bound phone is checked
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        CommonConfig.BASE_URL_V3 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v3/";
        ClubInitializer.initClub(app);
        signInToTheClub();

        // The query osbeta=true makes this thread address route to OSInsideBrowserActivity.
        Intent intent = RouterCenter.create(app).setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/thread-13-3-1.html?osbeta=true").route();
        assertEquals(OSInsideBrowserActivity.class.getName(), intent.getComponent().getClassName());
        // Built without visible; the idle below runs what the page setup posted before the WebView
        // is looked up.
        OSInsideBrowserActivity browser = Robolectric.buildActivity(OSInsideBrowserActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = find(browser.getWindow().getDecorView(), WebView.class);
        // The page's script interface is registered under "interConnection"; calling reply on it
        // does what the page's reply button would.
        InterConnection bridge = (InterConnection) shadowOf(web).getJavascriptInterface("interConnection");
        // the page's reply button
        bridge.reply(13, 0);
        // The reply screen is started through the application, so its intent is taken from the
        // application's shadow and awaited.
        Intent write = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(OSReplyActivity.class.getName(), write.getComponent().getClassName());
        OSReplyActivity reply = Robolectric.buildActivity(OSReplyActivity.class, write).setup().visible().get();
        ((EditText) reply.findViewById(R.id.et_club_activity_replies_txt)).setText("Confirmed.");
        reply.findViewById(R.id.btn_club_activity_replies).performClick();
        // The reply screen closes once the reply is accepted; the latest toast is in the message
        // if it never does.
        assertNotNull("reply: " + ShadowToast.getTextOfLatestToast(), await(() -> reply.isFinishing() ? reply : null));

        // the reply stands on the post's page
        String thread;
        // Reads the thread page straight from the server over HTTP, bypassing the program, to see
        // what the server stored.
        try (InputStream in = new URL(System.getProperty(StandInServer.CLUB_PROPERTY) + "thread/13").openStream()) {
            thread = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The page itself is the failure message, so a missing reply shows what the page held.
        assertTrue(thread, thread.contains("<li>Confirmed.</li>"));
    }
}
