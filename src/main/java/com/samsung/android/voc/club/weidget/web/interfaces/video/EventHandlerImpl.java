package com.samsung.android.voc.club.weidget.web.interfaces.video;

import android.view.KeyEvent;
import android.webkit.WebView;

/**
 * Back handling of the club's web pages: a full-screen video leaves first, then the page goes back
 * in its history; only when neither can go back is the key left to the screen.
 */
public class EventHandlerImpl implements IEventHandler {

    private final WebView mWebView;
    private final IEventHandler mVideoHandler;

    private EventHandlerImpl(WebView webView, IEventHandler videoHandler) {
        mWebView = webView;
        mVideoHandler = videoHandler;
    }

    public static EventHandlerImpl getInstantce(WebView webView, IEventHandler videoHandler) {
        return new EventHandlerImpl(webView, videoHandler);
    }

    @Override
    public boolean back() {
        if (mVideoHandler != null && mVideoHandler.back()) {
            return true;
        }
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }
}
