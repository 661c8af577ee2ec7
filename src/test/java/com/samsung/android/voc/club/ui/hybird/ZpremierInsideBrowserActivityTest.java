/*
 * Routes a fold premium card's zlifedetail/51 URL and checks it resolves to
 * ZpremierInsideBrowserActivity. The test then waits for the card's title, which comes from the
 * StandInServer club server, and for the WebView to load the card's detail path with the same id.
 * find matches by view type and, optionally, exact text. texts only builds a failure message
 * listing every text on screen. tearDown destroys the activity and idles first, then stops the
 * server and restores the three bases.
 */
package com.samsung.android.voc.club.ui.hybird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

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
public class ZpremierInsideBrowserActivityTest {
    private StandInServer server;
    private String[] bases;
    /**
     * Kept in a field so tearDown can destroy the activity when a test fails.
     */
    private ActivityController<ZpremierInsideBrowserActivity> page;

    @Before
    public void setUp() {
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2, CommonConfig.BASE_URL_V4};
    }

    @After
    public void tearDown() {
        if (page != null) page.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        if (server != null) server.stop();
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V2 = bases[1];
        CommonConfig.BASE_URL_V4 = bases[2];
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    private static <T> T await(Supplier<T> found) throws InterruptedException {
        T result = found.get();
        for (long end = System.currentTimeMillis() + 10_000; result == null && System.currentTimeMillis() < end; result = found.get()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result;
    }

    private static <T extends View> T find(View view, Class<T> kind, String text) {
        // A null text matches any view of the given kind. Otherwise the view must be a TextView
        // with exactly that text.
        if (kind.isInstance(view) && (text == null || view instanceof TextView && text.contentEquals(((TextView) view).getText()))) return kind.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), kind, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Appends every TextView's text depth-first, each followed by " | ", and returns the same
     * builder.
     */
    private static StringBuilder texts(View view, StringBuilder all) {
        if (view instanceof TextView) all.append(((TextView) view).getText()).append(" | ");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), all);
        }
        return all;
    }

    /** A fold premium card's link opens its page: the card's title over its web page, both asked of the club by the card's id. */
    @Test
    public void cardLinkOpensTheCardsPage() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        String club = System.getProperty(StandInServer.CLUB_PROPERTY);
        CommonConfig.BASE_URL_V1 = club + "v1/";
        CommonConfig.BASE_URL_V2 = club + "v2/";
        // Points all three versioned bases at the server before re-initializing.
        CommonConfig.BASE_URL_V4 = club + "v4/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());

        Intent intent = RouterCenter.create(RuntimeEnvironment.getApplication())
                .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/zlifedetail/51").route();
        assertEquals(ZpremierInsideBrowserActivity.class.getName(), intent.getComponent().getClassName());
        page = Robolectric.buildActivity(ZpremierInsideBrowserActivity.class, intent).setup().visible();
        View screen = page.get().getWindow().getDecorView();
        TextView title = await(() -> find(screen, TextView.class, "Two apps side by side"));
        // If the title never appears, the failure message lists every text that is on screen.
        assertNotNull(texts(screen, new StringBuilder()).toString(), title);
        WebView web = await(() -> find(screen, WebView.class, null));
        assertNotNull(web);
        // The WebView can exist before it has loaded anything, so the test waits separately for a
        // loaded URL.
        String loaded = await(() -> shadowOf(web).getLastLoadedUrl());
        assertNotNull(loaded);
        // Only the path is compared, so the host and any query may differ; the id 51 from the
        // routed URL must reappear in it.
        assertEquals("/zpremier/detail/51", android.net.Uri.parse(loaded).getPath());
    }
}
