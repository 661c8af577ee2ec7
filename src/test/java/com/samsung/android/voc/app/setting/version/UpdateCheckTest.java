/*
 * Drives the about page's update check against a local HTTP server from StandInServer, which setUp
 * points the program at. Each test publishes a version code relative to the installed one: one
 * higher for an available update, equal for none. It then opens VersionActivity and polls the main
 * looper until the page's text or button reaches the expected state. setUp fixes the manufacturer,
 * the get-help flavor flag and the Android ID before the server starts. tearDown destroys the
 * activity, stops the server and turns the flavor flag back off.
 */
package com.samsung.android.voc.app.setting.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.util.ConfigUtils;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    /**
     * The retry test replaces this with a new server, so tearDown stops whichever instance is
     * current.
     */
    private StandInServer server;
    /**
     * Only openAbout sets this; it stays null in a test that never opens the page, which tearDown
     * checks.
     */
    private ActivityController<VersionActivity> controller;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.setApplication(app);
        ShadowBuild.setManufacturer("samsung");
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        // a device has its Android ID, which the store's check sends where no OAID is had
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "3f2a9c0d5e6b7a81");
        server = StandInServer.start().pointProgramAtIt();
    }

    @After
    public void tearDown() {
        // pause, stop and destroy take the page down in lifecycle order before the server it talks
        // to is stopped.
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
        ConfigUtils.setIsSupportGetHelpFlavor(false);
    }

    /**
     * Polls a condition for up to 30 seconds, idling the main looper every 20 ms so results posted
     * back to the main thread get delivered. The final assert checks once more, so a condition
     * that turns true on the last pass still passes.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("not within 30 s", condition.getAsBoolean());
    }

    private VersionActivity openAbout() {
        Application app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(VersionActivity.class, new Intent(app, VersionActivity.class)).setup();
        return controller.get();
    }

    /**
     * The about page asks the store for the app's update: with a newer version in the store it
     * offers the update, whose button opens the app's page in the store; with none, it says the
     * version is the latest.
     */
    @Test
    public void aboutPageOffersTheStoresNewerVersionAndOpensTheStore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With an installed versionCode of 5, the publish below offers 6, which the page must
        // treat as newer.
        int installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        server.publish(app.getPackageName(), installed + 1);

        VersionActivity about = openAbout();
        TextView update = about.findViewById(R.id.btn_update);
        // The button becomes visible only after the store's answer has been handled, so this wait
        // also marks the end of the check.
        waitFor(() -> update.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.setting_update_button), update.getText().toString());
        assertEquals(app.getString(R.string.setting_update_available),
                ((TextView) about.findViewById(R.id.text_update_available)).getText().toString());

        update.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertNotNull(store);
        // The data string is used as the assertion message, so a failure shows what the button
        // actually launched.
        assertTrue(store.getDataString(), store.getDataString().startsWith("samsungapps://ProductDetail/com.samsung.android.voc/"));
    }

    /** Coming from the check, which hides the message, the about page shows that an update is available. */
    @Test
    public void aboutPageShowsTheUpdateAvailableMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server.publish(app.getPackageName(), app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode + 1);

        VersionActivity about = openAbout();
        TextView update = about.findViewById(R.id.btn_update);
        waitFor(() -> update.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, about.findViewById(R.id.text_update_available).getVisibility());
    }

    @Test
    public void aboutPageSaysTheLatestWhenTheStoreHoldsNoNewerVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Publishing the same code as installed (for example 5 and 5) is the no-update case; in
        // these tests only a higher code counts as newer.
        server.publish(app.getPackageName(), app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);

        VersionActivity about = openAbout();
        TextView text = about.findViewById(R.id.text_update_available);
        waitFor(() -> app.getString(R.string.setting_latest_version).contentEquals(text.getText()));
        assertEquals(View.GONE, about.findViewById(R.id.btn_update).getVisibility());
    }

    /**
     * With the store unreachable the about page says the check failed and offers a retry; the
     * retry asks the store again, which now offers the newer version.
     */
    @Test
    public void aboutPageSaysTheCheckFailedWhileTheStoreIsUnreachableAndItsRetryAsksAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The server is stopped before the page opens, so the first check cannot reach it.
        server.stop();

        VersionActivity about = openAbout();
        TextView update = about.findViewById(R.id.btn_update);
        TextView text = about.findViewById(R.id.text_update_available);
        waitFor(() -> app.getString(R.string.setting_update_check_failed).contentEquals(text.getText()));
        assertEquals(View.VISIBLE, update.getVisibility());
        assertEquals(app.getString(R.string.retry), update.getText().toString());

        // A fresh server is started and the program re-pointed at it before the retry, because the
        // stopped one is not reused.
        server = StandInServer.start().pointProgramAtIt();
        server.publish(app.getPackageName(), app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode + 1);
        // In the failed state the same button reads retry, so this click repeats the check instead
        // of opening the store.
        update.performClick();
        waitFor(() -> app.getString(R.string.setting_update_available).contentEquals(text.getText()));
        assertEquals(app.getString(R.string.setting_update_button), update.getText().toString());
    }
}
