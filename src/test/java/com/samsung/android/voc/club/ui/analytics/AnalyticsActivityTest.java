/*
 * Opens the analytics setting through SCareRouter, as a user signed in with a saved token, and
 * taps its row. It checks that the tap turns the sharing switch off, stores that choice in shared
 * preferences and reports it to a local StandInServer. setUp initialises the club module and saves
 * the v2 base URL. The test points that URL at the server, and tearDown restores it and stops the
 * server.
 */
package com.samsung.android.voc.club.ui.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.SwitchCompat;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.common.ui.router.SCareRouter;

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
public class AnalyticsActivityTest {
    private StandInServer server;
    /**
     * Holds the v2 base URL from before the test, because the test overwrites a static that other
     * tests read.
     */
    private String base;

    @Before
    public void setUp() {
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        base = CommonConfig.BASE_URL_V2;
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
        CommonConfig.BASE_URL_V2 = base;
    }

    /**
     * Polls the supplier until it returns non-null or about ten seconds pass. Between tries it
     * idles the main looper, so posted callbacks and main-thread delivery of server answers can
     * run. On timeout it returns the last value, null, and the caller's assertion reports the
     * failure.
     */
    private static <T> T await(Supplier<T> found) throws InterruptedException {
        T result = found.get();
        for (long end = System.currentTimeMillis() + 10_000; result == null && System.currentTimeMillis() < end; result = found.get()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result;
    }

    /** The routed analytics setting: a signed-in member stops sharing usage data, and the club is told. */
    @Test
    public void aMemberStopsSharingUsageData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StandInServer.start().pointProgramAtIt();
        // The property that pointProgramAtIt sets gives the server's base address. Appending "v2/"
        // sends the club's v2 requests to the server.
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        // A token saved under user_info makes the page treat the user as signed in.
        SharedPreferencesUtils.saveData(app, "user_info", "user_token", "member-token");

        SCareRouter.tryOpen(app, "/Club/AnalyticsActivity");
        // tryOpen only records a start under Robolectric, so the started intent is read back and
        // the activity is built from it by hand.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AnalyticsActivity.class.getName(), intent.getComponent().getClassName());
        AnalyticsActivity activity = Robolectric.buildActivity(AnalyticsActivity.class, intent).setup().get();
        SwitchCompat sharing = activity.findViewById(R.id.analytics_switch_button);
        assertTrue(sharing.isChecked());

        activity.findViewById(R.id.analytics_layout).performClick();
        assertFalse(sharing.isChecked());
        // The stored flag defaults to true when absent, so reading false shows that the click
        // wrote it.
        assertFalse(SharedPreferencesUtils.getBoolean(app, "isOpenAnalyticsSwitch", true));
        // The supplier yields TRUE only once the server no longer reports sharing. The await
        // therefore waits for the network request instead of failing on the first check.
        assertEquals(Boolean.TRUE, await(() -> server.sharesData() ? null : Boolean.TRUE));
    }
}
