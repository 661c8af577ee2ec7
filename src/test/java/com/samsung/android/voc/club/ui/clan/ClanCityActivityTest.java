/*
 * Drives ClanCityActivity and ClanMemberActivity under Robolectric against a local StandInServer,
 * starting each page from an address that RouterCenter routes. Each test points the static
 * CommonConfig base URLs at the server's v1/ and v2/ paths and calls ClubInitializer.initClub only
 * after both are set. tearDown stops the server, logs out any member, restores the bases saved in
 * setUp and calls initClub again, so static state does not carry into the next test. The tests
 * wait on each page with await, which polls a lookup such as find or bindingOf while running the
 * main looper, and then click through the page as a user would.
 */
package com.samsung.android.voc.club.ui.clan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.voc.club.bean.login.UserInformationBean;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.databinding.ClubActivityClanCityBinding;
import com.samsung.android.voc.club.init.ClubInitializer;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import androidx.databinding.DataBindingUtil;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ClanCityActivityTest {
    /**
     * Null until a test starts the server, so tearDown stops it only when one was started.
     */
    private StandInServer server;
    /**
     * The base URLs as they were before the test, saved in setUp so tearDown can put them back.
     */
    private String[] bases;

    @Before
    public void setUp() {
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2};
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
        LoginUtils.setmUserBean(null);
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V2 = bases[1];
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    /**
     * Calls found until it gives a non-null value or 10 seconds pass, and returns null on time-out
     * so the caller's assertNotNull fails. Each round moves the main looper's clock 20 ms and runs
     * what falls due, then sleeps 20 ms of real time so work on other threads can progress. A task
     * posted 100 ms ahead therefore runs after about five rounds.
     */
    private static <T> T await(Supplier<T> found) throws InterruptedException {
        T result = found.get();
        for (long end = System.currentTimeMillis() + 10_000; result == null && System.currentTimeMillis() < end; result = found.get()) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
        return result;
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly and that is shown.
     * isShown needs the view and each ancestor to be visible and the window to be attached, so
     * text on a hidden tab, or in a page not made visible, is skipped. Returns null when nothing
     * matches, which lets await keep polling.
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

    /**
     * A clan's address opens its city's clans on the native page, showing the clan's posts; a
     * member joins the clan there.
     */
    @Test
    public void clanLinkShowsTheClansPostsAndTakesAMember() throws Exception {
        // The server is stored in the field at once, so tearDown stops it even if an assertion
        // below fails.
        server = StandInServer.start().pointProgramAtIt();
        // Both bases are the server address from the system property with the version path
        // appended; initClub runs only after both are set.
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
        // The page is opened with this member logged in, with a token and user id 7; tearDown
        // clears it so the next test starts logged out.
        UserLoginBean member = new UserLoginBean();
        member.setToken("member-token");
        UserInformationBean info = new UserInformationBean();
        info.setUId(7);
        info.setUserName("member");
        member.setUserinfo(info);
        LoginUtils.setmUserBean(member);

        // RouterCenter turns the clan's web address into an intent, and the assertion checks that
        // it targets ClanCityActivity before the page is built from it.
        Intent intent = RouterCenter.create(RuntimeEnvironment.getApplication())
                .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/bbs/city/gzphoto?forumtopic=").route();
        assertEquals(ClanCityActivity.class.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume, and visible attaches its
        // window; without visible, find's isShown check would match nothing.
        ClanCityActivity activity = Robolectric.buildActivity(ClanCityActivity.class, intent).setup().visible().get();
        View page = activity.getWindow().getDecorView();

        // The post title appears only after the clan's posts have loaded from the server.
        assertNotNull(await(() -> find(page, "Sunrise walk on Saturday")));

        // the page selects its clan's tab 100 ms after the clans come
        await(() -> find(page, "Join")).performClick();
        // getLatestDialog stays null until the dialog opened by the Join click is shown, so await
        // waits for it.
        Dialog asked = await(ShadowDialog::getLatestDialog);
        // Confirming in the dialog completes the join, after which the button text is expected to
        // read Joined.
        asked.findViewById(R.id.ll_common_dialog_confirm).performClick();
        assertNotNull(await(() -> find(page, "Joined")));
    }

    /**
     * A city's address lists on its page each post of the city's clans (the tab's list had no
     * height and showed its first post alone).
     */
    @Test
    public void cityLinkListsEachPostOfItsClans() throws Exception {
        // Same server and base set-up as the first test, but with no member logged in.
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());

        // A city address (guangzhou) rather than a clan's address, routed to the same activity.
        Intent intent = RouterCenter.create(RuntimeEnvironment.getApplication())
                .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/bbs/city/guangzhou?forumtopic=").route();
        assertEquals(ClanCityActivity.class.getName(), intent.getComponent().getClassName());
        ClanCityActivity activity = Robolectric.buildActivity(ClanCityActivity.class, intent).setup().visible().get();
        View page = activity.getWindow().getDecorView();
        // Each title must be found on a shown view; a post that is laid out but hidden does not
        // count.
        assertNotNull(await(() -> find(page, "Ten kilometres by the river")));
        assertNotNull(await(() -> find(page, "Sunrise walk on Saturday")));
    }

    /** The page's binding: that of the view it binds. */
    private static ClubActivityClanCityBinding bindingOf(View view) {
        // DataBindingUtil.getBinding returns a binding only for the root view of a bound layout,
        // so the search walks down from the decor view until it reaches the page's root. It
        // returns null if no view carries that binding.
        if (DataBindingUtil.getBinding(view) instanceof ClubActivityClanCityBinding) return DataBindingUtil.getBinding(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ClubActivityClanCityBinding found = bindingOf(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The clan page's members row opens the clan's members page, which lists those who joined it, each opening their page. */
    @Test
    public void membersRowListsThoseWhoJoinedTheClan() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
        Intent intent = RouterCenter.create(RuntimeEnvironment.getApplication())
                .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/bbs/city/gzphoto?forumtopic=").route();
        // The controller is kept so the activity can be paused, stopped and destroyed at the end.
        org.robolectric.android.controller.ActivityController<ClanCityActivity> clan =
                Robolectric.buildActivity(ClanCityActivity.class, intent).setup().visible();
        ClanCityActivity activity = clan.get();
        assertNotNull(await(() -> find(activity.getWindow().getDecorView(), "Sunrise walk on Saturday")));
        // Moves the clock 200 ms so work that the page delays after loading, such as selecting the
        // clan's tab, has run before the members row is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));

        // The members row is reached through the page's binding rather than by its text.
        bindingOf(activity.getWindow().getDecorView()).llClubClanMember.performClick();
        // getNextStartedActivity returns and removes the next intent the activity started, and is
        // null until one is started, so await polls for it.
        Intent opened = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(ClanMemberActivity.class.getName(), opened.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<ClanMemberActivity> list =
                Robolectric.buildActivity(ClanMemberActivity.class, opened).setup().visible();
        View members = list.get().getWindow().getDecorView();
        // The member's name and the second text must both be shown on the members page.
        TextView tester = await(() -> find(members, "tester"));
        assertNotNull(tester);
        assertNotNull(find(members, "Pictures taken with our phones"));
        // a member tapped opens their page
        ((View) tester.getParent()).performClick();
        Intent theirs = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(com.samsung.android.voc.club.ui.friendcommunity.FriendCommunityActivity.class.getName(), theirs.getComponent().getClassName());
        // The member page receives the member's id as an int extra, and 8 is the id the test
        // expects for tester. The default of 0 means a missing extra fails this check.
        assertEquals(8, theirs.getIntExtra("id", 0));
        // The member list is destroyed before the clan page that opened it.
        list.pause().stop().destroy();
        clan.pause().stop().destroy();
    }
}
