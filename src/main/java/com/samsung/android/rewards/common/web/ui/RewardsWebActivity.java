/*
 * Hosts a WebView screen that shows a remote page, inline content passed in the launching intent,
 * or terms text fetched by id, and exposes a JavaScript bridge object to the page. onCreate
 * configures the WebView, picks the load path from whichever intent extra is present, and sets the
 * toolbar title. The web view client stores each started page URL in mPageUrl and shows or hides
 * one shared progress dialog. Bridge calls from page script read that URL to decide whether
 * headers and delivery data may be returned, and switch to the main thread before touching views
 * or starting activities. Back and Up step through the WebView history first and leave the screen
 * only when there is none.
 */
package com.samsung.android.rewards.common.web.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.Constants;
import com.samsung.android.rewards.common.controller.AbstractRewardsRequestManager;
import com.samsung.android.rewards.common.controller.RewardsRequestManager;
import com.samsung.android.rewards.common.model.ErrorResponse;
import com.samsung.android.rewards.common.model.general.TermsDetailResp;
import com.samsung.android.rewards.common.model.myinfo.DeliveryInfoData;
import com.samsung.android.rewards.common.network.CommonNetworkUtil;
import com.samsung.android.rewards.common.network.UrlManager;
import com.samsung.android.rewards.common.ui.RewardsDialogBuilder;
import com.samsung.android.rewards.common.util.DebugUtil;
import com.samsung.android.rewards.common.util.LogUtil;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;
import com.samsung.android.rewards.ui.RewardsMainActivity;
import com.samsung.android.rewards.ui.base.RewardsBaseActivity;
import com.samsung.android.rewards.ui.setting.RewardsSettingActivity;
import com.samsung.android.rewards.utils.RewardsUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Web Activity
 */
public class RewardsWebActivity extends RewardsBaseActivity {

    private static final String TAG = RewardsWebActivity.class.getSimpleName();

    private WebView mWebView;

    /**
     * Written in onPageStarted on the UI thread and read by bridge methods, which the WebView
     * calls on a separate thread; volatile makes the latest write visible to those reads.
     */
    private volatile String mPageUrl;

    /**
     * Compares only the scheme and host of the current page with those of the base URL, both
     * case-insensitively; port and path are ignored. For example, a page with scheme https and
     * host Api.Host matches a base with https and api.host, while an http page on the same host
     * does not. An empty or unset page URL returns false.
     */
    private boolean isServiceOrigin() {
        final String page = mPageUrl;
        if (TextUtils.isEmpty(page)) {
            return false;
        }
        final Uri pageUri = Uri.parse(page);
        // String.valueOf turns a null base URL into the text "null", which parses with no host, so
        // the host comparison then yields false instead of throwing.
        final Uri baseUri = Uri.parse(String.valueOf(UrlManager.getBaseURL(getApplicationContext())));
        return pageUri.getHost() != null && pageUri.getHost().equalsIgnoreCase(baseUri.getHost())
                && pageUri.getScheme() != null && pageUri.getScheme().equalsIgnoreCase(baseUri.getScheme());
    }

    private class RewardsBridge {

        @JavascriptInterface
        @SuppressLint("CheckResult")
        public void go(String module) {

            LogUtil.d(TAG, "go " + module);

            // Subscribing on the main-thread scheduler runs the switch on the UI thread, where
            // starting activities and finishing are allowed. Anything thrown inside is passed to
            // the error consumer and logged.
            Single.just(module).subscribeOn(AndroidSchedulers.mainThread()).subscribe(modules -> {

                switch (module) {
                    case "myCoupons":
                        Intent myCoupons = new Intent(RewardsWebActivity.this, RewardsMainActivity.class);
                        myCoupons.putExtra("home_tab", Constants.HomeTab.COUPON);
                        // REORDER_TO_FRONT brings an existing main activity forward rather than
                        // stacking a new one. This screen then finishes, so the user lands on the
                        // chosen tab.
                        myCoupons.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        RewardsWebActivity.this.startActivity(myCoupons);
                        RewardsWebActivity.this.finish();
                        break;

                    case "pointHistory":
                        Intent history = new Intent(RewardsWebActivity.this, RewardsMainActivity.class);
                        history.putExtra("home_tab", Constants.HomeTab.HISTORY);
                        history.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        RewardsWebActivity.this.startActivity(history);
                        RewardsWebActivity.this.finish();
                        break;

                    case "myInformation":
                        Intent myInfo = new Intent(RewardsWebActivity.this, RewardsSettingActivity.class);
                        myInfo.putExtra("sub_action", "my_info");
                        // This case does not finish the web screen, so returning from settings
                        // comes back to the page. SINGLE_TOP reuses the settings activity if it is
                        // already on top.
                        myInfo.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        RewardsWebActivity.this.startActivity(myInfo);
                        break;

                    default:
                        // Any other module name is only logged.
                        LogUtil.w(TAG, "no module for " + modules);
                        break;
                }
            }, throwable -> LogUtil.w(TAG, "go " + throwable));
        }


        @JavascriptInterface
        @SuppressLint("CheckResult")
        public void changeTitle(String title) {

            LogUtil.d(TAG, "changeTitle " + title);

            // Sets the title on the UI thread; without an action bar the call has no effect.
            Single.just(title).subscribeOn(AndroidSchedulers.mainThread()).subscribe(str -> {

                final ActionBar actionBar = getSupportActionBar();

                if (actionBar != null) {
                    actionBar.setTitle(str);
                }
            });

        }

        @JavascriptInterface
        @SuppressLint("CheckResult")
        public void goBack() {

            LogUtil.d(TAG, "goBack");

            // Steps back one page when the WebView has history and otherwise closes the screen,
            // matching onBackPressed.
            Single.just(mWebView).subscribeOn(AndroidSchedulers.mainThread()).subscribe(webView -> {

                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }

            });

        }

        @JavascriptInterface
        @SuppressLint("CheckResult")
        public void showLoading() {

            LogUtil.d(TAG, "showLoading");

            // Uses the same dialog that page start and finish toggle, so a page finishing also
            // hides a loader that script showed.
            Single.just(true).subscribeOn(AndroidSchedulers.mainThread()).subscribe(
                    RewardsWebActivity.this::showProgressDialog);
        }

        @JavascriptInterface
        @SuppressLint("CheckResult")
        public void hideLoading() {

            LogUtil.d(TAG, "hideLoading");

            // Hides the shared loader on the UI thread.
            Single.just(false).subscribeOn(AndroidSchedulers.mainThread()).subscribe(
                    RewardsWebActivity.this::showProgressDialog);
        }

        /**
         * Runs synchronously on the bridge thread and returns text to the script. Off the service
         * origin, or on a JSON error, it returns an empty string. Otherwise the result has the
         * form {"headers":{default headers plus x-smrs-mcc and x-smrs-mnc},"domain":base URL}.
         */
        @JavascriptInterface
        @SuppressLint("CheckResult")
        public String handshake() {

            LogUtil.d(TAG, "handshake");

            String ret = "";

            if (!isServiceOrigin()) {
                LogUtil.w(TAG, "handshake not available for " + mPageUrl);
                return ret;
            }

            try {
                Map<String, String> defaultHeader = CommonNetworkUtil.getDefaultHeader();

                JSONObject jsonObject = new JSONObject(defaultHeader);

                // add mcc, mnc
                String mcc = DebugUtil.getConfig("MCC");
                String mnc = DebugUtil.getConfig("MNC");

                // Debug configuration is used only when both MCC and MNC are set. If either one is
                // empty, both values come from the device through RewardsUtils, so the pair always
                // comes from one source.
                if (TextUtils.isEmpty(mcc) || TextUtils.isEmpty(mnc)) {

                    mcc = RewardsUtils.getMCC(getApplicationContext());
                    mnc = RewardsUtils.getMNC(getApplicationContext());
                }
                jsonObject.put("x-smrs-mcc", mcc);
                jsonObject.put("x-smrs-mnc", mnc);

                JSONObject result = new JSONObject().put("headers", jsonObject)
                        .put("domain", UrlManager.getBaseURL(getApplicationContext()));

                ret = result.toString();

                LogUtil.v(TAG, "handshake " + ret);

            } catch (JSONException e) {
                LogUtil.w(TAG, "handshake " + e);
            }

            return ret;
        }

        /**
         * Returns the first stored delivery address as JSON. It returns an empty string when the
         * page is not on the service origin, nothing is stored, or the address list is empty.
         */
        @JavascriptInterface
        public String getDeliveryInformation() {

            LogUtil.d(TAG, "getDeliveryInformation");

            if (!isServiceOrigin()) {
                LogUtil.w(TAG, "getDeliveryInformation not available for " + mPageUrl);
                return "";
            }

            PropertyPlainUtil property = PropertyPlainUtil.getInstance(getApplicationContext());

            String addressStr = property.getDeliveryInfo();

            String ret = "";

            if (!TextUtils.isEmpty(addressStr)) {

                Gson gson = new Gson();
                // The stored value is JSON text of a DeliveryInfoData; only the first entry of its
                // addressList is handed to the page.
                DeliveryInfoData deliveryInfoData = gson.fromJson(addressStr, DeliveryInfoData.class);
                if (!deliveryInfoData.addressList.isEmpty()) {
                    ret = gson.toJson(deliveryInfoData.addressList.get(0));

                    LogUtil.v(TAG, "getDeliveryInformation " + ret);
                }
            }

            return ret;
        }

    }

    /**
     * Replaces the WebView's default alert and confirm boxes with app dialogs. Returning true
     * tells the WebView that the JsResult will be settled by the dialog, and page script waits
     * until confirm or cancel is called.
     */
    private class RewardsChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

            // The dialog cannot be cancelled, so the only way out is the OK button, and that
            // button always confirms the result.
            new RewardsDialogBuilder(view.getContext()).setMessage(message).setPositiveButton(android.R.string.ok,
                    (dialog, which) -> result.confirm()).setCancelable(false).create().show();

            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {

            // OK confirms and Cancel cancels, so the script's confirm() gets true or false.
            new RewardsDialogBuilder(view.getContext()).setMessage(message).setPositiveButton(
                    android.R.string.ok, (dialog, which) -> result.confirm()).setNegativeButton(
                            android.R.string.cancel, (dialog, which) -> result.cancel()).setCancelable(
                                    false).create().show();

            return true;
        }
    }

    private class RewardsWebViewClient extends WebViewClient {

        /**
         * The default returns false, so every link loads inside this WebView rather than in
         * another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Recording the URL at page start, before the new page's script runs, lets the bridge
            // origin checks judge the page now loading.
            mPageUrl = url;
            showProgressDialog(true);
            LogUtil.v(TAG, "onPageStarted " + url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            showProgressDialog(false);
            LogUtil.v(TAG, "onPageFinished " + url);
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            // The message only feeds the log; no dialog is shown to the user.
            String message = "SSL Certificate error.";

            switch (error.getPrimaryError()) {
                case SslError.SSL_UNTRUSTED:
                    message = "The certificate authority is not trusted.";
                    break;

                case SslError.SSL_EXPIRED:
                    message = "The certificate has expired.";
                    break;

                case SslError.SSL_IDMISMATCH:
                    message = "The certificate Hostname mismatch.";
                    break;

                case SslError.SSL_NOTYETVALID:
                    message = "The certificate is not yet valid.";

                    break;

                default:
                    break;
            }

            LogUtil.w(TAG, "onReceivedSslError " + error.toString() + " / " + message);

            // Cancelling stops the load for every SSL error, whichever case matched above.
            handler.cancel();
        }

        /**
         * This overload reports resource errors on API 23 and later, and the one below serves
         * older releases. Both only log the error and then defer to the default handling.
         */
        @Override
        @RequiresApi(api = 23)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

            LogUtil.w(TAG, "onReceivedError " + error.getDescription());

            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            LogUtil.w(TAG, "onReceivedError " + description);

            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.rewards_web_view_layout);
        mWebView = findViewById(R.id.srs_web_view);

        mWebView.setWebViewClient(new RewardsWebViewClient());
        mWebView.setWebChromeClient(new RewardsChromeClient());

        final WebSettings webSettings = mWebView.getSettings();

        if (webSettings != null) {
            // JavaScript is required for the bridge to be called. The two file-URL settings keep
            // pages loaded from files from reading other files or origins.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setDomStorageEnabled(true);
        }

        // The bridge is registered before any load starts, so the first page can already call it.
        mWebView.addJavascriptInterface(new RewardsBridge(), "RewardsBridge");

        final Toolbar toolbar = findViewById(R.id.srs_web_toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {

            // Starting from a blank title lets loadTNCContents set the terms title later, since it
            // writes only into an empty title. A title resource id greater than zero takes
            // precedence over a title string.
            actionBar.setTitle("");

            final int titleRes = getIntent().getIntExtra("web_view_title_res", 0);
            final String titleStr = getIntent().getStringExtra("web_view_title_string");

            if (titleRes > 0) {
                actionBar.setTitle(titleRes);
            } else if (!TextUtils.isEmpty(titleStr)) {
                actionBar.setTitle(titleStr);
            }

            actionBar.setDisplayHomeAsUpEnabled(true);

            actionBar.setBackgroundDrawable(new ColorDrawable(
                    ContextCompat.getColor(this, R.color.srs_list_bg_color)));
        }

        Intent intent = getIntent();

        if (intent != null) {

            // Only one load path runs, checked in this order: URL, then inline content, then terms
            // id. With none of these extras, the WebView stays empty.
            if (intent.hasExtra("web_view_url")) {
                loadUrl();
            } else if (intent.hasExtra("web_view_content")) {
                loadContents();
            } else if (intent.hasExtra("web_view_tnc_id")) {
                loadTnc();
            }

            // Applies the same title extras a second time through the activity title; a resource
            // id of zero or below is skipped.
            if (intent.hasExtra("web_view_title_res")) {

                int resId = intent.getIntExtra("web_view_title_res", -1);

                if (resId > 0) {
                    setTitle(resId);
                }

            } else if (intent.hasExtra("web_view_title_string")) {

                String title = intent.getStringExtra("web_view_title_string");

                setTitle(title);
            }
        }

    }

    private void loadContents() {

        final String dec = getIntent().getStringExtra("web_view_content");
        final String mimeType;

        // Without an explicit MIME type extra, the content is rendered as HTML.
        if (getIntent().hasExtra("web_view_mime_type")) {
            mimeType = getIntent().getStringExtra("web_view_mime_type");
        } else {
            mimeType = "text/html";
        }

        mWebView.loadData(dec, mimeType, null);

    }

    /**
     * The terms title is used only when the action bar title is still empty, so a title passed in
     * the intent wins.
     */
    private void loadTNCContents(TermsDetailResp response) {

        mWebView.loadData(response.content, "text/html", null);

        final ActionBar actionBar = getSupportActionBar();

        if (actionBar != null && TextUtils.isEmpty(actionBar.getTitle())) {
            actionBar.setTitle(response.title);
        }
    }

    private void loadUrl() {

        String url = getIntent().getStringExtra("web_view_url");

        LogUtil.v(TAG, "loadUrl " + url);

        // Only values beginning with "http" are loaded, which includes https; anything else leaves
        // the page blank.
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {

            mWebView.loadUrl(url);

        }
    }

    private void loadTnc() {

        String id = getIntent().getStringExtra("web_view_tnc_id");

        // Fetches the terms detail asynchronously. On success the response is cast to
        // TermsDetailResp and rendered, and on failure nothing is loaded.
        RewardsRequestManager.getInstance(getApplicationContext()).getTermsDetail(
                new AbstractRewardsRequestManager.RetroResponseCallback() {

                    @Override
                    public void onSuccess(Object responseObject) {
                        loadTNCContents((TermsDetailResp) responseObject);
                    }

                    @Override
                    public void onFail(ErrorResponse errorResposne) {

                    }
                },
                id);
    }

    /**
     * Builds one transparent, non-cancellable dialog with a spinner when first needed, and shows
     * it. Hiding dismisses it and sets the field to null, so the next show builds a fresh dialog.
     * Calls made once the activity is finishing or destroyed are ignored, so no dialog attaches to
     * a dead window.
     */
    @Override
    public void showProgressDialog(boolean show) {

        if (isFinishing() || isDestroyed()) {
            return;
        }

        if (show) {

            if (mProgressDialog == null) {

                AlertDialog.Builder builder = new RewardsDialogBuilder(this);

                mProgressDialog = builder.setCancelable(false)
                        .setView(new ProgressBar(this))
                        .setOnKeyListener((dialog, keyCode, event) -> {

                            boolean consumed = false;

                            // The dialog cannot be cancelled, so releasing Back while it is
                            // showing closes the whole screen instead of just the loader.
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                finish();
                                consumed = true;
                            }

                            return consumed;
                        })
                        .create();

                final Window window = mProgressDialog.getWindow();

                if (window != null) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    window.setGravity(Gravity.CENTER);
                }
            }

            mProgressDialog.show();

        } else if (mProgressDialog != null && mProgressDialog.isShowing()) {

            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean ret;

        // Up steps back in web history first. Without history it falls through to the base
        // activity's handling.
        if (item.getItemId() == android.R.id.home && mWebView.canGoBack()) {

            mWebView.goBack();
            ret = true;

        } else {

            ret = super.onOptionsItemSelected(item);
        }

        return ret;
    }

    @Override
    public void onBackPressed() {

        // Back steps through web history and leaves the screen only from the first page.
        if (mWebView.canGoBack()) {

            mWebView.goBack();

        } else {

            super.onBackPressed();
        }
    }

}
