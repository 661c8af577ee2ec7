/*
 * Checks the club's post editor from end to end under Robolectric, against a local HTTP server
 * that the test starts. It covers three things: a draft saved on leaving shows in the drafts
 * screen, a post published from a board lists in that board, and drafts kept in the device
 * database come back newest first. The networked tests call signIn first. It starts the server,
 * points the two static base URLs at it, rebuilds the club's setup and installs a signed-in
 * member. tearDown undoes each of these steps and destroys every editor passed through opened. The
 * helpers await, find and findWeb poll the main looper and walk view trees, so a test waits for
 * asynchronous results instead of a fixed time.
 */
package com.samsung.android.voc.club.ui.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.main.forum.ForumListActivity;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.club.bean.login.UserInformationBean;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.ui.mine.MyDraftActivity;
import com.samsung.android.voc.club.utils.PostDraftUtil;

import java.util.function.Supplier;

import io.reactivex.schedulers.Schedulers;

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
public class PostDraftTest {
    /**
     * Stays null unless signIn ran, so tearDown stops a server only in the tests that started one.
     */
    private StandInServer server;
    /**
     * Holds the static base URLs as they were before the test, so tearDown can write them back.
     * signIn overwrites these static fields, and without the restore the server's address would
     * leak into later tests.
     */
    private String[] bases;

    /** The editors opened, destroyed at the end as the system destroys a closed screen (their draft timers stop with them). */
    private final java.util.List<ActivityController<PostMainActivity3>> editors = new java.util.ArrayList<>();

    /**
     * Records the controller for tearDown and hands back the activity. An editor built without
     * passing through here would not be destroyed when the test ends.
     */
    private PostMainActivity3 opened(ActivityController<PostMainActivity3> editor) {
        editors.add(editor);
        return editor.get();
    }

    @Before
    public void setUp() {
        // Runs for every test, including the one that never signs in and only uses the device
        // database.
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2};
    }

    @After
    public void tearDown() {
        // Editors go first, then the server, the member and the URLs, so nothing a screen does as
        // it closes finds the setup already undone.
        editors.forEach(ActivityController::destroy);
        if (server != null) server.stop();
        LoginUtils.setmUserBean(null);
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V2 = bases[1];
        // initClub runs again after the URLs are restored, so the club's setup is rebuilt on the
        // original addresses rather than the stopped server's.
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    /**
     * Re-evaluates found until it is non-null or about 10 seconds have passed. Between tries it
     * drains the main looper and sleeps 20 ms, so posted UI work and network callbacks from other
     * threads can land. On timeout it returns null, which the callers turn into a failure with
     * assertNotNull. For example, a value that first appears on the third try costs two
     * idle-and-sleep rounds, about 40 ms.
     */
    private static <T> T await(Supplier<T> found) throws InterruptedException {
        T result = found.get();
        for (long end = System.currentTimeMillis() + 10_000; result == null && System.currentTimeMillis() < end; result = found.get()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result;
    }

    /**
     * Depth-first search for the first shown TextView whose text equals text exactly.
     * contentEquals compares against any CharSequence, so styled text still matches. Hidden views
     * are skipped, and the null returned when nothing matches is what keeps await polling.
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

    private void signIn() throws java.io.IOException {
        // The server's address comes back as a system property. Both versioned bases hang off it,
        // and initClub must run only after both are set so the club's network setup is built on
        // them.
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
        // The member, with a token and uid 7, is placed straight into LoginUtils, so no login
        // screen or request is involved.
        UserLoginBean member = new UserLoginBean();
        member.setToken("member-token");
        UserInformationBean info = new UserInformationBean();
        info.setUId(7);
        info.setUserName("member");
        member.setUserinfo(info);
        LoginUtils.setmUserBean(member);
    }

    /** A post left unfinished and saved as a draft on leaving is listed among the member's drafts. */
    @Test
    public void aDraftSavedOnLeavingIsListedAmongTheDrafts() throws Exception {
        signIn();
        // as the club's post button opens it
        PostMainActivity3 editor = opened(Robolectric.buildActivity(PostMainActivity3.class,
                new Intent(RuntimeEnvironment.getApplication(), PostMainActivity3.class)).setup().visible());
        // The title field is polled rather than read once, in case the editor inflates it after
        // setup.
        EditText title = await(() -> editor.findViewById(R.id.et_post_title));
        assertNotNull(title);
        title.setText("Half-written review");
        // Leaving the editor with text in it asks whether to keep a draft. Confirming that dialog
        // is what saves it.
        editor.findViewById(R.id.llayout_club_activity_postcommon_exit).performClick();
        // getLatestDialog yields null until a dialog has been shown, so await waits for the
        // question to appear.
        Dialog ask = await(ShadowDialog::getLatestDialog);
        ask.findViewById(R.id.ll_common_dialog_confirm).performClick();
        // the editor closes once the club has the draft
        assertNotNull(await(() -> editor.isFinishing() ? editor : null));

        // as "drafts" on the member's posts opens it
        MyDraftActivity drafts = Robolectric.buildActivity(MyDraftActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyDraftActivity.class)).setup().visible().get();
        // The draft is matched by the title typed above, looked up among the drafts screen's shown
        // views.
        assertNotNull(await(() -> find(drafts.getWindow().getDecorView(), "Half-written review")));
    }

    /** A post written from a board's post button, with the board and topic it hands the editor, lists in that board. */
    @Test
    public void aPostWrittenFromABoardListsInIt() throws Exception {
        signIn();
        // as a board's post button hands the editor its board and topic
        Intent write = new Intent(RuntimeEnvironment.getApplication(), PostMainActivity3.class)
                .putExtra("key_domain", new String[] {"Photography", "Night"});
        // The key_domain extra carries the board and topic names the way a board's post button
        // hands them over.
        PostMainActivity3 editor = opened(Robolectric.buildActivity(PostMainActivity3.class, write).setup().visible());
        TextView option = editor.findViewById(R.id.tv_club_activity_postcommon_option);
        // Only the end of the board row is checked, because the label may carry a prefix before
        // the board and topic joined by '>'. Polling covers the row being filled in after setup.
        assertNotNull(await(() -> option.getText().toString().endsWith("Photography>Night") ? option : null));
        EditText title = await(() -> editor.findViewById(R.id.et_post_title));
        title.setText("Moon over the pier");
        // the editor page's script reports what is typed in it
        android.webkit.WebView page = findWeb(editor.findViewById(R.id.l_editor));
        // The page script's Bridge interface is reached through Robolectric's record of added
        // JavaScript interfaces. getMethod finds the public onTextChange by name, and
        // setAccessible lets the call through even if the interface's class is not public. The
        // body text therefore arrives as the page would send it, with no script running.
        Object bridge = shadowOf(page).getJavascriptInterface("Bridge");
        java.lang.reflect.Method typed = bridge.getClass().getMethod("onTextChange", String.class);
        typed.setAccessible(true);
        typed.invoke(bridge, "Taken at midnight with the night mode on.");
        // Draining the looper lets the body text reach the editor before publish reads it.
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.btn_club_activity_postcomon_publishbtn).performClick();
        // The message carries the latest toast, so a publish the editor refused fails with its
        // reason rather than a bare null.
        assertNotNull("publish: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(),
                await(() -> editor.isFinishing() ? editor : null));

        // The router turns the board's web address into the intent the app would open for it. The
        // list is then built from that intent, so the test checks the same screen a member would
        // reach.
        Intent board = RouterCenter.create(RuntimeEnvironment.getApplication())
                .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/bbs/photo/photography?forumtopic=2").route();
        ForumListActivity photography = Robolectric.buildActivity(ForumListActivity.class, board).setup().visible().get();
        assertNotNull(await(() -> find(photography.getWindow().getDecorView(), "Moon over the pier")));
    }

    /**
     * Depth-first search returning the first WebView under view, shown or not, or null if there is
     * none.
     */
    private static android.webkit.WebView findWeb(View view) {
        if (view instanceof android.webkit.WebView) return (android.webkit.WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.webkit.WebView found = findWeb(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A vote left unfinished is saved as a draft on leaving and opens again from the drafts with its options. */
    @Test
    public void aVoteDraftOpensAgainWithItsOptions() throws Exception {
        signIn();
        // as the post button's vote entry opens it
        PostMainActivity3 editor = opened(Robolectric.buildActivity(PostMainActivity3.class,
                new Intent(RuntimeEnvironment.getApplication(), PostMainActivity3.class).putExtra("ENTRY_CODE", PostMainActivity3.VOTE))
                .setup().visible());
        // The id search over the whole window returns only a shown field, and it is polled until
        // the vote form has appeared.
        EditText option = await(() -> find(editor.getWindow().getDecorView(), R.id.et_vote_text));
        assertNotNull(option);
        option.setText("Blue");
        ((EditText) find(editor.getWindow().getDecorView(), R.id.et_title)).setText("Which colour next?");
        // As with a plain post, the exit button's dialog is confirmed to keep the vote as a draft.
        editor.findViewById(R.id.llayout_club_activity_postcommon_exit).performClick();
        Dialog ask = await(ShadowDialog::getLatestDialog);
        ask.findViewById(R.id.ll_common_dialog_confirm).performClick();
        assertNotNull(await(() -> editor.isFinishing() ? editor : null));

        MyDraftActivity drafts = Robolectric.buildActivity(MyDraftActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyDraftActivity.class)).setup().visible().get();
        // The vote's title is what the drafts list shows for it.
        TextView listed = await(() -> find(drafts.getWindow().getDecorView(), "Which colour next?"));
        assertNotNull(listed);
        // Climbs from the title to the view directly under the RecyclerView, the list row itself,
        // because the click that reopens a draft is on the row and not on its text.
        View row = listed;
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
        // Robolectric records started activities instead of launching them, so the intent is taken
        // from that record, then built by hand and recorded in opened so it is destroyed too.
        Intent edit = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(PostMainActivity3.class.getName(), edit.getComponent().getClassName());
        PostMainActivity3 reopened = opened(Robolectric.buildActivity(PostMainActivity3.class, edit).setup().visible());
        // The option typed before leaving must come back in the reopened form, which shows that
        // the draft kept its options and not just its title.
        assertNotNull(await(() -> find(reopened.getWindow().getDecorView(), "Blue")));
    }

    /** The drafts kept on the device, which the club gets on the member's next start, come back newest first. */
    @Test
    public void theDraftsKeptOnTheDeviceComeBackNewestFirst() {
        // No server or member is needed here; the test works on the device database directly.
        PostDraftDao kept = PostDraftDataBase.Companion.getInstance().postDraftDao();
        // Both rows share the key 4242 and differ only in saved time and data, with the older one
        // inserted first. subscribeOn plus blockingGet runs each insert on the io scheduler and
        // waits for it, so both rows exist before the read.
        kept.insert(new PostDraft(0, 4242, DraftType.Normal.getType(), "Mon Jan 05 10:00:00 UTC 2015", "older"))
                .subscribeOn(Schedulers.io()).blockingGet();
        kept.insert(new PostDraft(0, 4242, DraftType.Normal.getType(), "Mon Jan 05 11:00:00 UTC 2015", "newer"))
                .subscribeOn(Schedulers.io()).blockingGet();

        // getDraft is read for the same key 4242. Since the older row went in first, finding the
        // newer one at index 0 shows the order comes from the saved times, not from insertion
        // order.
        java.util.List<PostDraft> drafts = PostDraftUtil.Companion.getInstance().getDraft(4242).blockingGet();
        assertEquals("newer", drafts.get(0).getDraftData());
        assertEquals("older", drafts.get(1).getDraftData());
    }

    /**
     * Depth-first search for the first shown view with the given id. The cast to T is unchecked,
     * so a wrong type at the call site fails only when the result is used.
     */
    private static <T extends View> T find(View view, int id) {
        if (view.getId() == id && view.isShown()) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
