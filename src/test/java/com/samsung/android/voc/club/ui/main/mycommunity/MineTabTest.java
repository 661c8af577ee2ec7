package com.samsung.android.voc.club.ui.main.mycommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.login.UserInformationBean;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.ui.mycommunity.MyFansActivity;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.app.home.integration.HomeTab;
import com.samsung.android.voc.app.initialize.InitializeUtils;
import com.sec.android.voc.router.ScRouter;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    /**
     * Started by openMineTab, or earlier by a test that seeds it; openMineTab reuses an existing
     * one, and tearDown stops it.
     */
    private StandInServer server;
    /**
     * BASE_URL_V1 as it was before the test; openMineTab repoints that static field at the server,
     * so tearDown must put this value back.
     */
    private String base;

    /**
     * Controller of the main screen built from the routed intent; tearDown drives it through
     * pause, stop and destroy so no main screen stays open into the next test.
     */
    private org.robolectric.android.controller.ActivityController<? extends Activity> main;

    /** the usability log manager (one a process) before the test: the main screen makes it with the program's uploader */
    private Object usabilityLogBefore;

    @Before
    public void setUp() throws Exception {
        // The field is static, so reflection reads it with a null receiver.
        usabilityLogBefore = usabilityLog().get(null);
        // the main screen's tabs keep their pages until a main screen closes (its onDestroy
        // resets them); one that another test left open would hand its pages on
        HomeTab.Companion.resetTabs();
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        base = CommonConfig.BASE_URL_V1;
    }

    /**
     * Returns UsabilityLogManager's private static sInstance field, made accessible. setUp reads
     * it and tearDown writes the saved value back, so a manager created during one test does not
     * carry into the next.
     */
    private static java.lang.reflect.Field usabilityLog() throws NoSuchFieldException {
        java.lang.reflect.Field field = com.samsung.android.voc.common.usabilitylog.UsabilityLogManager.class.getDeclaredField("sInstance");
        field.setAccessible(true);
        return field;
    }

    @After
    public void tearDown() throws Exception {
        if (main != null) main.pause().stop().destroy();
        if (server != null) server.stop();
        LoginUtils.setmUserBean(null);
        // The base is restored before initClub runs again, the same order openMineTab uses when it
        // points the club at the server.
        CommonConfig.BASE_URL_V1 = base;
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
        usabilityLog().set(null, usabilityLogBefore);
    }

    /**
     * Polls the supplier until it returns non-null, for at most ten seconds, and returns that
     * value, or null on timeout so the caller's assertion fails. Each round idles the main looper
     * so posted callbacks run, then sleeps 20 ms so work on other threads, such as server replies,
     * can finish.
     */
    private static <T> T await(Supplier<T> found) throws InterruptedException {
        T result = found.get();
        // The result is taken again at the end of each round, and the loop stops on the first
        // non-null value or once the deadline passes.
        for (long end = System.currentTimeMillis() + 10_000; result == null && System.currentTimeMillis() < end; result = found.get()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result;
    }

    /** Opens the main screen's Mine tab, as its link does, with the member signed in. */
    private Activity openMineTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // past the first run, as the disclaimer's agree leaves it
        InitializeUtils.initIfIntroUnchecked(app);
        CommonData.getInstance().setIntroChecked();
        CommonData.getInstance().setSecondaryIntroChecked(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // A test that seeded its own server must keep it, or the reply or follow it wrote would be
        // lost; the null check reuses it.
        if (server == null) server = StandInServer.start().pointProgramAtIt();
        // The club root is read from the system property named by CLUB_PROPERTY, and the V1 API
        // lives under its "v1/" path.
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        ClubInitializer.initClub(app);
        // The token here matches the one the seeding requests send, so the server treats both as
        // the same member, uid 7.
        UserLoginBean member = new UserLoginBean();
        member.setToken("member-token");
        UserInformationBean info = new UserInformationBean();
        info.setUId(7);
        info.setUserName("member");
        member.setUserinfo(info);
        LoginUtils.setmUserBean(member);

        String link = "voc://view/normalMain?tab=MINE";
        ScRouter.init(app);
        // Robolectric records a started activity instead of launching it, so the routed intent is
        // read back and its class is resolved by name to build the main screen.
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(app);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        main = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().visible();
        return main.get();
    }

    /** The main screen's link to the Mine tab shows the signed-in member's profile from the club. */
    @Test
    public void mineTabShowsTheSignedInMembersProfile() throws Exception {
        Activity home = openMineTab();
        // Waits until the name view exists, is shown and reads "member"; contentEquals compares
        // the CharSequence without building a String.
        TextView name = await(() -> {
            TextView view = home.findViewById(R.id.iv_mycommunity_name);
            return view != null && view.isShown() && "member".contentEquals(view.getText()) ? view : null;
        });
        assertNotNull(name);
        // the two seeded posts are the member's
        assertEquals("2", ((TextView) home.findViewById(R.id.tv_mycommunity_posts)).getText().toString());
    }

    /** The Mine tab's posts page lists the posts the member wrote, and no one else's. */
    @Test
    public void minePostsPageListsTheMembersPosts() throws Exception {
        Activity home = openMineTab();
        TabLayout tabs = await(() -> home.findViewById(R.id.club_my_community_tab));
        // Tab index 1 is the posts page.
        tabs.getTabAt(1).select();
        View page = home.getWindow().getDecorView();
        // Once one of the member's posts shows, the second is checked without waiting, and a post
        // by someone else must be absent.
        assertNotNull(await(() -> find(page, "Which case do you use?")));
        assertNotNull(find(page, "Night shots from the harbour"));
        assertNull(find(page, "Battery drain after the beta update"));
    }

    /**
     * The Mine tab's replies page lists the replies the member wrote (here one written earlier,
     * which the club holds), each under the post it answers.
     */
    @Test
    public void mineRepliesPageListsTheMembersReplies() throws Exception {
        // Started before openMineTab so the reply below is on the server when the tab loads.
        server = StandInServer.start().pointProgramAtIt();
        HttpURLConnection written = (HttpURLConnection) new URL(System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/post/subreply").openConnection();
        written.setRequestMethod("POST");
        written.setDoOutput(true);
        // Form body that replies "Agreed" to post 12 as the signed-in member; the 200 check
        // confirms the server took it before the screen opens.
        written.getOutputStream().write("PId=12&Content=Agreed&token=member-token".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, written.getResponseCode());
        Activity home = openMineTab();

        TabLayout tabs = await(() -> home.findViewById(R.id.club_my_community_tab));
        // Tab index 2 is the replies page.
        tabs.getTabAt(2).select();
        View page = home.getWindow().getDecorView();
        assertNotNull(await(() -> find(page, "Agreed")));
        assertNotNull(find(page, "Night shots from the harbour"));
    }

    /**
     * The Mine tab's following count opens the members the member follows (here one followed
     * earlier), whose row's button unfollows them.
     */
    @Test
    public void mineFollowingListsTheMembersFollowed() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        // Follows member 8 as the signed-in member before the tab opens.
        HttpURLConnection followed = (HttpURLConnection) new URL(System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/mygalaxy/addfollows").openConnection();
        followed.setRequestMethod("POST");
        followed.setDoOutput(true);
        followed.getOutputStream().write("Uid=8&token=member-token".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, followed.getResponseCode());
        Activity home = openMineTab();

        View follows = await(() -> home.findViewById(R.id.llayout_mycommunity_follows));
        // Drains every intent started so far, so the next read returns the one the click starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        follows.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyFansActivity.class.getName(), opened.getComponent().getClassName());
        // The started intent is not launched by Robolectric, so the list screen is built from it
        // here.
        Activity list = Robolectric.buildActivity(MyFansActivity.class, opened).setup().visible().get();
        // Waits until "tester" shows, then takes the first ll_content row in the list.
        View row = await(() -> {
            TextView name = find(list.getWindow().getDecorView(), "tester");
            return name == null ? null : list.findViewById(R.id.ll_content);
        });
        assertNotNull(row);
        TextView status = row.findViewById(R.id.tv_attention_status);
        // The status text before the click is kept, so the change can be detected without knowing
        // either label.
        String following = status.getText().toString();

        // the row's button unfollows them once the member confirms it; the row then offers to follow
        row.findViewById(R.id.fl_attention_click).performClick();
        // Idling shows the confirmation dialog, so the latest dialog is the one this click opened.
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ll_common_dialog_confirm).performClick();
        assertNotNull(await(() -> {
            TextView now = list.findViewById(R.id.tv_attention_status);
            return now != null && !following.contentEquals(now.getText()) ? now : null;
        }));
        // Asks the server for the first 20 followed members; "tester" must be gone, so the
        // unfollow reached the server and not only the screen.
        HttpURLConnection held = (HttpURLConnection) new URL(System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/mygalaxy/myfollows").openConnection();
        held.setRequestMethod("POST");
        held.setDoOutput(true);
        held.getOutputStream().write("page=1&rows=20&token=member-token".getBytes(StandardCharsets.UTF_8));
        assertEquals(false, new String(held.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("tester"));
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly and which
     * is shown, meaning it and all its ancestors are visible in an attached window; returns null
     * if none matches.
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
}
