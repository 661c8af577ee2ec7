package com.samsung.android.voc.club.ui.main.tips;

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
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.login.UserInformationBean;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.club.init.ClubInitializer;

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
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TipsActivityTest {
    private StandInServer server;
    /**
     * BASE_URL_V1 and BASE_URL_V2 before the test, restored in tearDown.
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
     * Polls until the supplier returns non-null or ten seconds pass, idling the main looper and
     * sleeping 20 ms each round; returns null on timeout.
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
     * Depth-first search for the first shown TextView whose text equals the given text exactly;
     * null if none.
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

    /** The tips list's web address opens the tips through the club's router, which lists the tips board's posts. */
    @Test
    public void tipsRoutedFromTheirAddressListTheTipsBoardsPosts() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());

        // RouterCenter maps the tips list address on SERVER_HOST_APP to an intent without starting
        // it, and the test then builds the activity from that intent.
        Intent intent = RouterCenter.create(RuntimeEnvironment.getApplication())
                .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/tipslist")
                .route();
        assertEquals(TipsActivity.class.getName(), intent.getComponent().getClassName());
        Activity tips = Robolectric.buildActivity(TipsActivity.class, intent).setup().visible().get();
        View root = tips.getWindow().getDecorView();
        assertNotNull(await(() -> find(root, "Three gestures worth learning")));
        // A title that shows elsewhere must not be in the tips list.
        assertNull(find(root, "A month with the new phone"));
    }

    /** The collection star of the row that shows the title. */
    private static ImageView star(View root, String title) {
        // Walks up from the title until an ancestor holds a collection star, which is the title's
        // row. The title must already be shown, because find returns null otherwise.
        View row = find(root, title);
        while (row.findViewById(R.id.iv_collected) == null) row = (View) row.getParent();
        return row.findViewById(R.id.iv_collected);
    }

    /** The button of the dialog shown last, once it shows. */
    private static View button(int id) {
        // Null until a dialog exists and is showing, so await keeps polling, and a dismissed
        // earlier dialog is not taken for the new one.
        Dialog shown = ShadowDialog.getLatestDialog();
        return shown == null || !shown.isShowing() ? null : shown.findViewById(id);
    }

    private static boolean collected(ImageView star) {
        // Robolectric's drawable shadow records the resource the drawable came from; star-on means
        // the tip is collected.
        return shadowOf(star.getDrawable()).getCreatedFromResId() == R.mipmap.club_ic_zme_detail_star_on;
    }

    /**
     * A member who collected two tips backs out of the first one's cancel dialog, then confirms the
     * second one's: the second tip's collection is cancelled and the first one's kept.
     */
    @Test
    public void cancellingACollectionTakesTheTipItsDialogWasOpenedFor() throws Exception {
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
        // a second tip on the board, as a member posts one
        HttpURLConnection posted = (HttpURLConnection) new URL(CommonConfig.BASE_URL_V1 + "post/publishpost").openConnection();
        posted.setDoOutput(true);
        posted.getOutputStream().write("token=member-token&FId=6&Title=Two+hands+on+the+keyboard".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, posted.getResponseCode());

        Intent intent = RouterCenter.create(RuntimeEnvironment.getApplication())
                .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/tipslist")
                .route();
        Activity tips = Robolectric.buildActivity(TipsActivity.class, intent).setup().visible().get();
        View root = tips.getWindow().getDecorView();
        // The newly posted tip must be listed before any star is tapped.
        assertNotNull(await(() -> find(root, "Two hands on the keyboard")));
        star(root, "Three gestures worth learning").performClick();
        // The supplier returns true once the star is on, or null to keep waiting; the return value
        // is not needed.
        await(() -> collected(star(root, "Three gestures worth learning")) ? true : null);
        star(root, "Two hands on the keyboard").performClick();
        await(() -> collected(star(root, "Two hands on the keyboard")) ? true : null);
        // a star takes one tap a second
        Thread.sleep(1100);

        // Both tips are collected now, so this tap opens a cancel dialog, and the member backs out
        // of it.
        star(root, "Three gestures worth learning").performClick();
        await(() -> button(R.id.ll_common_dialog_cancel)).performClick();
        // Idling lets the dismissal finish before the second tip's dialog is opened.
        shadowOf(Looper.getMainLooper()).idle();
        star(root, "Two hands on the keyboard").performClick();
        await(() -> button(R.id.ll_common_dialog_confirm)).performClick();
        // The supplier is inverted here: polling goes on until the star turns off.
        await(() -> collected(star(root, "Two hands on the keyboard")) ? null : true);
        assertEquals(false, collected(star(root, "Two hands on the keyboard")));
        // The first tip stays collected, so the confirm acted on the second tip, whose dialog it
        // was.
        assertEquals(true, collected(star(root, "Three gestures worth learning")));
    }
}
