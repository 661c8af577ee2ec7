/*
 * Checks the notice detail screen. The test points the club at StandInServer and resolves the
 * notificationdetail web address to an intent through RouterCenter. It builds
 * NotificationDetailActivity and waits until its WebView is given HTML through
 * loadDataWithBaseURL. It then hands a club URL to the WebView's client, as a tapped link would,
 * and checks that the native clan screen starts. setUp and tearDown save and restore the V1 and V2
 * base URLs around the test.
 */
package com.samsung.android.voc.club.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.ui.clan.navigation.ClanNavigationActivity;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationDetailActivityTest {
    private StandInServer server;
    private String[] bases;
    private ActivityController<NotificationDetailActivity> notice;

    @Before
    public void setUp() {
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        // Captured before the test overwrites them so tearDown can restore them.
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2};
    }

    @After
    public void tearDown() {
        // Destroyed first so that lifecycle work posted by the activity runs in the idle below,
        // while the server is still up.
        if (notice != null) notice.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        if (server != null) server.stop();
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V2 = bases[1];
        // Rebuilds the club on the restored URLs.
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns the supplier's first non-null value, idling the main looper between tries; gives
     * null after ten seconds.
     */
    private static <T> T await(Supplier<T> found) throws InterruptedException {
        T result = found.get();
        for (long end = System.currentTimeMillis() + 10_000; result == null && System.currentTimeMillis() < end; result = found.get()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result;
    }

    /** A notice's address shows its title and text; a club link in it opens its native screen. */
    @Test
    public void noticeLinkShowsTheNoticeWhoseLinkOpensItsScreen() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());

        // RouterCenter only maps the address, including the query id=5, to an intent; it starts
        // nothing, so the test builds the activity itself.
        Intent intent = RouterCenter.create(RuntimeEnvironment.getApplication())
                .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/notificationdetail?id=5").route();
        assertEquals(NotificationDetailActivity.class.getName(), intent.getComponent().getClassName());
        notice = Robolectric.buildActivity(NotificationDetailActivity.class, intent).setup().visible();
        // The WebView is taken as the first child of the detail layout rather than by id, so it
        // must stay that layout's first child.
        WebView content = (WebView) ((ViewGroup) notice.get().findViewById(R.id.llayout_notification_detail)).getChildAt(0);
        // The shadow records the last loadDataWithBaseURL call; it stays null until the notice has
        // loaded, which await polls for.
        ShadowWebView.LoadDataWithBaseURL shown = await(() -> shadowOf(content).getLastLoadDataWithBaseURL());
        assertNotNull(shown);
        assertTrue(shown.data.contains("Community rules updated"));
        assertTrue(shown.data.contains("Please read the new posting rules."));

        // Calls the page's WebViewClient directly with a club address, as a link tapped in the
        // notice would reach it.
        shadowOf(content).getWebViewClient().shouldOverrideUrlLoading(content, "https://" + CommonConfig.SERVER_HOST_APP + "/clan");
        Intent opened = shadowOf(notice.get()).getNextStartedActivity();
        assertEquals(ClanNavigationActivity.class.getName(), opened.getComponent().getClassName());
    }
}
