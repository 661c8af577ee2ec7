/*
 * Sends page console messages to the debug log and answers page requests for new windows by
 * creating a fresh WebAppView. WebView calls onCreateWindow only when multiple windows are
 * enabled, as WebAppView does.
 */
package com.samsung.android.account.web;

import android.content.Context;
import android.os.Message;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.samsung.android.account.utils.Dlog;

public class WebAppViewChromeClient extends WebChromeClient {

    private final Context context;

    /**
     * constructor
     * @param context context
     */
    public WebAppViewChromeClient(Context context) {
        this.context = context;
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        Dlog.d(message + " -- From line " + lineNumber + " of " + sourceID);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage cm) {
        Dlog.d(cm.message() + " -- From line " + cm.lineNumber() + " of " + cm.sourceId());
        // Returning true marks the message as handled.
        return true;
    }

    @Override
    public boolean onCreateWindow(WebView owner, boolean dialog, boolean userGesture, Message resultMsg) {
        Dlog.d("onCreateWindow");
        final WebView webView = new WebAppView(context);
        // The new view is handed back through the WebViewTransport in the message; sendToTarget
        // must follow setWebView so WebView receives the view, and returning true says a window
        // was created.
        final WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(webView);
        resultMsg.sendToTarget();
        return true;
    }

}
