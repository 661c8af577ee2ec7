/*
 * Two checks on the Explore page's feed run against a StandInServer whose answers are slowed to
 * 300 ms. setUp saves process-wide state: the usability log singleton and the club base URLs. The
 * test then points the club at the server and opens the main screen on the Explore tab through its
 * router link. It scrolls the feed to its last row until a load-more begins and ends. tearDown
 * closes the activity and server and puts the saved state back, re-running the club initialisation
 * so later tests see the original bases.
 */
package com.samsung.android.voc.app.home.integration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.app.initialize.InitializeUtils;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogManager;
import com.sec.android.voc.router.ScRouter;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StandInServer;

/**
 * The Explore page's feed loads more as it is scrolled to its end; the page past the last post
 * closes the loading (no more posts) instead of leaving it loading.
 */
@RunWith(RobolectricTestRunner.class)
public class ExploreFeedEndTest {
    /**
     * Started inside the test, so it stays null if the test fails before that point; tearDown
     * checks for this.
     */
    private StandInServer server;
    private String[] bases;
    /**
     * The main screen, built from the intent the router records; tearDown drives it through pause,
     * stop and destroy.
     */
    private ActivityController<? extends Activity> main;
    /**
     * The UsabilityLogManager singleton as it stood before the test, put back in tearDown because
     * the main screen can replace it.
     */
    private Object usabilityLogBefore;

    @Before
    public void setUp() throws Exception {
        // Static field, so the reflective get takes null as its target object.
        usabilityLogBefore = usabilityLog().get(null);
        HomeTab.Companion.resetTabs();
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        // The test overwrites these three static fields, so their previous values are kept here in
        // index order V1, V2, V4 for tearDown.
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2, CommonConfig.BASE_URL_V4};
    }

    @After
    public void tearDown() throws Exception {
        // The null checks let tearDown run after a failure that came before the activity or server
        // existed.
        if (main != null) main.pause().stop().destroy();
        if (server != null) server.stop();
        HomeTab.Companion.resetTabs();
        usabilityLog().set(null, usabilityLogBefore);
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V2 = bases[1];
        CommonConfig.BASE_URL_V4 = bases[2];
        // Runs after the bases are restored, in the same order the test uses (bases first, then
        // initClub).
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    /**
     * Gives reflective access to the private static sInstance field, for both the save in setUp
     * and the restore in tearDown.
     */
    private static Field usabilityLog() throws NoSuchFieldException {
        Field field = UsabilityLogManager.class.getDeclaredField("sInstance");
        field.setAccessible(true);
        return field;
    }

    /**
     * Depth-first search of the view tree that returns the first RecyclerView in pre-order, or
     * null when the tree holds none.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void thePagePastTheLastPostEndsTheLoading() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Intro flags are set so the router opens the main screen itself and not an intro screen
        // ahead of it.
        InitializeUtils.initIfIntroUnchecked(app);
        CommonData.getInstance().setIntroChecked();
        CommonData.getInstance().setSecondaryIntroChecked(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // answers take a phone network's time: a page past the end asked for and answered within
        // one look at the feed would leave its loading unseen
        server = StandInServer.start().latency(300).pointProgramAtIt();
        // The property is read after pointProgramAtIt and joined to the version segments with no
        // separator, so the base must already end in a slash.
        String club = System.getProperty(StandInServer.CLUB_PROPERTY);
        CommonConfig.BASE_URL_V1 = club + "v1/";
        CommonConfig.BASE_URL_V2 = club + "v2/";
        CommonConfig.BASE_URL_V4 = club + "v4/";
        // Re-initialised after the bases change so the club requests go to the server.
        ClubInitializer.initClub(app);

        String link = "voc://view/normalMain?tab=EXPLORE";
        ScRouter.init(app);
        // Robolectric records the activity the router starts instead of launching it; idling the
        // looper lets the navigation finish so the recorded intent can be taken.
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(app);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The activity class is loaded from the intent's component. visible() attaches its window
        // so views get laid out and report as shown.
        main = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().visible();

        // the seeded posts fit one page: the feed scrolled to its end asks for the next page, which is past the end
        PtrClassicFrameLayout feed = null;
        boolean asked = false;
        // The loop stops once a load-more has been seen and has then finished, or after 30 s of
        // wall time. The condition reads feed only when asked is true, and asked becomes true only
        // on a pass that found the feed.
        for (long end = System.currentTimeMillis() + 30_000; !(asked && !feed.isLoadingMore()) && System.currentTimeMillis() < end; ) {
            // Moves the main looper's clock forward 50 ms per pass and runs the tasks that fall
            // due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            feed = main.get().findViewById(R.id.club_home_refreshLayout);
            if (feed == null) continue;
            RecyclerView posts = list(feed);
            if (posts != null && posts.getAdapter() != null && posts.getAdapter().getItemCount() > 0) {
                // Scrolling to the last item is what makes the feed ask for its next page.
                posts.scrollToPosition(posts.getAdapter().getItemCount() - 1);
            }
            // The or-assignment keeps a loading state seen on any earlier pass.
            asked |= feed.isLoadingMore();
            // Real sleep so the server's 300 ms answers can arrive on their own threads between
            // looper passes.
            Thread.sleep(20);
        }
        assertTrue("the feed never asked for more", asked);
        assertFalse("the feed is still loading past its end", feed.isLoadingMore());
        // Load-more being off, and not just finished, shows the feed closed its loading as having
        // no more posts.
        assertFalse(feed.isLoadMoreEnable());
    }
}
