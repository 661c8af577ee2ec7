/*
 * Opens ZHomeActivity from its /zpremier link against a StandInServer, switches to the tab at
 * index 2, and checks its posts and its topic tabs by searching the decor view for text while the
 * main looper is idled. openHome sets the club's bases, reruns initClub and keeps the activity
 * controller in home, so that tearDown can destroy the activity before it stops the server and
 * restores the bases.
 */
package com.samsung.android.voc.club.ui.zircle.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.ui.zircle.home.zurprise.zurprisedetail.ZurpriseDetailActivity;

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
public class ZHomeSpaceTabTest {
    private StandInServer server;
    private String[] bases;
    /**
     * Set by openHome; it is null if a test fails before that, which tearDown checks.
     */
    private ActivityController<ZHomeActivity> home;

    @Before
    public void setUp() {
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V4};
    }

    @After
    public void tearDown() {
        if (home != null) home.pause().stop().destroy();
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
     * Depth-first search for a shown TextView whose text equals text exactly; returns the first
     * match in child order, or null.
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
     * Returns the decor view, and the tab's posts are searched for within its subtree.
     */
    private View openHome() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V4 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v4/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
        Intent intent = RouterCenter.create(RuntimeEnvironment.getApplication())
                .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/zpremier").route();
        home = Robolectric.buildActivity(ZHomeActivity.class, intent).setup().visible();
        return home.get().getWindow().getDecorView();
    }

    /**
     * Works like find, but matches a shown TextView whose text contains text, so a post title
     * inside longer text is still found.
     */
    private static TextView findContaining(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown()) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findContaining(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The fold community's space tab shows its posts under its topics' tabs; a topic picked keeps its posts alone. */
    @Test
    public void spaceTabListsThePostsByTopic() throws Exception {
        View page = openHome();
        ((TabLayout) page.findViewById(R.id.tab)).getTabAt(2).select();

        // Waits for the first post, whose appearance shows the tab's list has loaded.
        assertNotNull(await(() -> findContaining(page, "Reading on the big screen")));
        // Checked without waiting, so both posts must be present as soon as the first one is.
        assertNotNull(findContaining(page, "Sunset from a half-open phone"));
        TabLayout topics = page.findViewById(R.id.club_z_space_tab);
        // Two topics are expected from the server's data; index 1 is the second of them.
        assertEquals(2, topics.getTabCount());
        topics.getTabAt(1).select();
        // The lambda yields null while the first post is still shown, so the picked topic must
        // drop that post and keep the second one.
        assertNotNull(await(() -> findContaining(page, "Reading on the big screen") == null
                ? findContaining(page, "Sunset from a half-open phone") : null));
    }
}
