package com.samsung.android.voc.club.ui.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.login.UserInformationBean;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.ui.main.forum.ForumListActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackPostTest {
    /**
     * Stays null unless feedbackEditor started a server, so tearDown stops one only when it
     * exists.
     */
    private StandInServer server;
    /**
     * The base URLs in force before the test, saved in setUp and written back in tearDown, because
     * feedbackEditor overwrites these static fields and every later test would otherwise see the
     * server's addresses.
     */
    private String[] bases;
    /** The editor opened, destroyed at the end as the system destroys a closed screen (its draft timer stops with it). */
    private ActivityController<PostMainActivity3> opened;

    @Before
    public void setUp() {
        // The club module is initialised before the URLs are read, so the pair saved next is the
        // one in force after init.
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2};
    }

    @After
    public void tearDown() {
        // The editor is destroyed first, before the server it talks to is stopped.
        if (opened != null) opened.destroy();
        if (server != null) server.stop();
        LoginUtils.setmUserBean(null);
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V2 = bases[1];
        // initClub runs again after the URLs are put back, just as feedbackEditor calls it after
        // changing them.
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    /** The feedback form's drawer, which slides on the frames drawn: each wait's step draws one. */
    private View drawer;

    /**
     * Polls found until it yields a non-null value or ten seconds of real time pass, and returns
     * null on timeout so callers can fail through assertNotNull. Each round runs 20 ms of
     * main-looper time, advances the drawer's slide, and sleeps 20 ms so work on other threads,
     * such as the server's replies, can land. For example, a result ready after three rounds costs
     * about 60 ms of looper time.
     */
    private <T> T await(Supplier<T> found) throws InterruptedException {
        T result = found.get();
        for (long end = System.currentTimeMillis() + 10_000; result == null && System.currentTimeMillis() < end; result = found.get()) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            // drawer stays null until feedbackEditor finds it, so waits made before that point
            // only idle the looper.
            if (drawer != null) drawer.computeScroll();
            Thread.sleep(20);
        }
        return result;
    }

    /** The shown views under view that are of the type and id given (any id: 0), in order. */
    private static <T extends View> List<T> all(View view, Class<T> type, int id, List<T> found) {
        // A view is kept only if isShown is true for it and all its ancestors, so copies in
        // collapsed rows or hidden pages are skipped; an id of 0 matches any id.
        if (type.isInstance(view) && (id == 0 || view.getId() == id) && view.isShown()) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            // The walk is depth-first with children in index order, so the list is in pre-order
            // and get(0) is the first match the walk meets.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all(((ViewGroup) view).getChildAt(i), type, id, found);
        }
        return found;
    }

    /**
     * Returns the first shown TextView whose text equals the string exactly, or null, which makes
     * it usable as an await condition.
     */
    private static TextView text(View view, String text) {
        for (TextView each : all(view, TextView.class, 0, new ArrayList<>())) {
            if (text.contentEquals(each.getText())) return each;
        }
        return null;
    }

    /** Signs the member in and opens the club's post editor as its feedback button opens it. */
    private PostMainActivity3 feedbackEditor() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        // initClub runs after the URLs are set, so the club sees the server's addresses.
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
        // A member with a token, user id 7 and a name is put where LoginUtils keeps the current
        // user; tearDown clears it again.
        UserLoginBean member = new UserLoginBean();
        member.setToken("member-token");
        UserInformationBean info = new UserInformationBean();
        info.setUId(7);
        info.setUserName("member");
        member.setUserinfo(info);
        LoginUtils.setmUserBean(member);

        // The ENTRY_CODE extra set to VOC opens the feedback form, and the controller is kept in
        // opened so tearDown can destroy it.
        PostMainActivity3 editor = (opened = Robolectric.buildActivity(PostMainActivity3.class,
                new Intent(RuntimeEnvironment.getApplication(), PostMainActivity3.class).putExtra("ENTRY_CODE", PostMainActivity3.VOC))
                .setup().visible()).get();
        // Waits until a shown tv_option row exists, meaning the form has been laid out; the lambda
        // returns the editor only as a non-null marker.
        assertNotNull(await(() -> all(editor.getWindow().getDecorView(), TextView.class, R.id.tv_option, new ArrayList<>()).isEmpty() ? null : editor));
        // The first shown drawerLayout view is kept in drawer so every later await also advances
        // its slide.
        drawer = all(editor.getWindow().getDecorView(), View.class, R.id.drawerLayout, new ArrayList<>()).get(0);
        return editor;
    }

    /**
     * A feedback post written in the club's post editor, as its feedback button opens it (its board
     * picked in the form's drawer), lists in that board once published.
     */
    @Test
    public void aFeedbackPostListsInItsBoard() throws Exception {
        PostMainActivity3 editor = feedbackEditor();
        View screen = editor.getWindow().getDecorView();
        // The form's board row: its text later shows the choice, and clicking it opens the drawer.
        TextView option = all(screen, TextView.class, R.id.tv_option, new ArrayList<>()).get(0);
        option.performClick();
        // Polls the drawer's group titles (tv_title_drawer) until one reads Photography, which
        // happens only once the drawer's content has loaded.
        TextView group = await(() -> {
            for (TextView title : all(drawer, TextView.class, R.id.tv_title_drawer, new ArrayList<>())) {
                if ("Photography".contentEquals(title.getText())) return title;
            }
            return null;
        });
        assertNotNull(group);
        ((View) group.getParent()).performClick();
        // the group unfolded shows its boards
        TextView board = await(() -> {
            for (TextView shown : all(drawer, TextView.class, R.id.tv_title, new ArrayList<>())) {
                // The height check picks a board row that has been measured after its group
                // unfolded, rather than a same-named row still collapsed at zero height.
                if ("Photography".contentEquals(shown.getText()) && shown.getHeight() > 0) return shown;
            }
            return null;
        });
        assertNotNull(board);
        board.performClick();
        // After the pick, the board row shows the group name and the board name joined by " > ",
        // here both Photography.
        assertEquals("Photography > Photography", option.getText().toString());

        all(screen, EditText.class, R.id.et_voc_title, new ArrayList<>()).get(0).setText("Lens cap keeps falling off");
        all(screen, EditText.class, R.id.et_voc_content, new ArrayList<>()).get(0).setText("It drops whenever the bag is opened.");
        editor.findViewById(R.id.btn_club_activity_postcomon_publishbtn).performClick();
        // The editor finishing is the sign the post was sent. On timeout, the assertion message
        // carries the latest toast's text to show why.
        assertNotNull("publish: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(),
                await(() -> editor.isFinishing() ? editor : null));

        // The Photography board's link with topic 0 goes through the app's router to get the
        // intent for its list screen, as a tapped link would.
        Intent photography = RouterCenter.create(RuntimeEnvironment.getApplication())
                .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/bbs/photo/photography?forumtopic=0").route();
        ForumListActivity list = Robolectric.buildActivity(ForumListActivity.class, photography).setup().visible().get();
        // The list must show the published title, which can only come back from the server.
        assertNotNull(await(() -> text(list.getWindow().getDecorView(), "Lens cap keeps falling off")));
    }

    /** A feedback post published with no board picked is not sent: the form opens its drawer on the boards. */
    @Test
    public void aFeedbackPostWithNoBoardOpensTheBoards() throws Exception {
        PostMainActivity3 editor = feedbackEditor();
        View screen = editor.getWindow().getDecorView();
        all(screen, EditText.class, R.id.et_voc_title, new ArrayList<>()).get(0).setText("Lens cap keeps falling off");
        all(screen, EditText.class, R.id.et_voc_content, new ArrayList<>()).get(0).setText("It drops whenever the bag is opened.");
        // Publish is pressed without the board row ever being touched.
        editor.findViewById(R.id.btn_club_activity_postcomon_publishbtn).performClick();
        androidx.drawerlayout.widget.DrawerLayout boards = (androidx.drawerlayout.widget.DrawerLayout) drawer;
        // With no board picked, the form opens the drawer at the END edge instead of sending; the
        // wait keeps advancing the slide until isDrawerOpen reports it open.
        assertNotNull(await(() -> boards.isDrawerOpen(androidx.core.view.GravityCompat.END) ? boards : null));
        // The editor stays open, which shows nothing was published.
        assertFalse(editor.isFinishing());
    }
}
