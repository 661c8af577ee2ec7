package com.samsung.android.voc.common.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.web.CommonWebActivity;

import com.sec.android.voc.router.ScRouter;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CallServicePageTest {

    /**
     * The call link opens the call service's page on its server and keeps the server's copy of it; offline, the
     * same link opens that copy.
     */
    @Test
    public void callLinkKeepsThePageForOfflineUse() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The router is initialized with the application before any Builder navigates.
        ScRouter.init(app);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        StandInServer server = StandInServer.start().pointProgramAtIt();
        // the page's download runs where it is called, so it has ended when the link has
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            Intent online = open(activity);
            // online, the page is the server's (the stand-in's, where the setting points the program at it)
            assertTrue(online.toUri(0), online.toUri(0).contains(Uri.encode(server.baseUrl() + "/service/calls/callService.html")));

            // The copy is expected directly in getFilesDir() under the page's file name.
            File kept = new File(app.getFilesDir(), "callService.html");
            assertTrue(kept.exists());
            assertTrue(new String(Files.readAllBytes(kept.toPath()), StandardCharsets.UTF_8).contains("Live service: 0800-555-0199"));

            // Clearing the active network info is how the second navigation is made to see no
            // connection.
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            Intent offline = open(activity);
            // Intent.toUri(0) writes string extras URL-encoded, which is why the expected file URL
            // is passed through Uri.encode.
            assertTrue(offline.toUri(0), offline.toUri(0).contains(Uri.encode("file://" + kept.getAbsolutePath())));
        } finally {
            // Passing null restores RxJava's default io scheduler, so later tests do not run io
            // work on the trampoline.
            RxJavaPlugins.setIoSchedulerHandler(null);
            server.stop();
        }
    }

    /** Offline with no kept copy, the call link opens the page the app holds in its assets. */
    @Test
    public void offlineWithNoKeptCopyOpensTheAssetPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScRouter.init(app);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        // No server is started and the network is cleared before the first navigation, so no copy
        // can have been downloaded.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Builds CommonWebActivity from the routed intent so that the URL its WebView loads can be
        // read.
        CommonWebActivity web = Robolectric.buildActivity(CommonWebActivity.class, open(activity)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The WebView is taken as the first child of the webViewContainer layout.
        WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.webViewContainer)).getChildAt(0);
        String url = shadowOf(view).getLastLoadedUrl();
        assertEquals("file:///android_asset/callService/callService.html", url);
        try (InputStream page = app.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("not held offline"));
        }
    }

    /**
     * Each call consumes one started intent, so consecutive calls return the intents of successive
     * navigations in order; assertNotNull fails the test if routing started nothing.
     */
    private static Intent open(Activity activity) {
        new ScRouter.Builder("voc://view/call").setUri(Uri.parse("voc://view/call"))
                .setDataBundle(new Bundle()).buildAndNavigate(activity);
        // Navigation may be posted to the main looper, so it is drained before the started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }
}
