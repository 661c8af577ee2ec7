/*
 * Signs a member in through the account sign-in and checks that the rewards guide dialog follows
 * once a club screen is on top. The test points both club bases at a StandInServer, sets the
 * member's runtime mode on the server, and makes the running-task list report the main screen as
 * top. It then runs the sign-in, waits for a GlobalDialogActivity intent, and builds that
 * activity. tearDown destroys the dialog, stops the server, clears the member and restores the
 * bases saved in setUp.
 */
package com.samsung.android.voc.club.ui.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.voc.app.home.integration.OneHomeActivity;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.ui.login.manager.SamsLoginManager;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;

import java.util.Collections;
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
public class SignInPopUpTest {
    private StandInServer server;
    /**
     * Both base addresses, held in the order tearDown writes them back: index 0 for v1 and index 1
     * for v2.
     */
    private String[] bases;
    private ActivityController<GlobalDialogActivity> popUp;

    @Before
    public void setUp() {
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2};
    }

    @After
    public void tearDown() {
        if (popUp != null) popUp.destroy();
        if (server != null) server.stop();
        LoginUtils.setmUserBean(null);
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V2 = bases[1];
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    /**
     * The same polling as the other waits but with a 15-second limit, about 750 tries at 20 ms
     * each. It returns null on timeout.
     */
    private static <T> T await(Supplier<T> found) throws InterruptedException {
        T result = found.get();
        for (long end = System.currentTimeMillis() + 15_000; result == null && System.currentTimeMillis() < end; result = found.get()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result;
    }

    /**
     * A tester member (mode 2) who has not joined rewards signs in with their account on another
     * maker's phone: once a club screen is in front (the main screen), the rewards guide pops up.
     */
    @Test
    public void aTesterNotInRewardsGetsTheRewardsGuideAfterSigningIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(app);
        // The mode is set on the server before sign-in, so the profile the sign-in fetches can
        // carry it. The assertion after the wait checks that it arrived.
        server.setClubMemberRuntimeMode(2);
        // the new member's guide was seen; the main screen is the task's top
        SharedPreferencesUtils.saveBoolean(app, "IS_FRIST_LOGIN", false);
        // A single running task whose top activity is the main screen. The shadow ActivityManager
        // reports this list to any caller that asks for running tasks.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, OneHomeActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        // the account sign-in's answer, as the club's sign-in takes it off the account server
        SharedPreferencesUtils.saveData(app, "user_info", "user_access_token", "account-token");
        // A bare activity, created and resumed, serves as the screen the sign-in runs from.
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Starts the club sign-in with the account token saved above and a loopback address as its
        // arguments.
        SamsLoginManager.getInstance().pengtaiLogin(screen, "account-token", "127.0.0.1");

        // Started intents of other classes are read off and dropped, and only a
        // GlobalDialogActivity intent is returned. An empty queue yields null, so polling goes on.
        Intent opened = await(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            return next == null || next.getComponent().getClassName().equals(GlobalDialogActivity.class.getName()) ? next : null;
        });
        assertNotNull(opened);
        // The member bean that the sign-in installed carries the mode the server was given.
        assertEquals(2, LoginUtils.getmUserBean().getUserinfo().getRuntimeMode());
        popUp = Robolectric.buildActivity(GlobalDialogActivity.class, opened).setup();
        // Building the activity is what shows the dialog, so it must be showing and must hold the
        // confirm view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.ll_common_dialog_confirm));
    }
}
