/*
 * Checks the older web screens, WebActivity and InHouseWebCommunityActivity, each built directly
 * from an intent carrying a URL extra. Each test sets ContextProvider's application before
 * building its screen. It then idles the main looper so the page load has been issued before the
 * WebView's last loaded URL is read. The remaining tests check the back button, check that no log
 * line carries email=, and check that a failed load of a sub-resource on another host leaves the
 * content shown.
 */
package com.samsung.android.voc.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.samsung.android.voc.R;
import com.samsung.android.voc.app.web.inhousecommunity.InHouseWebCommunityActivity;
import com.samsung.android.voc.common.context.ContextProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OlderWebPageTest {

    @Test
    public void webScreenLoadsItsUrlInItsPageAndBackFinishesIt() {
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", "https://example.org/page");
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        WebActivity activity = controller.get();
        ViewGroup frame = activity.findViewById(R.id.webpage_container);
        // The WebView is taken as the container's first child, so anything added ahead of it in
        // the container would break this lookup.
        WebView web = (WebView) frame.getChildAt(0);
        assertEquals("https://example.org/page", shadowOf(web).getLastLoadedUrl());
        // With only a url extra given, the title bar reads "Web page".
        assertEquals("Web page", ((android.widget.TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        activity.findViewById(R.id.iv_back).performClick();
        // isFinishing turns true as soon as finish is called, so no looper idle is needed after
        // the click.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void inHouseCommunityPageLoadsItsUrl() {
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InHouseWebCommunityActivity.class)
                .putExtra("url", "https://example.org/community");
        InHouseWebCommunityActivity activity = Robolectric.buildActivity(InHouseWebCommunityActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = activity.findViewById(R.id.web_view);
        assertEquals("https://example.org/community", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contents_layer).getVisibility());
    }

    @Test
    public void chatPageKeepsTheMembersDetailsOutOfTheLog() {
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("URL", "https://chat.example/start");
        Robolectric.buildActivity(WebActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // ShadowLog holds every log call made during the test; any message containing email= fails
        // with that message shown.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("email="));
        }
    }

    @Test
    public void inHouseCommunityPageStaysShownWhenAnImageOnAnotherHostIsNotFound() {
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InHouseWebCommunityActivity.class)
                .putExtra("url", "https://example.org/community");
        InHouseWebCommunityActivity activity = Robolectric.buildActivity(InHouseWebCommunityActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = activity.findViewById(R.id.web_view);
        // The request is for an image on a different host than the page, not the main frame, with
        // no redirect or gesture.
        WebResourceRequest image = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://images.example.net/banner.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        // The error carries a fixed code and description; the page only receives it for the
        // sub-resource request above.
        WebResourceError notFound = new WebResourceError() {
            public int getErrorCode() { return -2; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
        // onReceivedError is called on the client directly, since the shadow WebView makes no real
        // requests.
        shadowOf(web).getWebViewClient().onReceivedError(web, image, notFound);
        // contents_layer staying visible means a sub-resource error does not replace the page's
        // content.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contents_layer).getVisibility());
    }
}
