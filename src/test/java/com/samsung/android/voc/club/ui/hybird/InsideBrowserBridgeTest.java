/*
 * Tests InterConnection, the object InsideBrowserActivity registers on its WebView under the name
 * interConnection. The tests call its methods directly from Java, as page script would, and then
 * check the effects: the clipboard, the script evaluated on the WebView, the activities started
 * and whether the browser is finishing. Each test routes a club URL through RouterCenter, builds
 * the activity and idles the main looper, so posted work has run before anything is checked.
 * Robolectric's WebView shadow records loaded URLs and evaluated script rather than running a
 * page, and those records are what the tests assert on.
 */
package com.samsung.android.voc.club.ui.hybird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.ui.hybird.base.InterConnection;
import com.samsung.android.voc.club.ui.mine.ShowPhotoListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InsideBrowserBridgeTest {

    @Before
    public void setUp() {
        ClubInitializer.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Searches depth-first for the first WebView below the view, returning null when there is
     * none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A club page opens in the inside browser, whose page copies and pastes through the bridge. */
    @Test
    public void clubPageCopiesAndPastesThroughTheBridge() {
        String page = "https://" + CommonConfig.SERVER_HOST_APP + "/info/faqs";
        Intent intent = RouterCenter.create(RuntimeEnvironment.getApplication()).setPathParams(page).route();
        assertEquals(InsideBrowserActivity.class.getName(), intent.getComponent().getClassName());
        InsideBrowserActivity activity = Robolectric.buildActivity(InsideBrowserActivity.class, intent).setup().get();
        // Lets work posted during setup run before the WebView and its recorded URL are read.
        shadowOf(Looper.getMainLooper()).idle();

        WebView web = webView(activity.getWindow().getDecorView());
        assertNotNull(web);
        // The activity loads the routed URL exactly as it was given.
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        // Fetches the object added through addJavascriptInterface under this name. The cast fails
        // if a different type was registered.
        InterConnection bridge = (InterConnection) shadowOf(web).getJavascriptInterface("interConnection");

        // Copy trims the text, so "  order 42  " lands on the clipboard as "order 42".
        bridge.copy("  order 42  ");
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("order 42", clipboard.getText().toString());

        // Paste reads the clipboard and calls the page's getPaste with a JSON object whose
        // clipboardContent field holds the text.
        bridge.paste();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:getPaste({\"clipboardContent\":\"order 42\"})", shadowOf(web).getLastEvaluatedJavascript());
    }

    /** A club page's picture tapped: the bridge opens the picture viewer on it, among all the page's pictures. */
    @Test
    public void clubPageShowsItsPicturesInTheViewer() {
        String page = "https://" + CommonConfig.SERVER_HOST_APP + "/info/faqs";
        Intent intent = RouterCenter.create(RuntimeEnvironment.getApplication()).setPathParams(page).route();
        org.robolectric.android.controller.ActivityController<InsideBrowserActivity> browser =
                Robolectric.buildActivity(InsideBrowserActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        InterConnection bridge = (InterConnection) shadowOf(webView(browser.get().getWindow().getDecorView()))
                .getJavascriptInterface("interConnection");

        // An inline data URI image, used three times so the viewer never needs the network.
        String dot = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=";
        // The url array holds three pictures and pos 1 is zero-based, so the viewer must open on
        // the second picture.
        bridge.showPicturesWithUrl("{\"url\":[\"" + dot + "\",\"" + dot + "\",\"" + dot + "\"],\"pos\":1}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(browser.get()).getNextStartedActivity();
        assertEquals(ShowPhotoListActivity.class.getName(), opened.getComponent().getClassName());
        // The viewer is told which page the pictures came from through the postUrl extra.
        assertEquals(page, opened.getStringExtra("postUrl"));
        org.robolectric.android.controller.ActivityController<ShowPhotoListActivity> viewer =
                Robolectric.buildActivity(ShowPhotoListActivity.class, opened).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = viewer.get().findViewById(R.id.vp_pic);
        assertEquals(3, pager.getAdapter().getCount());
        // pos 1 becomes pager item 1, shown one-based as "2" of "3" in the labels checked next.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2", ((TextView) viewer.get().findViewById(R.id.tv_current_pos)).getText().toString());
        assertEquals("3", ((TextView) viewer.get().findViewById(R.id.tv_data_size)).getText().toString());
        // Destroys both activities so neither carries into later tests.
        viewer.pause().stop().destroy();
        browser.pause().stop().destroy();
    }

    /** A club page's back through the bridge, with no earlier page, closes the inside browser. */
    @Test
    public void clubPageGoesBackThroughTheBridge() {
        String page = "https://" + CommonConfig.SERVER_HOST_APP + "/info/faqs";
        Intent intent = RouterCenter.create(RuntimeEnvironment.getApplication()).setPathParams(page).route();
        InsideBrowserActivity activity = Robolectric.buildActivity(InsideBrowserActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        InterConnection bridge = (InterConnection) shadowOf(webView(activity.getWindow().getDecorView()))
                .getJavascriptInterface("interConnection");

        // With no earlier page in the WebView's history, goBack finishes the activity instead of
        // navigating.
        bridge.goBack();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
