/*
 * Drives the club's post editor after switching it to a vote through the kind chooser in its head.
 * It checks that a vote with a board, topic, options and end date lists in that board once
 * published, and that a vote with no board is held back with the board drawer opened. voteEditor
 * does the shared setup: it starts the local server, points the base URLs at it, signs a member
 * in, opens the editor and chooses the vote kind. Only after that does it set drawer, which await
 * uses to step the drawer's slide on each poll. tearDown destroys the editor recorded in opened
 * and restores the static URLs and login.
 */
package com.samsung.android.voc.club.ui.post;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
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
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VotePublishTest {
    /**
     * Stays null until voteEditor starts it, so tearDown only stops a server that exists.
     */
    private StandInServer server;
    /**
     * Holds the base URLs as they were before the test. voteEditor overwrites the static fields,
     * and tearDown puts these values back.
     */
    private String[] bases;
    /** The editor opened, destroyed at the end as the system destroys a closed screen (its draft timer stops with it). */
    private ActivityController<PostMainActivity3> opened;

    @Before
    public void setUp() {
        // The application-wide setup runs before the base URLs are captured.
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2};
    }

    @After
    public void tearDown() {
        // The editor is destroyed before the server stops and the static setup is restored.
        if (opened != null) opened.destroy();
        if (server != null) server.stop();
        LoginUtils.setmUserBean(null);
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V2 = bases[1];
        // initClub runs again once the original URLs are back, so the club's setup no longer
        // points at the stopped server.
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    /** The editor's drawer, which slides on the frames drawn: each wait's step draws one. */
    private View drawer;

    /**
     * Non-static, because each poll also steps drawer once it is set. idleFor moves the main
     * looper's clock forward 20 ms, so delayed posts and animations run. computeScroll advances
     * the drawer's settling slide, which otherwise only moves when a frame is drawn. Like the
     * other waits, it gives up after about 10 seconds and returns null.
     */
    private <T> T await(Supplier<T> found) throws InterruptedException {
        T result = found.get();
        for (long end = System.currentTimeMillis() + 10_000; result == null && System.currentTimeMillis() < end; result = found.get()) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (drawer != null) drawer.computeScroll();
            Thread.sleep(20);
        }
        return result;
    }

    /** The shown views under view that are of the type and id given (any id: 0), in order. */
    private static <T extends View> List<T> all(View view, Class<T> type, int id, List<T> found) {
        // Each node is checked before its children, so matches come out in tree order. The one
        // list passed in gathers every level and is returned to the caller.
        if (type.isInstance(view) && (id == 0 || view.getId() == id) && view.isShown()) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all(((ViewGroup) view).getChildAt(i), type, id, found);
        }
        return found;
    }

    /**
     * Returns the first shown TextView, in tree order, whose text equals text exactly, or null if
     * none does.
     */
    private static TextView text(View view, String text) {
        for (TextView each : all(view, TextView.class, 0, new ArrayList<>())) {
            if (text.contentEquals(each.getText())) return each;
        }
        return null;
    }

    /** Signs the member in and opens the club's post editor on a vote, as its head's kind chooser turns it to one. */
    private PostMainActivity3 voteEditor() throws Exception {
        // The server's address, from the system property, is the root for both versioned bases,
        // and initClub must follow once both are set.
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
        // The member is installed directly in LoginUtils with a token and uid 7, so nothing goes
        // through a login screen.
        UserLoginBean member = new UserLoginBean();
        member.setToken("member-token");
        UserInformationBean info = new UserInformationBean();
        info.setUId(7);
        info.setUserName("member");
        member.setUserinfo(info);
        LoginUtils.setmUserBean(member);

        // as the club's post button opens it
        PostMainActivity3 editor = (opened = Robolectric.buildActivity(PostMainActivity3.class,
                new Intent(RuntimeEnvironment.getApplication(), PostMainActivity3.class)).setup().visible()).get();
        View screen = editor.getWindow().getDecorView();
        // This view in the editor's head opens the chooser of post kinds as a popup window.
        editor.findViewById(R.id.club_popwindow).performClick();
        // Robolectric keeps the most recently shown popup window, which is the chooser just
        // opened.
        PopupWindow kinds = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The vote entry is found by the editor's own string resource, so the match follows the
        // current locale.
        TextView vote = await(() -> text(kinds.getContentView(), editor.getString(R.string.club_post_votetext)));
        ((View) vote.getParent()).performClick();
        // The form counts as switched once exactly three shown option fields exist. vote is
        // returned only as a non-null marker for await.
        assertNotNull(await(() -> all(screen, EditText.class, R.id.et_vote_text, new ArrayList<>()).size() == 3 ? vote : null));
        // drawer is set only after the switch, so the waits above do not step a drawer.
        drawer = editor.findViewById(R.id.dlayout_club_activity_postcommon_main);
        return editor;
    }

    /**
     * A vote written in the club's post editor (its kind chosen in the head, its board and topic in the
     * drawer, its options and end date filled in) lists in that board once published.
     */
    @Test
    public void aVotePublishedListsInItsBoard() throws Exception {
        PostMainActivity3 editor = voteEditor();
        View screen = editor.getWindow().getDecorView();

        // the board and its topic, from the drawer the board row opens
        editor.findViewById(R.id.tv_club_activity_postcommon_option).performClick();
        // Polls until the drawer shows a group titled Photography, since the groups arrive and
        // slide in after the click.
        TextView group = await(() -> {
            for (TextView title : all(drawer, TextView.class, R.id.tv_title, new ArrayList<>())) {
                if ("Photography".contentEquals(title.getText())) return title;
            }
            return null;
        });
        assertNotNull(group);
        ((View) group.getParent()).performClick();
        // the group unfolded shows its boards
        TextView board = await(() -> {
            // The group and its board share the name Photography, so the board is sought only
            // inside the option grids. A height above 0 means the unfolded grid has been laid out,
            // which isShown alone does not show.
            for (GridView grid : all(drawer, GridView.class, R.id.gv_options, new ArrayList<>())) {
                TextView shown = text(grid, "Photography");
                if (shown != null && shown.getHeight() > 0) return shown;
            }
            return null;
        });
        assertNotNull(board);
        // performItemClick sends the grid's item listener the board's view and its position, as a
        // tap on that cell would.
        GridView boards = (GridView) board.getParent();
        boards.performItemClick(board, boards.getPositionForView(board), 0);
        // The board's topics are listed in topic_rv once the board is picked.
        TextView topic = await(() -> text(editor.findViewById(R.id.topic_rv), "Night"));
        topic.performClick();
        TextView option = editor.findViewById(R.id.tv_club_activity_postcommon_option);
        // After a pick in the drawer, the row reads group, board and topic joined by '>'. This is
        // one level more than the names a board's post button passes to the editor.
        assertTrue(option.getText().toString(), option.getText().toString().endsWith("Photography>Photography>Night"));

        // Only the first shown title field is filled.
        all(screen, EditText.class, R.id.et_title, new ArrayList<>()).get(0).setText("Which lens next?");
        String[] choices = {"Wide", "Tele", "Macro"};
        // The three option fields are filled in tree order, one choice each.
        List<EditText> fields = all(screen, EditText.class, R.id.et_vote_text, new ArrayList<>());
        for (int i = 0; i < choices.length; i++) fields.get(i).setText(choices[i]);
        // the vote's editor page's script reports what is typed in it
        android.webkit.WebView page = all(all(screen, View.class, R.id.l_editor, new ArrayList<>()).get(0),
                android.webkit.WebView.class, 0, new ArrayList<>()).get(0);
        // The vote's editor page reports its text through the Bridge interface. The call goes in
        // through reflection, as the script would make it.
        Object bridge = shadowOf(page).getJavascriptInterface("Bridge");
        java.lang.reflect.Method typed = bridge.getClass().getMethod("onTextChange", String.class);
        typed.setAccessible(true);
        typed.invoke(bridge, "The one we buy for the club trip.");
        // The end date comes from the first shown pick-date button, which opens a date picker
        // dialog.
        all(screen, View.class, R.id.ibtn_club_fragment_vote_pickdate, new ArrayList<>()).get(0).performClick();
        // The latest dialog is expected to be the date picker; the cast fails if any other dialog
        // came last.
        DatePickerDialog date = (DatePickerDialog) await(ShadowDialog::getLatestDialog);
        // The positive button accepts whatever date the picker opens on.
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Draining the looper lets the date and body text reach the form before publish.
        shadowOf(Looper.getMainLooper()).idle();

        editor.findViewById(R.id.btn_club_activity_postcomon_publishbtn).performClick();
        // The failure message carries the latest toast, so a rejected publish shows why.
        assertNotNull("publish: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(),
                await(() -> editor.isFinishing() ? editor : null));

        // The board's web address is routed to the intent the app would open, and the list screen
        // is built from it.
        Intent photography = RouterCenter.create(RuntimeEnvironment.getApplication())
                .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/bbs/photo/photography?forumtopic=2").route();
        ForumListActivity list = Robolectric.buildActivity(ForumListActivity.class, photography).setup().visible().get();
        assertNotNull(await(() -> text(list.getWindow().getDecorView(), "Which lens next?")));
    }

    /** A vote published with no board picked is not sent: the editor opens its drawer on the boards. */
    @Test
    public void aVoteWithNoBoardOpensTheBoards() throws Exception {
        PostMainActivity3 editor = voteEditor();
        all(editor.getWindow().getDecorView(), EditText.class, R.id.et_title, new ArrayList<>()).get(0).setText("Which lens next?");
        // The vote has a title but no board when publish is pressed.
        editor.findViewById(R.id.btn_club_activity_postcomon_publishbtn).performClick();
        androidx.drawerlayout.widget.DrawerLayout boards = (androidx.drawerlayout.widget.DrawerLayout) drawer;
        // The drawer opens from the end edge, and await steps its slide until isDrawerOpen reports
        // it open.
        assertNotNull(await(() -> boards.isDrawerOpen(androidx.core.view.GravityCompat.END) ? boards : null));
        // The board list inside the drawer must be on screen.
        assertTrue(editor.findViewById(R.id.op_rv).isShown());
        // The editor still open shows the vote was not sent.
        assertFalse(editor.isFinishing());
    }
}
