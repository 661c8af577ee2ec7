/*
 * Reports whether a WebView can be built by trying to construct one. It returns true when
 * construction throws, and false after destroying the test instance that succeeded.
 */
package com.samsung.android.voc.club.utils;

import android.content.Context;
import android.webkit.WebView;

public class WebViewJudgmentUtils {
    public static boolean isDisable(Context context) {
        boolean disable= true;
        try {
            WebView testWebView = new WebView(context);
            disable = false;
            testWebView.destroy();
        } catch (Exception e) {
            // any failure to create a WebView counts as disabled
        }
        return disable;
    }
}
