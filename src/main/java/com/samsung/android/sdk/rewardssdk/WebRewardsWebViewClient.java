/*
 * WebViewClient for the rewards web view that keeps http and https links inside the view, hands
 * other schemes to the system as intents, closes the host Activity when navigation returns to
 * about:blank, and shows the view's error page when the main document fails. mAboutBlankLoaded
 * records that about:blank has been seen, so a later arrival there ends the Activity.
 */
package com.samsung.android.sdk.rewardssdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Keep;

/**
 * PLS DONT CHANGE CLASS NAME
 */

@Keep
public class WebRewardsWebViewClient extends WebViewClient {
    /**
     * Set once about:blank has finished loading, either as the current URL or as the first history
     * entry.
     */
    private boolean mAboutBlankLoaded = false;

    /**
     * The WebResourceRequest overload is used on newer platform versions and the String one on
     * older ones; both apply the same rules.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        String packageW = "http";
        // Any URL starting with http, https included, returns false so the WebView loads it
        // itself.
        if (url.startsWith(packageW)) {
            return false;
        }
        try {
            // Other schemes are parsed as intent URIs; component and selector are cleared and
            // BROWSABLE is added so only activities that accept browsable links can receive it,
            // and NEW_TASK lets the start work from the SDK's stored context.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            RewardsSDK.getContext().startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.error("uri error");
            try {
                // If the URI does not parse or no activity handles it, the config value SCHEME_
                // plus the scheme may give a fallback intent URI; for a tel link it looks up
                // SCHEME_tel, and an empty value means nothing is started.
                String scheFilter = RewardsSDK.getConfigValue("SCHEME_" + request.getUrl().getScheme());
                if (!TextUtils.isEmpty(scheFilter)) {
                    Intent intent = Intent.parseUri(scheFilter, Intent.URI_INTENT_SCHEME);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    RewardsSDK.getContext().startActivity(intent);
                }
            } catch (Throwable e2) {
                e2.printStackTrace();
                Logger2.error("config error");
            }
        }
        // true for every non-http URL, whether or not an intent started, so the WebView never
        // tries to load such a URL itself.
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String packageW = "http";
        if (url.startsWith(packageW)) {
            return false;
        }
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            RewardsSDK.getContext().startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.error("uri error");
            try {
                // Same fallback lookup as the other overload, with the scheme parsed from the
                // string.
                String scheFilter = RewardsSDK.getConfigValue("SCHEME_" + Uri.parse(url).getScheme());
                if (!TextUtils.isEmpty(scheFilter)) {
                    Intent intent = Intent.parseUri(scheFilter, Intent.URI_INTENT_SCHEME);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    RewardsSDK.getContext().startActivity(intent);
                }
            } catch (Throwable e2) {
                e2.printStackTrace();
                Logger2.error("config error");
            }
        }
        return true;
    }

    /**
     * Example: the view shows about:blank first, which arms the flag; the rewards page loads next,
     * and when navigation later returns to about:blank the view stops and the Activity finishes.
     * The view's context must be an Activity for that cast.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        Logger2.info("onPageFinished" + url);
        if (mAboutBlankLoaded) {
            if (view.getProgress() == 100 && "about:blank".equals(url)) {
                view.stopLoading();
                ((Activity) view.getContext()).finish();
            }
        } else if (view.getProgress() == 100 && "about:blank".equals(url)) {
            mAboutBlankLoaded = true;
        } else if (view.getProgress() == 100 && "about:blank".equals(view.copyBackForwardList().getItemAtIndex(0).getUrl())) {
            mAboutBlankLoaded = true;
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger2.info("onPageStarted" + url);
        // Catches the return to about:blank as soon as it starts, before it loads.
        if (mAboutBlankLoaded && "about:blank".equals(url)) {
            view.stopLoading();
            ((Activity) view.getContext()).finish();
        }
        super.onPageStarted(view, url, favicon);
    }

    /**
     * Older-platform overload: only a failure of the URL the view is showing switches
     * RewardsWebView to its error page; other errors get default handling.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logger2.error(errorCode + " " + description);
        Logger2.error(failingUrl);
        if (failingUrl.equals(view.getUrl()) && (view instanceof RewardsWebView)) {
            view.stopLoading();
            ((RewardsWebView) view).showError();
        } else {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Logger2.error(error.getErrorCode() + " " + error.getDescription());
        Logger2.error(request.getUrl().toString());
        // isForMainFrame limits the error page to failures of the main document, not its images or
        // scripts.
        if (request.isForMainFrame() && (view instanceof RewardsWebView)) {
            view.stopLoading();
            ((RewardsWebView) view).showError();
        } else {
            super.onReceivedError(view, request, error);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Logs the error and leaves the decision to the default handling, which cancels the load.
        Logger2.error("onReceivedSslError" + error);
        super.onReceivedSslError(view, handler, error);
    }
}
