/*
 * Forwards host lifecycle events to one WebView: resume and pause are passed through, and destroy
 * tears the view down. The destroy flag is the shared state. It is set only inside clearWebView,
 * and after that resume and pause do nothing. Teardown proceeds only on the main thread. Called
 * from another thread, it returns early, leaves the flag unset, and leaves the view alive.
 */
package com.samsung.android.voc.club.weidget.web.interfaces;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class DefaultWebLifeCycleImpl implements WebLifeCycle {

    private WebView mWebView;
    private boolean destroy;

    public DefaultWebLifeCycleImpl(WebView webView){
        this.mWebView = webView;
        webView.requestFocus();
    }

    @Override
    public void onResume() {
        // The null check and the destroy flag keep calls that arrive after teardown away from a
        // destroyed view.
        if(mWebView != null && !destroy) {
            mWebView.onResume();
            mWebView.restoreDefaultFocus();
        }
    }

    @Override
    public void onPause() {

        if(mWebView != null && !destroy) {
            mWebView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        if(mWebView != null){
            mWebView.clearFocus();
            clearWebView(mWebView);
        }
    }

    private void clearWebView(WebView webView) {
        if (webView == null)
            return;
        try {
            // Teardown must run on the main thread
            if (Looper.myLooper() != Looper.getMainLooper()) {
                return;
            }
            // The flag is set before the teardown steps, so resume and pause stay blocked even if
            // a later step throws.
            destroy = true;
            webView.stopLoading();
            // Empty HTML replaces the current page before the view is destroyed.
            webView.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(false);
            if (webView.getHandler() != null) {
                // A null token removes every pending callback and message on the view's handler.
                webView.getHandler().removeCallbacksAndMessages(null);
            }
            webView.clearAnimation();
            webView.removeAllViews();
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.setTag(null);
            webView.clearHistory();
            // destroy() runs last, after the view is detached from its parent and its clients are
            // cleared.
            webView.destroy();
        } catch (Exception e) {
            // Failures are only printed; onDestroy does not rethrow.
            e.printStackTrace();
        }
    }

}
