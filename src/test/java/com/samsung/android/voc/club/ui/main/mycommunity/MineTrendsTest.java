package com.samsung.android.voc.club.ui.main.mycommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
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
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.app.home.integration.HomeTab;
import com.samsung.android.voc.app.initialize.InitializeUtils;
import com.sec.android.voc.router.ScRouter;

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
public class MineTrendsTest {
    private StandInServer server;
    /**
     * BASE_URL_V1 and BASE_URL_V4 before the test, in that order; the test repoints both.
     */
    private String[] bases;
    private org.robolectric.android.controller.ActivityController<? extends Activity> main;

    @Before
    public void setUp() {
        // the main screen's tabs keep their pages until a main screen closes
        HomeTab.Companion.resetTabs();
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V4};
    }

    @After
    public void tearDown() {
        if (main != null) main.pause().stop().destroy();
        if (server != null) server.stop();
        LoginUtils.setmUserBean(null);
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V4 = bases[1];
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    /**
     * Unlike a plain idle, idleFor advances the main looper's clock 20 ms per round, so tasks
     * posted with a short delay also run. It returns the first non-null value, or null after ten
     * seconds.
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
     * Matches a shown TextView whose text contains the given text and whose height is above zero,
     * so the view must already be laid out. For example, a view reading "Total activity: 3"
     * matches "activity: 3". Returns the first match depth-first, or null.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown()
                && view.getHeight() > 0) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The Mine tab's trends list the member's fold community posts; one deleted there leaves the list and the count. */
    @Test
    public void aPostDeletedFromTheMinesTrendsLeavesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        InitializeUtils.initIfIntroUnchecked(app);
        CommonData.getInstance().setIntroChecked();
        CommonData.getInstance().setSecondaryIntroChecked(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        server = StandInServer.start().pointProgramAtIt();
        // Trends use both API versions, so both point at the server before initClub.
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V4 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v4/";
        ClubInitializer.initClub(app);
        UserLoginBean member = new UserLoginBean();
        member.setToken("member-token");
        UserInformationBean info = new UserInformationBean();
        info.setUId(7);
        info.setUserName("member");
        member.setUserinfo(info);
        LoginUtils.setmUserBean(member);

        String link = "voc://view/normalMain?tab=MINE";
        ScRouter.init(app);
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(app);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        main = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().visible();
        View root = main.get().getWindow().getDecorView();
        TextView newest = await(() -> find(root, "Reading on the big screen"));
        assertNotNull(newest);
        TextView total = main.get().findViewById(R.id.club_z_tv_total);
        // The seeded trends total three before the delete.
        assertEquals("Total activity: 3", total.getText().toString());

        ((View) newest.getParent()).findViewById(R.id.club_z_tv_del).performClick();
        // Idling shows the confirmation dialog, and getLatestDialog returns it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog asked = ShadowDialog.getLatestDialog();
        assertNotNull(asked);
        asked.findViewById(R.id.ll_common_dialog_confirm).performClick();
        // The count is awaited first; after it drops to 2, an older post must still show and the
        // deleted one must be gone.
        assertNotNull(await(() -> "Total activity: 2".contentEquals(total.getText()) ? total : null));
        assertNotNull(await(() -> find(root, "Sunset from a half-open phone")));
        assertEquals(null, find(root, "Reading on the big screen"));
    }
}
