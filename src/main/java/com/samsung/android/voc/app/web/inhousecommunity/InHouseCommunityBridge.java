/*
 * Exposes three methods to page JavaScript and forwards each one to the activity that registered
 * this bridge under the class's simple name. The three calls ask for sign-in, refresh the token
 * for a URL, or close the screen, and each is logged first.
 */
package com.samsung.android.voc.app.web.inhousecommunity;

import android.webkit.JavascriptInterface;

import com.samsung.android.voc.common.log.SCareLog;

public class InHouseCommunityBridge {
    private static final String TAG = InHouseCommunityBridge.class.getSimpleName();
    private InHouseWebCommunityActivity activity;

    public InHouseCommunityBridge(InHouseWebCommunityActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void requestSALogin() {
        SCareLog.d(TAG, "Start requestSALogin");
        // JavascriptInterface methods run on a WebView background thread, not the main thread, so
        // the activity method is entered off the UI thread.
        this.activity.requestSALogin();
    }

    @JavascriptInterface
    public void requestSATokenRefresh(String url) {
        SCareLog.d(TAG, "Start requestSATokenRefresh / " + url);
        this.activity.requestSATokenRefresh(url);
    }

    @JavascriptInterface
    public void backPressed() {
        SCareLog.d(TAG, "Web back button pressed");
        // Closing the activity replaces the browser back step for the page that calls this.
        if (this.activity != null) {
            this.activity.finish();
        }
    }
}
