/*
 * Lets page JavaScript call refreshToken, which only writes a fixed debug log line and never reads
 * the token.
 */
package com.samsung.android.voc.web.community;

import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

/**
 * Keep stops code shrinking from removing or renaming this class, so script can still reach it by
 * name.
 */
@Keep
public class CommunityBridge {
    private static final String _TAG = "CommunityBridge";

    @JavascriptInterface
    public void refreshToken(String accessToken) {
        Log.d(_TAG, "CommunityBridge refreshToken");
    }
}
