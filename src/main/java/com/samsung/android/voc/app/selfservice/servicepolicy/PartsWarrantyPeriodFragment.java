/*
 * Shows one fixed policy web page and switches the screen among loading, error and page states by
 * toggling four views: the web view, the progress layout, its spinner and the error layout. An
 * anonymous WebViewClient drives every switch. onPageStarted shows the progress layout,
 * onReceivedError marks the load as failed and shows the error layout, and onPageFinished either
 * reveals the page or leaves the error showing. Links tapped inside the page go to
 * performActionLink instead of loading in the web view. The views must be looked up before the
 * client is set and the URL is loaded, because the callbacks read these fields directly.
 */
package com.samsung.android.voc.app.selfservice.servicepolicy;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.widget.ObservableWebView;
import com.samsung.android.voc.common.widget.VocWebView;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment;

public class PartsWarrantyPeriodFragment extends BaseGethelpFragment {
    private static final String TAG = PartsWarrantyPeriodFragment.class.getSimpleName();
    /**
     * These views are assigned in onCreateView and stay null until then, and the web client's
     * callbacks change their visibility.
     */
    protected ViewGroup _rootView;
    protected ViewGroup _progressLayout;
    protected ProgressBar _progressBar;
    protected ViewGroup _errorView;
    protected VocWebView _webView;

    public PartsWarrantyPeriodFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _rootView = (ViewGroup) inflater.inflate(R.layout.fragment_common_webview, container, false);

        _progressLayout = (ViewGroup) _rootView.findViewById(R.id.layout_loading);
        _webView = (VocWebView)_rootView.findViewById(R.id.webview);
        _progressBar = (ProgressBar) _rootView.findViewById(R.id.pb_loading);
        _errorView = (ViewGroup)_rootView.findViewById(R.id.layout_error);

        WebSettings webSettings = _webView.getSettings();
        // A wide viewport combined with overview mode lets the page lay out at its own declared
        // width and then zoom out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        _webView.setWebViewClient(new WebViewClient() {
            // Set by onReceivedError and read by onPageFinished, which the web view still calls
            // after a failed load. Without this flag, the failed page would replace the error
            // layout. It is reset at each page start.
            private boolean isErrorFound = false;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                SCareLog.v(TAG, "onPageStarted");

                isErrorFound = false;
                // With no network, the progress layout is shown with its spinner hidden and
                // without the error layout. The error layout appears only once onReceivedError
                // runs.
                if (!NetworkUtil.isNetworkAvailable()) {
                    _webView.setVisibility(View.GONE);
                    _progressLayout.setVisibility(View.VISIBLE);
                    _progressBar.setVisibility(View.GONE);
                    _errorView.setVisibility(View.GONE);

                } else {
                    _webView.setVisibility(View.GONE);
                    _progressLayout.setVisibility(View.VISIBLE);
                    _progressBar.setVisibility(View.VISIBLE);
                    _errorView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                SCareLog.v(TAG, "onPageFinished");

                _progressBar.setVisibility(View.GONE);

                // After an error, the error layout stays in place and the flag is cleared, so the
                // next successful load is shown normally.
                if (isErrorFound) {
                    isErrorFound = false;

                } else {
                    _progressLayout.setVisibility(View.GONE);
                    _errorView.setVisibility(View.GONE);
                    _webView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the web view from navigating by itself. Every link the page
                // tries to open goes to performActionLink instead.
                performActionLink(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                SCareLog.v(TAG, "onReceivedError errorCode:" + errorCode + " ,desc:" + description);

                isErrorFound = true;
                _webView.setVisibility(View.GONE);
                _progressLayout.setVisibility(View.VISIBLE);
                _progressBar.setVisibility(View.GONE);
                _errorView.setVisibility(View.VISIBLE);
                // For a host-lookup failure, the title keeps the text the error layout already
                // has. Any other error shows the web view's own description in the title.
                if (errorCode != WebViewClient.ERROR_HOST_LOOKUP) {
                    TextView titleTxt = _errorView.findViewById(R.id.title);
                    titleTxt.setText(description);
                }
            }
        });

        _webView.setFilterKeyCodes(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT);
        _webView.setNextKeyListener(new ObservableWebView.INextKeyCallback() {
            @Override
            public boolean onNextKeyDown(KeyEvent keyEvent) {
                return false;
            }
        });

        // The page loads once each time the view is created, and the client above handles every
        // state change that follows.
        _webView.loadUrl("https://img.policy-host.example/service/policy/policy2.html");

        return _rootView;
    }
}
