/*
 * Drives the club's leave flow end to end under Robolectric. The settings screen's leave entry
 * opens the tips screen, and its confirmed dialog starts the phone-verify screen. That screen's
 * send and leave buttons talk to a StandInServer whose address replaces the club's base URLs.
 * Static state shared with other tests is the main looper, RxJava's scheduler handlers,
 * LoginUtils' signed-in user and CommonConfig's URLs, and tearDown puts each back, so setUp must
 * run first to record the URLs. Robolectric does not launch activities by itself, so each screen
 * is built from the intent its predecessor started.
 */
package com.samsung.android.voc.club.ui.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;

import com.samsung.android.voc.R;
import com.samsung.android.voc.app.setting.ConfigActivity;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.sec.android.voc.router.ScRouter;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LeaveServerTest {
    /**
     * Started inside the test; it stays null when a test fails before starting it, which is why
     * tearDown checks it.
     */
    private StandInServer server;
    /**
     * The V1 and V2 base URLs as they stood before the test, in that order, so tearDown can
     * restore them.
     */
    private String[] bases;

    @Before
    public void setUp() {
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2};
    }

    @After
    public void tearDown() {
        // Passing null removes the test's handlers, so later tests get RxJava's default
        // computation and IO schedulers again.
        RxJavaPlugins.setComputationSchedulerHandler(null);
        RxJavaPlugins.setIoSchedulerHandler(null);
        if (server != null) server.stop();
        LoginUtils.setmUserBean(null);
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V2 = bases[1];
        // Run after the URLs are restored, just as the test runs it after pointing them at the
        // server, so the club is set up again with the original addresses.
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    /**
     * Polls the supplier until it gives non-null, running the main looper's queued work and
     * sleeping 20 ms between tries. After 10 seconds it gives up and returns null, so callers
     * assert non-null; at most about 500 tries fit in that window.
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
     * Depth-first search of the preference tree for the first preference whose title equals the
     * text, where a nested group is searched before the siblings after it. A null title becomes
     * "null" through String.valueOf, so it matches no real title. Returns null when nothing
     * matches, and the caller's performClick then fails the test.
     */
    private static Preference titled(PreferenceGroup group, String title) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference p = group.getPreference(i);
            if (title.contentEquals(String.valueOf(p.getTitle()))) return p;
            if (p instanceof PreferenceGroup) {
                Preference found = titled((PreferenceGroup) p, title);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A signed-in member leaves the club from the settings: confirmed, their login info names
     * their phone, so the code texted to it is asked, and once checked their account is withdrawn,
     * their sign-in forgotten and the app closed.
     */
    @Test
    public void aMemberWithAPhoneLeavesWithTheCodeTextedToIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StandInServer.start().pointProgramAtIt();
        // The club's base URLs become the server's club address with "v1/" and "v2/" appended, and
        // initClub must follow so the club picks them up.
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(app);
        UserLoginBean member = new UserLoginBean();
        member.setToken("member-token");
        // A bean carrying a token is what makes LoginUtils treat the member as signed in.
        LoginUtils.setmUserBean(member);

        ScRouter.init(app);
        new ScRouter.Builder("voc://view/setting").setUri(Uri.parse("voc://view/setting")).setDataBundle(new Bundle()).buildAndNavigate(app);
        shadowOf(Looper.getMainLooper()).idle();
        // Built from the intent the router started, after the idle above let the navigation run.
        ConfigActivity settings = Robolectric.buildActivity(ConfigActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragmentCompat list = (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.container);
        titled(list.getPreferenceScreen(), app.getString(R.string.setting_leave_content)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ActivityController<LeaveServerTipsActivity> tips =
                Robolectric.buildActivity(LeaveServerTipsActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        try {
            tips.get().findViewById(R.id.tv_leave_server).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The start can come only after asynchronous work behind the dialog's confirm, so it
            // is awaited rather than read at once.
            Intent asked = await(() -> shadowOf(app).getNextStartedActivity());
            assertNotNull(asked);
            assertEquals(LeaveServerActivity.class.getName(), asked.getComponent().getClassName());

            // the screen's buttons take one tap a second: its clock is this one
            TestScheduler clock = new TestScheduler();
            // Set before the screen is built so the streams it sets up take the test clock;
            // virtual time then moves only through advanceTimeBy.
            RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
            LeaveServerActivity leave = Robolectric.buildActivity(LeaveServerActivity.class, asked).setup().get();
            leave.findViewById(R.id.btn_send_v_code).performClick();
            // textedCode stays null until the server has sent a code to that number, so this waits
            // for the send request to reach it.
            String code = await(() -> server.textedCode("13800138000"));
            assertNotNull(code);

            // a wrong code leaves the member in
            ((EditText) leave.findViewById(R.id.et_phone_verify)).setText("000000".equals(code) ? "111111" : "000000");
            // the user data is removed on the caller's thread, so none of it is in flight at the end
            RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
            // Toasts are compared by identity, so the wait below ends only once a toast other than
            // this one has been shown.
            Toast before = ShadowToast.getLatestToast();
            leave.findViewById(R.id.tv_club_phone_leave_server).performClick();
            assertNotNull(await(() -> ShadowToast.getLatestToast() != before ? true : null));
            assertEquals("wrong code", ShadowToast.getTextOfLatestToast());
            // With the wrong code the server must not have withdrawn the member, and the screen
            // must stay open.
            assertFalse(server.clubMemberWithdrawn());
            assertFalse(leave.isFinishing());

            // The first leave tap happened at virtual time zero; moving the clock 2 seconds takes
            // it past the one-second window, so the second tap is not swallowed.
            clock.advanceTimeBy(2, TimeUnit.SECONDS);
            ((EditText) leave.findViewById(R.id.et_phone_verify)).setText(code);
            leave.findViewById(R.id.tv_club_phone_leave_server).performClick();
            // Finishing is the last step awaited, and by then the withdrawal, the cleared sign-in
            // and the process kill are expected to have happened.
            assertNotNull(await(() -> leave.isFinishing() ? true : null));
            assertTrue(server.clubMemberWithdrawn());
            assertNull(LoginUtils.getmUserBean());
            assertTrue(leave.isFinishing());
            // ShadowProcess only records the kill, so the test JVM keeps running.
            assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        } finally {
            // Runs even when an assertion fails, so the tips screen is torn down and its pending
            // work drained before the next test.
            tips.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
