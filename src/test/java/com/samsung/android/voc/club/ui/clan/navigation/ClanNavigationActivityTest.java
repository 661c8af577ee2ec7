/*
 * Checks that the clans address routes to ClanNavigationActivity, which lists cities and clans
 * loaded from a local StandInServer, and that tapping a clan starts ClanCityActivity with that
 * clan's domain. The test points the CommonConfig base URLs at the server before calling initClub.
 * tearDown destroys the page if one was built, runs pending main-looper work and stops the server,
 * then restores the saved bases and calls initClub again.
 */
package com.samsung.android.voc.club.ui.clan.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.ui.clan.ClanCityActivity;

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
public class ClanNavigationActivityTest {
    private StandInServer server;
    private String[] bases;
    /**
     * Held so tearDown can destroy the page even when an assertion fails.
     */
    private ActivityController<ClanNavigationActivity> cover;

    @Before
    public void setUp() {
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2};
    }

    @After
    public void tearDown() {
        if (cover != null) cover.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        if (server != null) server.stop();
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V2 = bases[1];
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    /**
     * Polls found every 20 ms for up to 10 seconds, running only main-looper tasks that are
     * already due, and returns null on time-out.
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
     * Returns the first shown TextView, searched depth-first, whose text equals text exactly, or
     * null.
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

    /** The clans' address opens their cover with the cities and the clans; a clan tapped opens its city's clans on it. */
    @Test
    public void clanCoverListsTheCitiesAndClansAndOpensAClan() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());

        // The bare /clan address; the assertion checks that the router chose this cover page.
        Intent intent = RouterCenter.create(RuntimeEnvironment.getApplication())
                .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/clan").route();
        assertEquals(ClanNavigationActivity.class.getName(), intent.getComponent().getClassName());
        cover = Robolectric.buildActivity(ClanNavigationActivity.class, intent).setup().visible();
        View page = cover.get().getWindow().getDecorView();

        // Waits first for the city list, then for a clan name on the same page.
        assertNotNull(await(() -> find(page, "Guangzhou")));
        TextView clan = await(() -> find(page, "Runners"));
        assertNotNull(clan);
        // Here the clan's name text handles the click itself, so no climb to a parent row is
        // needed.
        clan.performClick();
        Intent opened = await(() -> shadowOf(cover.get()).getNextStartedActivity());
        assertEquals(ClanCityActivity.class.getName(), opened.getComponent().getClassName());
        // The Runners clan leads to the domain gzrun.
        assertEquals("gzrun", opened.getStringExtra("domain"));
    }
}
