/*
 * Exercises the device-search provider as the device search would: a call for its info bundle,
 * then a keyword query made off the main thread. First it sets the manufacturer, marks both intro
 * steps as agreed and points the program at a local server. The query runs on a single-thread
 * executor so the test thread stays free to idle the main looper, through which the answer
 * arrives. The JSON result is parsed, and the view-detail intent found in it is resolved against
 * the package manager to show that the app's own filter receives it.
 */
package com.samsung.android.voc.app.sfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.samsung.android.voc.app.LauncherActivity;
import com.samsung.android.voc.app.home.integration.OneHomeActivity;
import com.samsung.android.voc.common.data.CommonData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DeviceSearchProviderTest {
    private static final Uri PROVIDER = Uri.parse("content://com.samsung.android.voc.sfinder.indexing.provider");
    private StandInServer server;

    @After
    public void tearDown() {
        // server is set only once the test reaches its start, so a failure before that leaves it
        // null.
        if (server != null) server.stop();
    }

    @Test
    public void deviceSearchFindsTheFaqsHoldingTheKeyAndOpensTheAppFromItsInfo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the device search of the maker's devices, once the terms were agreed
        ShadowBuild.setManufacturer("samsung");
        CommonData.getInstance().setIntroChecked();
        CommonData.getInstance().setSecondaryIntroChecked(true);
        server = StandInServer.start().pointProgramAtIt();

        Bundle info = app.getContentResolver().call(PROVIDER, "getInfo", null, null);
        // isSearchable comes back as a string, so it is compared with "true", not with a boolean.
        assertEquals("true", info.getString("isSearchable"));
        Intent launch = info.getParcelable("launchIntent");
        assertEquals(OneHomeActivity.class.getName(), launch.getComponent().getClassName());

        // the device search asks from its own thread; the answers come through the main looper
        ExecutorService finder = Executors.newSingleThreadExecutor();
        try {
            // The search term and requestId travel as URI query parameters, not as selection
            // arguments.
            Future<String> result = finder.submit(() -> {
                try (Cursor cursor = app.getContentResolver().query(
                        PROVIDER.buildUpon().appendQueryParameter("query", "charge")
                                .appendQueryParameter("requestId", "1").build(), null, null, null, null)) {
                    assertTrue(cursor.moveToFirst());
                    // count is read as a string; "1" means one result matched the term.
                    assertEquals("1", cursor.getString(cursor.getColumnIndex("count")));
                    return cursor.getString(cursor.getColumnIndex("result"));
                }
            });
            // Polls for up to 30 seconds, idling the main looper every 10 ms so the answer can be
            // posted. The get below then waits at most one more second and throws on timeout.
            for (long end = System.currentTimeMillis() + 30000; !result.isDone() && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            String json = result.get(1, TimeUnit.SECONDS);
            assertNotNull(json);
            assertTrue(json, json.contains("The phone does not charge"));
            // Constructing a JSONObject throws if the result is not a valid JSON object, so this
            // line is itself a check.
            new JSONObject(json);
            // the device search starts a found FAQ's view action as it is: no component, the app's filter takes it
            Matcher view = Pattern.compile("intent:#Intent;[^\\\\\"]*DEVICE_SEARCH_VIEW_DETAIL[^\\\\\"]*;end").matcher(json);
            assertTrue(json, view.find());
            // parseUri rebuilds an Intent with no component, so resolveActivity below must match
            // it by intent filter.
            Intent detail = Intent.parseUri(view.group(), Intent.URI_INTENT_SCHEME);
            assertEquals(LauncherActivity.class.getName(),
                    app.getPackageManager().resolveActivity(detail, 0).activityInfo.name);
        } finally {
            // shutdownNow interrupts the query thread if it is still waiting, so a timed-out test
            // leaves no thread running.
            finder.shutdownNow();
        }
    }
}
