// Stand-in for com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop (Sensors Analytics SDK,
// not served): its build plugin puts this call in place of WebView.loadUrl; the stand-in loads
// the page.
package com.sensorsdata.analytics.android.sdk.jsbridge;

import android.view.View;
import android.webkit.WebView;

public class JSHookAop {
    public static void loadUrl(View webView, String url) {
        ((WebView) webView).loadUrl(url);
    }
}
