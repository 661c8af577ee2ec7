package com.samsung.android.voc.club.ui.main.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.login.UserInformationBean;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.fab.SignFabIem;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.sec.android.voc.router.ScRouter;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ForumListActivityTest {
    private StandInServer server;
    private String[] bases;

    @Before
    public void setUp() {
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2};
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V2 = bases[1];
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static TextView textView(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** A board's web address opens the forum list through the club's router, which shows its posts. */
    @Test
    public void boardRoutedFromItsAddressShowsItsPosts() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());

        Intent intent = RouterCenter.create(RuntimeEnvironment.getApplication())
                .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/bbs/phone/phones?forumtopic=1")
                .route();
        assertEquals(ForumListActivity.class.getName(), intent.getComponent().getClassName());
        ForumListActivity activity = Robolectric.buildActivity(ForumListActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        await(() -> shows(root, "Which case do you use?"));
        assertTrue(shows(root, "Which case do you use?"));
        // the other board's post is not among this board's
        assertTrue(!shows(root, "Night shots from the harbour"));
    }

    /**
     * A signed-in member who has not checked in today checks in from the board's quick menu (its
     * first button): the club takes the check-in and the button turns to today's checked-in state.
     */
    @Test
    public void memberChecksInFromTheBoardsQuickMenu() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
        UserLoginBean member = new UserLoginBean();
        member.setToken("member-token");
        UserInformationBean info = new UserInformationBean();
        info.setUId(7);
        info.setUserName("member");
        // as the sign-in answers for a member who has not checked in today
        info.setSign(true);
        member.setUserinfo(info);
        LoginUtils.setmUserBean(member);
        // the button is one a process: as the Explore tab sets it from the member's state
        SignFabIem.getInstance().setAndSaveSignState(false);
        try {
            Intent intent = RouterCenter.create(RuntimeEnvironment.getApplication())
                    .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/bbs/phone/phones?forumtopic=1")
                    .route();
            ForumListActivity activity = Robolectric.buildActivity(ForumListActivity.class, intent).setup().visible().get();
            View root = activity.getWindow().getDecorView();
            String checkIn = activity.getString(R.string.club_home_fab_sign);
            root.findViewById(R.id.main_fab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(shows(root, checkIn));
            shown(root, R.id.sub_fab).performClick();
            // the club took the check-in: the button's title is today's checked-in one
            await(() -> SignFabIem.getInstance().title.get() == R.string.club_today_signed);
            assertEquals(R.string.club_today_signed, SignFabIem.getInstance().title.get());
        } finally {
            LoginUtils.setmUserBean(null);
            SignFabIem.getInstance().setAndSaveSignState(false);
        }
    }

    /**
     * The suggestion link (the contact us card's) opens the club's suggestion board on its topic,
     * which lists each of its posts, the pinned one first, its tag above its title (the list had no
     * height and showed its first post alone, a post's row the list's whole height).
     */
    @Test
    public void suggestionLinkOpensTheSuggestionBoardWithEachOfItsPosts() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        Application app = RuntimeEnvironment.getApplication();
        ClubInitializer.initClub(app);

        String link = "voc://view/gateOpinion";
        ScRouter.init(app);
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(app);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ForumListActivity.class.getName(), intent.getComponent().getClassName());
        ForumListActivity activity = Robolectric.buildActivity(ForumListActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        await(() -> shows(root, "Let the clock widget show seconds") && shows(root, "A darker theme for the settings"));
        assertTrue(shows(root, "Let the clock widget show seconds"));
        assertTrue(shows(root, "A darker theme for the settings"));
        // the pinned row's tag and title stand one under the other (they lay piled at one corner)
        View title = textView(root, "Let the clock widget show seconds");
        View tag = ((View) title.getParent()).findViewById(com.samsung.android.voc.club.R.id.tv_club_forumlist_tag);
        assertEquals("Widgets", ((TextView) tag).getText().toString());
        int[] tagAt = new int[2];
        int[] titleAt = new int[2];
        tag.getLocationInWindow(tagAt);
        title.getLocationInWindow(titleAt);
        assertTrue(tag.getHeight() > 0);
        assertTrue(titleAt[1] >= tagAt[1] + tag.getHeight());
    }

    /** The suggestion board on all its topics lists each of its posts in its suggestion rows (a row was the list's height). */
    @Test
    public void suggestionBoardOnAllTopicsShowsEachOfItsPosts() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());

        Intent intent = RouterCenter.create(RuntimeEnvironment.getApplication())
                .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/bbs/samsung/ceoboard")
                .route();
        ForumListActivity activity = Robolectric.buildActivity(ForumListActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        await(() -> shows(root, "Let the clock widget show seconds") && shows(root, "A darker theme for the settings"));
        assertTrue(shows(root, "Let the clock widget show seconds"));
        assertTrue(shows(root, "A darker theme for the settings"));
    }

    /** A board with no topics (the announcements) is sorted by the order picked in its sort menu, which its label then shows. */
    @Test
    public void boardWithoutTopicsIsSortedByTheOrderPicked() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        Application app = RuntimeEnvironment.getApplication();
        ClubInitializer.initClub(app);

        Intent intent = RouterCenter.create(app)
                .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/bbs/servicecentre/bbsboard")
                .route();
        ForumListActivity activity = Robolectric.buildActivity(ForumListActivity.class, intent).setup().visible().get();
        TextView sortBy = activity.findViewById(R.id.tv_sort_by);
        PopupWindow[] menu = new PopupWindow[1];
        // the sort menu opens once the board has loaded
        await(() -> {
            sortBy.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            menu[0] = shadowOf(app).getLatestPopupWindow();
            return menu[0] != null && menu[0].isShowing();
        });
        assertTrue(menu[0] != null && menu[0].isShowing());
        View content = menu[0].getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        String latest = activity.getString(R.string.club_forumlist_latest);
        TextView choice = textView(content, latest);
        choice.setPressed(true); // as a finger on it
        choice.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(latest, sortBy.getText().toString());
        // the menu stays open until a category is picked too; closed here so that it lays out no more
        menu[0].dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A board the club refuses (it holds none of that name) shows the club's load-failed view with its reload. */
    @Test
    public void boardTheClubRefusesShowsTheLoadFailedView() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());

        Intent intent = RouterCenter.create(RuntimeEnvironment.getApplication())
                .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/bbs/phone/nosuchboard")
                .route();
        ForumListActivity activity = Robolectric.buildActivity(ForumListActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        String failed = activity.getString(com.samsung.android.voc.club.R.string.loading_fail);
        await(() -> shows(root, failed));
        assertTrue(shows(root, failed));
        assertEquals(View.VISIBLE, activity.findViewById(com.samsung.android.voc.club.R.id.bt_reload).getVisibility());
    }

    /** With the club's server unreachable the board shows the club's load-failed view with its reload. */
    @Test
    public void boardShowsTheLoadFailedViewWhileTheServerIsUnreachable() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        server.stop();
        CommonConfig.BASE_URL_V1 = server.baseUrl() + "/club/v1/";
        CommonConfig.BASE_URL_V2 = server.baseUrl() + "/club/v2/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());

        Intent intent = RouterCenter.create(RuntimeEnvironment.getApplication())
                .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/bbs/phone/phones?forumtopic=1")
                .route();
        ForumListActivity activity = Robolectric.buildActivity(ForumListActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        String failed = activity.getString(com.samsung.android.voc.club.R.string.loading_fail);
        await(() -> shows(root, failed));
        assertTrue(shows(root, failed));
        assertEquals(View.VISIBLE, activity.findViewById(com.samsung.android.voc.club.R.id.bt_reload).getVisibility());
        server = null;
    }
}
