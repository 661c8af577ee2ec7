/*
 * Drives the member page, FriendCommunityActivity, under Robolectric against a local server
 * started through StandInServer. Each test points some of the club base URLs at that server and
 * re-runs ClubInitializer.initClub afterwards. It then builds the activities and polls the view
 * tree with await and find until data from the server shows up. Started activities are only
 * recorded, so each test builds the next screen itself from the recorded intent. tearDown writes
 * back the bases saved in setUp, clears the signed-in user and re-initializes, so every test
 * starts from the same static state.
 */
package com.samsung.android.voc.club.ui.friendcommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.login.UserInformationBean;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.ui.main.lastestpost.LatestPostActivity;
import com.samsung.android.voc.club.ui.mycommunity.MyFansActivity;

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
public class FriendCommunityActivityTest {
    private StandInServer server;
    /**
     * Holds the V1, V2 and V4 base URLs as they were before the test. The tests overwrite these
     * static fields, so tearDown restores them from here.
     */
    private String[] bases;

    @Before
    public void setUp() {
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2, CommonConfig.BASE_URL_V4};
    }

    @After
    public void tearDown() {
        // Each test assigns server before using it. The null check only matters if a test failed
        // before starting it.
        if (server != null) server.stop();
        // LoginUtils keeps the signed-in member statically, and the follow test sets one. Clearing
        // it keeps the later tests signed out.
        LoginUtils.setmUserBean(null);
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V2 = bases[1];
        CommonConfig.BASE_URL_V4 = bases[2];
        // Re-initializes after restoring the bases, so the club uses the original URLs again
        // rather than the server's.
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    /**
     * Polls the supplier for up to 10 seconds until it gives a non-null value. Each round runs the
     * main looper's pending tasks and sleeps 20 ms, so replies from background threads can reach
     * the views. A value ready on the first get returns at once, and a timeout returns null for
     * the caller's assertNotNull to report.
     */
    private static <T> T await(Supplier<T> found) throws InterruptedException {
        T result = found.get();
        for (long end = System.currentTimeMillis() + 10_000; result == null && System.currentTimeMillis() < end; result = found.get()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result;
    }

    private static TextView find(View view, String text) {
        return find(view, text, false);
    }

    /**
     * Searches depth-first and returns the first TextView in child order whose text equals the
     * given text, or contains it when within is true. The view must also be shown and have a
     * height above zero, so views that are hidden or not laid out never match.
     */
    private static TextView find(View view, String text, boolean within) {
        CharSequence shown = view instanceof TextView ? ((TextView) view).getText() : null;
        if (shown != null && (within ? shown.toString().contains(text) : text.contentEquals(shown)) && view.isShown()
                && view.getHeight() > 0) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text, within);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A post's author tapped in the latest posts opens their page, whose posts page lists the posts they wrote. */
    @Test
    public void anAuthorTappedOpensTheirPageWithTheirPosts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(app);

        // RouterCenter turns the club's bbs URL into an intent, which the next line starts as
        // LatestPostActivity.
        Intent latest = RouterCenter.create(app).setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/bbs").route();
        Activity posts = Robolectric.buildActivity(LatestPostActivity.class, latest).setup().visible().get();
        TextView author = await(() -> find(posts.getWindow().getDecorView(), "tester"));
        assertNotNull(author);
        ((View) author.getParent()).performClick();
        // Robolectric records the intent instead of launching it, so the test checks its target
        // and then builds the page from it.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(FriendCommunityActivity.class.getName(), opened.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(FriendCommunityActivity.class, opened).setup().visible().get();
        View root = page.getWindow().getDecorView();
        // The name view is there as soon as the layout is; this waits until it holds the name the
        // server sent.
        assertNotNull(await(() -> {
            TextView name = page.findViewById(R.id.tv_friendcommunity_name);
            return "tester".contentEquals(name.getText()) ? name : null;
        }));
        // Switches to the posts tab, whose list is loaded from the server.
        page.findViewById(R.id.rb_friend_community_post).performClick();
        assertNotNull(await(() -> find(root, "Battery drain after the beta update")));
        // the member's posts are not the author's
        assertNull(find(root, "Which case do you use?"));
    }

    /** A member's page counts and lists on its trends tab the posts they wrote in the fold community, but those awaiting review. */
    @Test
    public void theTrendsTabCountsTheMembersFoldPosts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V4 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v4/";
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        ClubInitializer.initClub(app);

        // The id extra picks the member whose page opens, here member 7.
        Intent open = new Intent(app, FriendCommunityActivity.class).putExtra("id", 7);
        Activity page = Robolectric.buildActivity(FriendCommunityActivity.class, open).setup().visible().get();
        View root = page.getWindow().getDecorView();
        assertNotNull(await(() -> find(root, "Activity 2")));
        assertNotNull(await(() -> find(root, "Reading on the big screen", true)));
        ((androidx.recyclerview.widget.RecyclerView) page.findViewById(R.id.club_rv_post)).scrollToPosition(1);
        assertNotNull(await(() -> find(root, "Sunset from a half-open phone", true)));
        // Checked only after the second post appeared, so the list has loaded and the absence of
        // the unreviewed post is meaningful.
        assertNull(find(root, "A walk with the fold", true));
    }

    /**
     * A signed-in member follows another on their page: the page turns to following with one fan
     * more, their fans list holds the member, and the member's confirmed unfollow turns it back.
     */
    @Test
    public void theFollowButtonFollowsAndTheirFansListHoldsTheMember() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(app);
        // Signs in member 7 through LoginUtils, since following is done on behalf of the signed-in
        // member.
        UserLoginBean member = new UserLoginBean();
        member.setToken("member-token");
        UserInformationBean info = new UserInformationBean();
        info.setUId(7);
        info.setUserName("member");
        member.setUserinfo(info);
        LoginUtils.setmUserBean(member);

        // Opens member 8's page; their fan count starts at 0.
        Intent open = new Intent(app, FriendCommunityActivity.class).putExtra("id", 8);
        Activity page = Robolectric.buildActivity(FriendCommunityActivity.class, open).setup().visible().get();
        TextView fans = page.findViewById(R.id.tv_friendcommunity_fans_count);
        // Waiting for the count 0 makes sure the page has loaded before follow is tapped.
        assertNotNull(await(() -> "0".contentEquals(fans.getText()) ? fans : null));
        View follow = page.findViewById(R.id.fl_friendcommunity_attention);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        // The follow request succeeded once the count reads 1; the two buttons must also have
        // swapped.
        assertNotNull(await(() -> "1".contentEquals(fans.getText()) ? fans : null));
        View following = page.findViewById(R.id.fl_friendcommunity_has_attention);
        assertEquals(View.VISIBLE, following.getVisibility());
        assertEquals(View.GONE, follow.getVisibility());

        page.findViewById(R.id.ll_friendcommunity_fans).performClick();
        // The fans area starts MyFansActivity, which must list the member who just followed.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MyFansActivity.class.getName(), opened.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(MyFansActivity.class, opened).setup().visible().get();
        assertNotNull(await(() -> find(list.getWindow().getDecorView(), "member")));

        // unfollowing asks first; its confirm sends it
        Thread.sleep(600); // the page takes no second tap on one view within 500 ms
        following.performClick();
        // Runs the posted click handling so the confirmation dialog is showing before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog asked = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(asked);
        // Only the dialog's confirm sends the unfollow; the count then falls back to 0 and follow
        // shows again.
        asked.findViewById(R.id.ll_common_dialog_confirm).performClick();
        assertNotNull(await(() -> "0".contentEquals(fans.getText()) ? fans : null));
        assertEquals(View.VISIBLE, follow.getVisibility());
    }
}
