/*
 * Checks that ClanSetActivity, opened with a clan id and name as extras, shows the clan's current
 * lowest level, lets a new level be picked from its pop-up list, and saves it. The test points the
 * CommonConfig base URLs at a local StandInServer and calls initClub afterwards. To confirm the
 * save, it reads the clan back from the same server with a plain HTTP request through clanInfo.
 * tearDown stops the server, restores the bases saved in setUp and calls initClub again.
 */
package com.samsung.android.voc.club.ui.clan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.init.ClubInitializer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ClanSetActivityTest {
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
     * Waits up to 10 seconds until done is true, running due main-looper tasks and sleeping 20 ms
     * each round. It returns nothing on time-out, so the caller's own assertion after it reports
     * the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The clan's lowest level is picked from the level pop-up's rows and saved on the server. */
    @Test
    public void levelPickedFromThePopupIsSaved() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        // the club's set-up at the program's start, with its API on the stand-in
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());

        // as the clan school's manage entry opens it
        ClanSetActivity activity = Robolectric.buildActivity(ClanSetActivity.class, new Intent()
                .putExtra(ClanSetActivity.BUNDLE_CLAN_SET_CLAN_ID, "31")
                .putExtra(ClanSetActivity.BUNDLE_CLAN_SET_CLAN_NAME, "Photographers")).setup().get();
        TextView level = activity.findViewById(R.id.clan_tv_level);
        // The level text reads Newcomer only once the clan's info has loaded from the server.
        await(() -> "Newcomer".contentEquals(level.getText()));
        assertEquals("Newcomer", level.getText().toString());

        activity.findViewById(R.id.clan_ll_level).performClick();
        // Robolectric records the last PopupWindow shown, so clicking the level row must have
        // shown this one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView rows = (ListView) popup.getContentView();
        // Exactly three levels are offered, so index 2 below is the last row.
        assertEquals(3, rows.getAdapter().getCount());
        // getView builds the row view straight from the adapter, and the test expects that row
        // itself to carry the click that picks the level.
        View veteran = rows.getAdapter().getView(2, null, rows);
        assertEquals("Veteran", ((TextView) veteran).getText().toString());
        veteran.performClick();
        // Runs work the click posted before the pop-up and the level text are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
        assertEquals("Veteran", level.getText().toString());

        // The title bar's right button saves, and the page finishing is taken as the sign that the
        // save is done.
        activity.findViewById(R.id.club_title_bt_right).performClick();
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // When read back from the server, the Veteran choice is expected to be stored as MinLevel
        // 10.
        assertEquals("10", clanInfo("31").get("MinLevel").getAsString());
    }

    /**
     * Sends clanid as a form body to the v1 getclaninfo path and returns the data object of the
     * JSON reply; setDoOutput makes the request a POST. It relies on BASE_URL_V1 still pointing at
     * the server, which holds until tearDown. getInputStream throws for an error status.
     */
    private JsonObject clanInfo(String id) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(CommonConfig.BASE_URL_V1 + "clan/getclaninfo").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("clanid=" + id).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data");
        }
    }
}
