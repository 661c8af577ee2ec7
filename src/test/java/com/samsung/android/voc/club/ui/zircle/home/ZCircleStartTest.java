/*
 * Runs the program's launch path with the device model set to fold-2 and follows each activity it
 * starts, one hop at a time, until ZHomeActivity appears; it then checks that the last hop started
 * ZHomeActivity and OneHomeActivity, in that order. The club's v4 base, and the club API
 * singleton's own copy of it, are pointed at a StandInServer first. tearDown ends every activity
 * in opened, stops the server, restores the base and, through reflection, clears the state that
 * HomeController holds between starts.
 */
package com.samsung.android.voc.club.ui.zircle.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.samsung.android.voc.app.LauncherActivity;
import com.samsung.android.voc.app.home.HomeController;
import com.samsung.android.voc.app.home.integration.OneHomeActivity;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.app.initialize.InitializeUtils;
import com.samsung.android.voc.app.initialize.zircle.ClubApiCallImpl;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ZCircleStartTest {
    private StandInServer server;
    private String base;
    /**
     * Every activity the test builds, in build order, so that tearDown can take each one down.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        base = CommonConfig.BASE_URL_V4;
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<? extends Activity> each : opened) each.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        if (server != null) server.stop();
        CommonConfig.BASE_URL_V4 = base;
        // the start's check of this device's model is kept by the program's one HomeController
        Field open = HomeController.class.getDeclaredField("shouldOpenZCircle");
        open.setAccessible(true);
        open.setBoolean(HomeController.getInstance(), false);
        // checkingState is an AtomicInteger held by the singleton; its value is set back to 0 and
        // the field itself is not replaced.
        Field state = HomeController.class.getDeclaredField("checkingState");
        state.setAccessible(true);
        ((AtomicInteger) state.get(HomeController.getInstance())).set(0);
    }

    /** On a fold device the club names, the program's start opens the fold community over the main screen. */
    @Test
    public void startOnAFoldDeviceOpensTheFoldCommunityOverTheMainScreen() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V4 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v4/";
        // the program's one club API client keeps the base it was first built with
        Field club = ClubApiCallImpl.class.getDeclaredField("clubBaseUrlV4");
        club.setAccessible(true);
        club.set(ClubApiCallImpl.Companion.getInstance(), CommonConfig.BASE_URL_V4);
        ShadowBuild.setModel("fold-2");
        Application app = RuntimeEnvironment.getApplication();
        InitializeUtils.initIfIntroUnchecked(app);
        CommonData.getInstance().setIntroChecked();
        CommonData.getInstance().setSecondaryIntroChecked(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, LauncherActivity.class);
        // setup() drives the launcher through create, start and resume; whatever it starts is then
        // read from the application's shadow.
        opened.add(Robolectric.buildActivity(LauncherActivity.class, launch).setup());
        List<String> started = new ArrayList<>();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // At most 6 hops; the loop also stops when the last hop started nothing or when its starts
        // include ZHomeActivity.
        for (int hop = 0; intent != null && hop < 6 && !started.contains(ZHomeActivity.class.getName()); hop++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            opened.add(Robolectric.buildActivity(type, intent).setup());
            // Thirty rounds of 250 ms of looper time plus 100 ms of real sleep give each hop 7.5 s
            // of simulated time and about 3 s for work on other threads.
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                Thread.sleep(100);
            }
            // the latest started comes first
            started.clear();
            // Every intent started during the hop is drained into started, and the last one
            // drained is the one built on the next hop.
            intent = null;
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                started.add(next.getComponent().getClassName());
                intent = next;
            }
        }
        // The final hop's starts must be exactly these two, in this order.
        assertEquals(List.of(ZHomeActivity.class.getName(), OneHomeActivity.class.getName()), started);
    }
}
