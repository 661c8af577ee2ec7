/*
 * Routes the club's board address to the latest-posts screen and waits for a post title and its
 * author, served by a StandInServer, to appear in the view tree. setUp and tearDown save and
 * restore both club base addresses around the test, and initClub is rerun after each change.
 */
package com.samsung.android.voc.club.ui.main.lastestpost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.club.init.ClubInitializer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LatestPostActivityTest {
    private StandInServer server;
    private String[] bases;

    @Before
    public void setUp() {
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2};
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V2 = bases[1];
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    /**
     * Walks the tree depth-first for any TextView whose text equals the given string.
     * contentEquals compares against any CharSequence, so styled text matches by its characters
     * alone.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The club's board address (/bbs) opens the latest posts: the club's posts with their authors. */
    @Test
    public void boardAddressShowsTheLatestPosts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(app);

        // The route must resolve to LatestPostActivity before the activity is built from it.
        Intent intent = RouterCenter.create(app).setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/bbs").route();
        assertEquals(LatestPostActivity.class.getName(), intent.getComponent().getClassName());
        LatestPostActivity activity = Robolectric.buildActivity(LatestPostActivity.class, intent).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        // Polls for the title for up to 10 seconds, running due main-looper tasks between 20 ms
        // sleeps. The loop holds no assert, so the check right after it reports a failure.
        for (long end = System.currentTimeMillis() + 10_000; !shows(root, "A month with the new phone") && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(shows(root, "A month with the new phone"));
        // The author's name is checked without waiting, once the title is already on screen.
        assertTrue(shows(root, "tester"));
    }
}
