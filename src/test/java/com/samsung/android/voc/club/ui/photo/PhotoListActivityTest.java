/*
 * Robolectric tests that open the photography board's screens from club web addresses through
 * RouterCenter, against the local server StandInServer starts. setUp initialises the club and
 * saves the V1 and V2 base URLs. Each test points those URLs at the server and re-initialises the
 * club. tearDown restores the URLs and re-initialises the club again. await and find poll the main
 * looper until a given post title shows, and also check that a title from another board does not
 * show.
 */
package com.samsung.android.voc.club.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.club.init.ClubInitializer;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PhotoListActivityTest {
    /**
     * Started by each test and stopped in tearDown when set.
     */
    private StandInServer server;
    /**
     * The V1 and V2 base URLs from before any test; tearDown reads them without a null check,
     * relying on setUp running first.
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
        // Re-initialises the club so it uses the restored addresses again.
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    /**
     * Polls for up to 10 seconds of wall time. idle runs only tasks already due and never moves
     * the simulated clock, so delayed posts do not run early here.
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
     * Depth-first search for the first shown TextView whose whole text equals the given text; null
     * if none.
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

    /** The photography board's web address opens its native picture list, which shows the board's posts. */
    @Test
    public void photoLinkListsThePhotographyBoardsPosts() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        // Both V1 and V2 go to the server's club paths before initClub rebuilds the clients.
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());

        Intent intent = RouterCenter.create(RuntimeEnvironment.getApplication())
                .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/photo?forumtopic=2").route();
        // The address must route to the native PhotoListActivity.
        assertEquals(PhotoListActivity.class.getName(), intent.getComponent().getClassName());
        PhotoListActivity activity = Robolectric.buildActivity(PhotoListActivity.class, intent).setup().visible().get();

        assertNotNull(await(() -> find(activity.getWindow().getDecorView(), "Night shots from the harbour")));
        // the other boards' posts are not the photography board's
        assertEquals(null, find(activity.getWindow().getDecorView(), "Which case do you use?"));
    }

    /** The photography home's address opens the photography home, which shows the board's posts. */
    @Test
    public void photoIndexLinkShowsThePhotographyPosts() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());

        Intent intent = RouterCenter.create(RuntimeEnvironment.getApplication())
                .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/photoindex").route();
        // The photography home address must route to PhotoActivity instead.
        assertEquals(PhotoActivity.class.getName(), intent.getComponent().getClassName());
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class, intent).setup().visible().get();

        assertNotNull(await(() -> find(activity.getWindow().getDecorView(), "Night shots from the harbour")));
        assertEquals(null, find(activity.getWindow().getDecorView(), "Which case do you use?"));
    }

    /** The picture list made anew from the state that the system kept in a parcel shows the board's posts again. */
    @Test
    public void photoListComesBackFromTheStateKeptForIt() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
        Intent intent = RouterCenter.create(RuntimeEnvironment.getApplication())
                .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/photo?forumtopic=2").route();
        org.robolectric.android.controller.ActivityController<PhotoListActivity> list =
                Robolectric.buildActivity(PhotoListActivity.class, intent).setup().visible();
        assertNotNull(await(() -> find(list.get().getWindow().getDecorView(), "Night shots from the harbour")));

        Bundle saved = new Bundle();
        // Saves the state, then runs pause, stop and destroy, as the system does before it remakes
        // an activity.
        list.saveInstanceState(saved).pause().stop().destroy();
        // Writing the bundle to a Parcel and reading it back checks that the saved state survives
        // parcelling. The test's class loader is used to unpack the classes in it.
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(saved);
        parcel.setDataPosition(0);
        Bundle kept = parcel.readBundle(getClass().getClassLoader());
        // setup with the bundle passes it to onCreate and onRestoreInstanceState of the new
        // activity.
        PhotoListActivity again = Robolectric.buildActivity(PhotoListActivity.class, intent).setup(kept).visible().get();
        assertNotNull(await(() -> find(again.getWindow().getDecorView(), "Night shots from the harbour")));
        // Recycles the parcel only after the bundle read from it has been used.
        parcel.recycle();
    }
}
