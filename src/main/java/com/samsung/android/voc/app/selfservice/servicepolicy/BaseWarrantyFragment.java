/*
 * Shows a warranty web page in a fragment. onCreateView inflates a layout holding a WebView, a
 * progress layout with its bar, and an error view, then loads the URL given to the constructor.
 * The WebViewClient swaps which of these views is visible as a load starts, fails or finishes. Its
 * hasReceivedError flag passes state from onReceivedError to the onPageFinished that follows, so a
 * failed load keeps the error view instead of revealing the page. Clicked links are not loaded
 * here but passed to performActionLink.
 */
package com.samsung.android.voc.app.selfservice.servicepolicy;

import android.graphics.Bitmap;
import android.os.Bundle;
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
import com.samsung.android.voc.common.util.NetworkUtils;
import com.samsung.android.voc.common.widget.ObservableWebView;
import com.samsung.android.voc.common.widget.VocWebView;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

public class BaseWarrantyFragment extends BaseGethelpFragment {
    private static final String TAG;

    static {
        TAG = BaseWarrantyFragment.class.getSimpleName();
    }

    /**
     * These view fields are assigned only in onCreateView and are null before it runs; the web
     * client callbacks below read them.
     */
    protected ViewGroup _errorView;
    protected ProgressBar _progressBar;
    protected ViewGroup _progressLayout;
    protected ViewGroup _rootView;
    protected VocWebView _webView;
    /**
     * Stays null when the no-arg constructor is used, and is then the value passed to loadUrl.
     */
    private String warrantyUrl;

    public BaseWarrantyFragment(String warrantyUrl) {
        this.warrantyUrl = warrantyUrl;
    }

    public BaseWarrantyFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this._rootView = (ViewGroup) inflater.inflate(R.layout.fragment_different_warranty, container, false);
        this._progressLayout = (ViewGroup) this._rootView.findViewById(R.id.progressLayout);
        this._webView = (VocWebView) this._rootView.findViewById(R.id.webview);
        this._progressBar = (ProgressBar) this._rootView.findViewById(R.id.progressBar);
        this._errorView = (ViewGroup) this._rootView.findViewById(R.id.errorView);
        WebSettings webSettings = this._webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        this._webView.setWebViewClient(new WebViewClient() {
            public boolean hasReceivedError = false;

            @Override
            public final void onPageFinished(WebView webView, String url) {
                SCareLog.info(BaseWarrantyFragment.TAG, "onPageFinished");
                // The bar is hidden on every finish, even after an error, while the other views
                // change only when no error was seen.
                BaseWarrantyFragment.this._progressBar.setVisibility(View.GONE);
                // After an error the flag is reset and the error layout set by onReceivedError is
                // left as it is.
                if (this.hasReceivedError) {
                    this.hasReceivedError = false;
                    return;
                }
                BaseWarrantyFragment.this._progressLayout.setVisibility(View.GONE);
                BaseWarrantyFragment.this._errorView.setVisibility(View.GONE);
                BaseWarrantyFragment.this._webView.setVisibility(View.VISIBLE);
            }

            @Override
            public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                SCareLog.info(BaseWarrantyFragment.TAG, "onPageStarted");
                this.hasReceivedError = false;
                // Offline, the error view is shown at once instead of the spinner; online, the
                // page stays hidden behind the progress layout until it finishes.
                if (NetworkUtils.isNetworkAvailable(webView.getContext())) {
                    BaseWarrantyFragment.this._webView.setVisibility(View.GONE);
                    BaseWarrantyFragment.this._progressLayout.setVisibility(View.VISIBLE);
                    BaseWarrantyFragment.this._progressBar.setVisibility(View.VISIBLE);
                    BaseWarrantyFragment.this._errorView.setVisibility(View.GONE);
                    return;
                }
                BaseWarrantyFragment.this._webView.setVisibility(View.GONE);
                BaseWarrantyFragment.this._progressLayout.setVisibility(View.GONE);
                BaseWarrantyFragment.this._progressBar.setVisibility(View.GONE);
                BaseWarrantyFragment.this._errorView.setVisibility(View.VISIBLE);
            }

            @Override
            public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                SCareLog.info(BaseWarrantyFragment.TAG, "onReceivedError errorCode:" + errorCode + " ,desc:" + description);
                this.hasReceivedError = true;
                BaseWarrantyFragment.this._webView.setVisibility(View.GONE);
                // Unlike the offline branch of onPageStarted, the progress layout stays visible
                // here, with its bar hidden and the error view shown.
                BaseWarrantyFragment.this._progressLayout.setVisibility(View.VISIBLE);
                BaseWarrantyFragment.this._progressBar.setVisibility(View.GONE);
                BaseWarrantyFragment.this._errorView.setVisibility(View.VISIBLE);
                // For a host lookup error the layout's default title stays,
                // and other errors show their description.
                if (errorCode != WebViewClient.ERROR_HOST_LOOKUP) {
                    ((TextView) BaseWarrantyFragment.this._errorView.findViewById(com.bumptech.glide.R.id.title)).setText(description);
                }
            }

            @Override
            public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Every navigation is handed to performActionLink, and returning true keeps the
                // WebView from loading the clicked URL itself.
                BaseWarrantyFragment.this.performActionLink(url);
                return true;
            }
        });
        // Codes 21 and 22 are KeyEvent.KEYCODE_DPAD_LEFT and KEYCODE_DPAD_RIGHT; the callback
        // registered next returns false for every key.
        this._webView.setFilterKeyCodes(new int[]{21, 22});
        this._webView.setNextKeyListener(new ObservableWebView.INextKeyCallback() {
            @Override
            public boolean onNextKeyDown(android.view.KeyEvent keyEvent) {
                return false;
            }
        });
        this._webView.loadUrl(this.warrantyUrl);
        JSHookAop.loadUrl(this._webView, this.warrantyUrl);
        return this._rootView;
    }

    /**
     * Both progress callbacks are left empty; this fragment shows no transfer progress.
     */
    @Override
    public void onUploadProgress(int network, long totalBytes, long writtenBytes) {
    }

    @Override
    public void onDownloadProgress(int network, long totalBytes, long writtenBytes) {
    }
}
