/*
 * Applies one fixed set of WebView settings through a shared instance and checks connectivity for
 * the cache choice. The cache mode is chosen once, when toSetting runs; a later change of network
 * leaves it as set.
 */
package com.samsung.android.voc.club.weidget.web;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The settings every club web page gets (scripts, storage, zoom, mixed content, cache by network
 * state), and whether the device is online.
 */
public class WebDefaultSettingManager {
    private static final WebDefaultSettingManager INSTANCE = new WebDefaultSettingManager();

    public static WebDefaultSettingManager getInstance() {
        return INSTANCE;
    }

    public void toSetting(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Compatibility mode lets a secure page load some insecure content such as images.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setDefaultTextEncodingName("utf-8");
        // Online loads normally; offline prefers any cached copy, even an expired one, and goes to
        // the network only when none exists.
        settings.setCacheMode(isNetworkConnected(webView.getContext())
                ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service or no active network counts as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Same answer as isNetworkConnected.
     */
    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }
}
