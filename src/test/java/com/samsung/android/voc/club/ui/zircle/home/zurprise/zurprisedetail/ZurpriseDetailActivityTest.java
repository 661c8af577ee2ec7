/*
 * Opens ZurpriseDetailActivity from a /zurprisedetail/81 address routed through RouterCenter
 * against a StandInServer, then taps another surprise in the page's list. One test checks that the
 * page's title switches to the tapped surprise. The other recreates the activity first and checks
 * that the tap loads that surprise's address in the page's WebView. tearDown ends the activity
 * held in detail, drains the looper, stops the server and restores the club's bases.
 */
package com.samsung.android.voc.club.ui.zircle.home.zurprise.zurprisedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.CommonConfig;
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
import org.robolectric.android.controller.ActivityController;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ZurpriseDetailActivityTest {
    private StandInServer server;
    private String[] bases;
    /**
     * Controller for the page; after recreate it holds a new activity instance, so get() has to be
     * called again afterwards.
     */
    private ActivityController<ZurpriseDetailActivity> detail;

    @Before
    public void setUp() {
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V4};
    }

    @After
    public void tearDown() {
        if (detail != null) detail.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        if (server != null) server.stop();
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V4 = bases[1];
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    /**
     * Polls found for up to about 10 seconds, idling the main looper and sleeping 20 ms between
     * tries; it returns null on timeout.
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
     * Depth-first search for the first shown TextView whose text equals text exactly, or null.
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

    /**
     * Returns the first WebView met depth-first, checking a view before its children, or null when
     * the tree has none.
     */
    private static WebView findWeb(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWeb(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A surprise's address lists the fold devices' surprises; another one tapped is the page's surprise then. */
    @Test
    public void surpriseLinkListsTheSurprisesAndSwitchesToOneTapped() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V4 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v4/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());

        Intent intent = RouterCenter.create(RuntimeEnvironment.getApplication())
                .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/zurprisedetail/81").route();
        // The trailing 81 in the path is the surprise the page opens on, and the route must land
        // on this activity.
        assertEquals(ZurpriseDetailActivity.class.getName(), intent.getComponent().getClassName());
        detail = Robolectric.buildActivity(ZurpriseDetailActivity.class, intent).setup().visible();
        View page = detail.get().getWindow().getDecorView();

        // Waits for the other surprise's title to appear in the page's list.
        TextView other = await(() -> find(page, "Winter tea party"));
        assertNotNull(other);
        ((View) other.getParent()).findViewById(R.id.img).performClick();
        // Runs the work the tap queued before the title is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The page's title view must now show the tapped surprise.
        assertEquals("Winter tea party", ((TextView) detail.get().findViewById(R.id.title)).getText().toString());
    }

    /** Once the system has recreated the page, another surprise tapped opens in its browser. */
    @Test
    public void recreatedPageShowsTheSurpriseTapped() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V4 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v4/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());

        Intent intent = RouterCenter.create(RuntimeEnvironment.getApplication())
                .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/zurprisedetail/81").route();
        detail = Robolectric.buildActivity(ZurpriseDetailActivity.class, intent).setup().visible();
        // recreate destroys the activity and builds a new one, so page is taken from detail.get()
        // only after this call.
        detail.recreate();
        View page = detail.get().getWindow().getDecorView();

        TextView other = await(() -> find(page, "Winter tea party"));
        assertNotNull(other);
        ((View) other.getParent()).findViewById(R.id.img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getLastLoadedUrl gives the last address the shadowed WebView was asked to load; the test
        // expects the tapped surprise's path, with id 82.
        String loaded = shadowOf(findWeb(page)).getLastLoadedUrl();
        assertTrue(loaded, loaded != null && loaded.contains("/zurprisedetail/82"));
    }
}
