package com.samsung.android.voc.club.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.login.UserInformationBean;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.sec.android.voc.router.ScRouter;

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
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MsgMineTest {
    private StandInServer server;
    private String[] bases;
    /**
     * The currently open inbox; openInbox replaces it, and tearDown destroys whichever one is
     * left.
     */
    private ActivityController<MsgActivity> inbox;

    @Before
    public void setUp() {
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2};
    }

    @After
    public void tearDown() {
        if (inbox != null) inbox.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        if (server != null) server.stop();
        LoginUtils.setmUserBean(null);
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V2 = bases[1];
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    private static <T> T await(Supplier<T> found) throws InterruptedException {
        T result = found.get();
        // Polls every 20 ms with main-looper idling for up to 10 seconds, returning null on
        // timeout.
        for (long end = System.currentTimeMillis() + 10_000; result == null && System.currentTimeMillis() < end; result = found.get()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result;
    }

    private static TextView find(View view, String text) {
        // Unlike the exact match in the other tests, this accepts any shown TextView whose text
        // contains the string, as message rows may carry more text around the phrase.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown()) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Navigates the link through ScRouter and takes the resulting intent from the application's
     * started activities. It checks the intent targets MsgActivity, destroys any previous inbox,
     * and returns the decor view of a freshly built, visible one.
     */
    private View openInbox() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String link = "voc://club/activity";
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(app);
        // Idling lets the router's navigation run, so the started intent is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MsgActivity.class.getName(), started.getComponent().getClassName());
        // The previous inbox goes down first, so only one MsgActivity is alive and the second
        // opening loads the list anew.
        if (inbox != null) inbox.pause().stop().destroy();
        inbox = Robolectric.buildActivity(MsgActivity.class, started).setup().visible();
        return inbox.get().getWindow().getDecorView();
    }

    /**
     * The activity link lists the messages about the member's activity; one selected and deleted
     * in the list's edit mode is gone from it, also when the inbox opens again.
     */
    @Test
    public void activityMessageDeletedLeavesTheList() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
        UserLoginBean member = new UserLoginBean();
        member.setToken("member-token");
        UserInformationBean info = new UserInformationBean();
        info.setUId(7);
        info.setUserName("member");
        member.setUserinfo(info);
        LoginUtils.setmUserBean(member);
        // ScRouter is initialised after the member is signed in and before openInbox needs it to
        // resolve the link.
        ScRouter.init(RuntimeEnvironment.getApplication());

        View page = openInbox();
        TextView follow = await(() -> find(page, "tester started following you"));
        assertNotNull(follow);
        // Both messages must be listed first, so their later difference comes from the delete.
        assertNotNull(find(page, "tester replied to your post"));

        // The first press on the header's right button enters edit mode; the second, below, asks
        // to delete the selection.
        page.findViewById(R.id.tv_head_right).performClick();
        View row = follow;
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.cb_llayout).performClick();
        page.findViewById(R.id.tv_head_right).performClick();
        // The confirmation dialog may show later, so the latest dialog is polled for.
        Dialog asked = await(ShadowDialog::getLatestDialog);
        asked.findViewById(R.id.ll_common_dialog_confirm).performClick();
        String deleted = inbox.get().getString(R.string.club_msg_delete_success);
        // Waits for the delete-success toast; the supplier returns the text only when it matches,
        // so null means it never showed.
        assertNotNull(await(() -> deleted.equals(ShadowToast.getTextOfLatestToast()) ? deleted : null));

        View again = openInbox();
        assertNotNull(await(() -> find(again, "tester replied to your post")));
        // In the reopened inbox the reply message shows again while the deleted follow message
        // does not.
        assertNull(find(again, "tester started following you"));
    }

    /**
     * Shared set-up for the later tests: redirects both bases to a new server, re-runs initClub,
     * signs in member 7 and initialises ScRouter.
     */
    private void signInAtStandIn() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
        UserLoginBean member = new UserLoginBean();
        member.setToken("member-token");
        UserInformationBean info = new UserInformationBean();
        info.setUId(7);
        info.setUserName("member");
        member.setUserinfo(info);
        LoginUtils.setmUserBean(member);
        ScRouter.init(RuntimeEnvironment.getApplication());
    }

    /** The inbox made again (as on rotation) still puts the activity list into edit mode. */
    @Test
    public void inboxMadeAgainStillEdits() throws Exception {
        signInAtStandIn();
        View page = openInbox();
        assertNotNull(await(() -> find(page, "tester started following you")));

        // recreate() stands in for a rotation; the rebuilt activity must reload the list and keep
        // edit mode working.
        inbox.recreate();
        View again = inbox.get().getWindow().getDecorView();
        assertNotNull(await(() -> find(again, "tester started following you")));
        again.findViewById(R.id.tv_head_right).performClick();
        // Edit mode is detected by the all-select bar becoming visible.
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_all_select).getVisibility());
    }

    /** A message whose deletion fails (the server out of reach) stays in the list. */
    @Test
    public void activityMessageStaysWhenDeletingFails() throws Exception {
        signInAtStandIn();
        View page = openInbox();
        TextView follow = await(() -> find(page, "tester started following you"));
        assertNotNull(follow);

        page.findViewById(R.id.tv_head_right).performClick();
        View row = follow;
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.cb_llayout).performClick();
        page.findViewById(R.id.tv_head_right).performClick();
        Dialog asked = await(ShadowDialog::getLatestDialog);
        // The server stops after the dialog is up but before confirm, so only the delete request
        // fails; setting the field to null keeps tearDown from stopping it twice.
        server.stop();
        server = null;
        // Counts the toasts so far, so a new toast after confirm marks that the failed delete was
        // handled.
        int toasts = ShadowToast.shownToastCount();
        asked.findViewById(R.id.ll_common_dialog_confirm).performClick();
        assertNotNull(await(() -> ShadowToast.shownToastCount() > toasts ? toasts : null));
        // One more idle runs any list update still queued after the toast before checking the row
        // is still there.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(find(page, "tester started following you"));
    }
}
