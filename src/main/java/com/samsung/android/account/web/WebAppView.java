/*
 * A WebView subclass that runs initWebView from every constructor, so views inflated from layout
 * and those built in code, such as windows created by WebAppViewChromeClient, get the same
 * settings. JavaScript is on, zoom controls are off, and the background color comes from a
 * resource.
 */
package com.samsung.android.account.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.samsung.android.account.R;

public class WebAppView extends WebView {

    public WebAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    /**
     * constructor
     * @param context context
     * @param attrs attr
     * @param defStyle defStyle
     */
    public WebAppView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWebView();
    }

    public WebAppView(Context context) {
        super(context);
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        final WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Lets page requests for new windows reach WebChromeClient.onCreateWindow instead of
        // loading in this view.
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBuiltInZoomControls(false);
        setBackgroundColor(getContext().getResources().getColor(R.color.carta_primary_color_background));
    }

}
