/*
 * Shows one fixed policy page in a web view, switching between a progress layout, an error view
 * and the page itself as loading proceeds. onCreateView finds the views and sets the web view to
 * fit the page to its width. It then installs a client that drives those visibility states, and
 * starts the load. Links tapped inside the page are not loaded in place; they are handed to
 * performActionLink instead.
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

public class BasicWarrantyPolicyFragment extends BaseGethelpFragment {

    private static final String TAG = BasicWarrantyPolicyFragment.class.getSimpleName();

    protected ViewGroup _rootView;
    protected ViewGroup _progressLayout;
    protected VocWebView _webView;
    protected ProgressBar _progressBar;
    protected ViewGroup _errorView;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        _rootView = (ViewGroup)inflater.inflate(R.layout.fragment_basic_warranty_policy, container, false);
        _progressLayout = (ViewGroup)_rootView.findViewById(R.id.progressLayout);
        _webView = (VocWebView)_rootView.findViewById(R.id.webView);
        _progressBar = (ProgressBar)_rootView.findViewById(R.id.progressBar);
        _errorView = (ViewGroup)_rootView.findViewById(R.id.errorView);

        WebSettings webSettings = _webView.getSettings();
        // Wide viewport together with overview mode scales the page so that its full width fits
        // the view.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        _webView.setWebViewClient(new WebViewClient() {

            // Per-load flag. onReceivedError sets it so that the next onPageFinished leaves the
            // error view up instead of revealing the failed page. It is cleared when a page starts
            // and after that finish has consumed it.
            private boolean isErrorFound = false;

            @Override
            public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
                SCareLog.v(TAG, "onPageStarted");
                isErrorFound = false;
                // Offline, the progress layout stays visible but its spinner is hidden. Online,
                // the spinner shows until the page finishes or an error arrives.
                if(NetworkUtil.isNetworkAvailable()) {
                    _webView.setVisibility(View.GONE);
                    _progressLayout.setVisibility(View.VISIBLE);
                    _progressBar.setVisibility(View.VISIBLE);
                    _errorView.setVisibility(View.GONE);
                } else {
                    _webView.setVisibility(View.GONE);
                    _progressLayout.setVisibility(View.VISIBLE);
                    _progressBar.setVisibility(View.GONE);
                    _errorView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageFinished(final WebView view, final String url) {
                SCareLog.v(TAG, "onPageFinished");
                // The spinner is hidden on every finish, whether or not an error came first.
                _progressBar.setVisibility(View.GONE);
                if (isErrorFound) {
                    isErrorFound = false;
                } else {
                    _progressLayout.setVisibility(View.GONE);
                    _errorView.setVisibility(View.GONE);
                    _webView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                performActionLink(url);
                // Returning true stops the web view from loading the URL itself, so every
                // navigation the page starts goes through performActionLink.
                return true;
            }

            @Override
            public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
                SCareLog.v(TAG, "onReceivedError errorCode:" + errorCode + " ,desc:" + description);
                isErrorFound = true;
                _webView.setVisibility(View.GONE);
                _progressLayout.setVisibility(View.VISIBLE);
                _progressBar.setVisibility(View.GONE);
                _errorView.setVisibility(View.VISIBLE);

                // On a host lookup failure the error view keeps its own title text; any other
                // error replaces that text with the web view's description.
                if (errorCode != WebViewClient.ERROR_HOST_LOOKUP) {
                    ((TextView)_errorView.findViewById(R.id.title)).setText(description);
                }
            }
        });
        // Registers the right D-pad key with the web view; the callback below returns false for
        // every such event.
        _webView.setFilterKeyCodes(KeyEvent.KEYCODE_DPAD_RIGHT);
        _webView.setNextKeyListener(new ObservableWebView.INextKeyCallback() {
            @Override
            public boolean onNextKeyDown(KeyEvent event) {
                return false;
            }
        });
        // The load starts only after the client is installed, so onPageStarted and the error
        // handling apply to this first page.
        _webView.loadUrl("http://img.content-host.example/service/policy/policy1.html");

        return _rootView;
    }

}
