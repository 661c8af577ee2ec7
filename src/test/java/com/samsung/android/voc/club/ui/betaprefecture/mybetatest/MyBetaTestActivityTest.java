/*
 * Drives MyBetaTestActivity, the list of betas a member joined, against a local StandInServer. The
 * first test reaches the list from the beta area's joined count. The second opens the list
 * directly, then collects and uncollects posts, with a confirmation dialog guarding removal. Both
 * activity controllers are fields, so tearDown can pause, stop and destroy them and then idle the
 * looper before the server stops. It then clears the member and restores and reapplies the base
 * URLs saved in setUp. Unlike the exact-match finders elsewhere, find here matches a TextView
 * whose text contains the target.
 */
package com.samsung.android.voc.club.ui.betaprefecture.mybetatest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.login.UserInformationBean;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.ui.betaprefecture.BetaPrefectureActivity;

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
public class MyBetaTestActivityTest {
    private StandInServer server;
    private String[] bases;
    private ActivityController<BetaPrefectureActivity> area;
    private ActivityController<MyBetaTestActivity> mine;

    @Before
    public void setUp() {
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2};
    }

    @After
    public void tearDown() {
        // The list page is destroyed before the beta area that opened it. The looper is then idled
        // so work posted during destruction runs while the server is still up.
        if (mine != null) mine.pause().stop().destroy();
        if (area != null) area.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        if (server != null) server.stop();
        LoginUtils.setmUserBean(null);
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V2 = bases[1];
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    /**
     * Polls for up to about ten seconds, idling the main looper between tries. It returns null if
     * the supplier never yields a value.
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
     * Matches by substring, so a label with words around the target, such as "See 2 beta tests
     * joined", is found by "2 beta tests joined".
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown()) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The beta area's count of tests joined opens the member's list of the tests they joined, each of them (the list had no height and showed only the first). */
    @Test
    public void joinedCountOpensTheTestsTheMemberJoined() throws Exception {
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

        Intent intent = RouterCenter.create(RuntimeEnvironment.getApplication())
                .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/club/internaltestingarea").route();
        area = Robolectric.buildActivity(BetaPrefectureActivity.class, intent).setup().visible();
        // The count label is searched for on the area's decor view each time, because the view
        // tree is rebuilt as data arrives.
        TextView count = await(() -> find(area.get().getWindow().getDecorView(), "2 beta tests joined"));
        assertNotNull(count);
        count.performClick();
        // performClick only records the start, so the intent is read from the shadow and the page
        // is built from it by hand.
        Intent opened = shadowOf(area.get()).getNextStartedActivity();
        assertEquals(MyBetaTestActivity.class.getName(), opened.getComponent().getClassName());

        mine = Robolectric.buildActivity(MyBetaTestActivity.class, opened).setup().visible();
        View page = mine.get().getWindow().getDecorView();
        // The open test and the ended test the member joined must both appear, with each polled
        // separately. The test they did not join must be absent.
        assertNotNull(await(() -> find(page, "Camera app beta")));
        assertNotNull(await(() -> find(page, "Battery saver beta")));
        assertNull(find(page, "Keyboard beta"));
    }

    /** The row of the list that shows the given title. */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), title) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** A removal the member confirms removes the post they were asked about, after they declined it for another post. */
    @Test
    public void removingACollectionRemovesThePostConfirmed() throws Exception {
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
        mine = Robolectric.buildActivity(MyBetaTestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyBetaTestActivity.class)).setup().visible();
        RecyclerView list = mine.get().findViewById(R.id.recyclerView);
        // Both suppliers look up the row and re-read its count on each call, because rows may be
        // rebound after each server answer.
        Supplier<String> camera = () -> ((TextView) row(list, "Camera app beta").findViewById(R.id.tv_collections)).getText().toString();
        Supplier<String> battery = () -> ((TextView) row(list, "Battery saver beta").findViewById(R.id.tv_collections)).getText().toString();
        // Waiting for the second row means the list has loaded both posts before any click.
        assertNotNull(await(() -> row(list, "Battery saver beta")));
        row(list, "Camera app beta").findViewById(R.id.iv_collected).performClick();
        // The first click on each post collects it. The await holds until the server's answer
        // shows that post's count as 1.
        assertNotNull(await(() -> "1".equals(camera.get()) ? camera : null));
        row(list, "Battery saver beta").findViewById(R.id.iv_collected).performClick();
        assertNotNull(await(() -> "1".equals(battery.get()) ? battery : null));

        // asked to remove the camera's, the member declines; asked then for the battery's, they confirm
        Supplier<Dialog> asked = () -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest.isShowing() && latest.findViewById(R.id.ll_common_dialog_cancel) != null ? latest : null;
        };
        row(list, "Camera app beta").findViewById(R.id.iv_collected).performClick();
        await(asked).findViewById(R.id.ll_common_dialog_cancel).performClick();
        // Idling after the cancel lets the dismissal finish, so the next await sees the new dialog
        // rather than the one just closed.
        shadowOf(Looper.getMainLooper()).idle();
        row(list, "Battery saver beta").findViewById(R.id.iv_collected).performClick();
        await(asked).findViewById(R.id.ll_common_dialog_confirm).performClick();
        // The confirmed battery post drops to 0 while the declined camera post stays at 1. This
        // shows the confirm acted on the post most recently asked about.
        assertNotNull(await(() -> "0".equals(battery.get()) ? battery : null));
        assertEquals("1", camera.get());
    }
}
