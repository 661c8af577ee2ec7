/*
 * Hosts a WebView screen that either loads an http(s) URL or renders inline content passed in the
 * launching Intent, with the toolbar title also taken from Intent extras. A WebViewClient routes
 * navigation: SSO deeplinks start the SSO flow, other non-http schemes go to the system as
 * ACTION_VIEW, page start and finish drive a blocking progress dialog, and SSL errors cancel the
 * load. A JavaScript bridge named "RewardsBridge" lets the page change the title, go back, toggle
 * loading and open main-screen tabs. It also lets the page read request headers and the first
 * saved delivery address, but only while the current page shares the base URL's scheme and host.
 * mPageUrl is the state shared between the UI-thread client and the bridge, and bridge UI work is
 * posted to the main thread through RxJava Singles held in a CompositeDisposable that onDestroy
 * clears.
 */
package com.samsung.android.rewards.ui.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.constants.UI;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.myinfo.DeliveryInfoData;
import com.samsung.android.rewards.common.network.UrlManager;
import com.samsung.android.rewards.common.utils.RewardsLinkUtils;
import com.samsung.android.rewards.common.utils.RewardsNetworkUtils;
import com.samsung.android.rewards.common.utils.RewardsUiUtils;
import com.samsung.android.rewards.common.utils.RewardsUtils;
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil;
import com.samsung.android.rewards.ui.RewardsMainActivity;
import com.samsung.android.rewards.ui.base.RewardsBaseActivity;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.data.device.DeviceInfo;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardsWebActivity extends RewardsBaseActivity {
    private final static String TAG = RewardsWebActivity.class.getSimpleName();

    private WebView mWebView;
    /**
     * Collects the bridge's main-thread subscriptions so onDestroy can dispose any that have not
     * yet run.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    // Set on the UI thread as each page starts, read by the bridge on its own thread.
    private volatile String mPageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rewards_web_view_layout);
        mWebView = findViewById(R.id.srs_web_view);
        // Clients are attached before any load, so the first page already passes through URL
        // routing and onPageStarted records mPageUrl for the bridge's origin check.
        mWebView.setWebViewClient(new RewardsWebViewClient());
        mWebView.setWebChromeClient(new RewardsChromeClient());
        if (Utility.isNightMode(this)) {
            // In night mode the white WebView background is dropped so the dark window shows
            // behind the page.
            mWebView.setBackgroundColor(Color.TRANSPARENT);
        }
        WebSettings settings = mWebView.getSettings();
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setDomStorageEnabled(true);
            // Forced dark rendering is applied only on Q and later; older releases get night
            // styling from the HTML wrapper in loadContents instead, and URL pages get none there.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) && Utility.isNightMode(this)) {
                settings.setForceDark(WebSettings.FORCE_DARK_ON);
            }
        }
        // Registered in onCreate before loadUrl or loadContents, so the first page already sees
        // the "RewardsBridge" object.
        mWebView.addJavascriptInterface(new RewardsBridge(), "RewardsBridge");

        Toolbar toolbar = findViewById(R.id.srs_web_toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The title is cleared first so nothing shows when neither extra is usable; a resource
            // id wins over a string, and the default 0 means no resource was given.
            actionBar.setTitle("");
            int titleRes = getIntent().getIntExtra("web_view_title_res", 0);
            String titleText = getIntent().getStringExtra("web_view_title_string");
            if (titleRes > 0) {
                actionBar.setTitle(titleRes);
            } else if (!TextUtils.isEmpty(titleText)) {
                actionBar.setTitle(titleText);
            }
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.srs_list_bg_color)));
        }
        final Intent intent = getIntent();
        if (intent != null) {
            // A URL extra takes precedence, so content is ignored when both are present; with
            // neither extra the WebView stays blank.
            if (intent.hasExtra("web_view_url")) { loadUrl(); }
            else if (intent.hasExtra("web_view_content")) { loadContents(); }

            if (intent.hasExtra("web_view_title_res")) {
                // The default -1 together with the > 0 check skips a missing or invalid resource
                // id.
                int stringId = intent.getIntExtra("web_view_title_res", -1);
                if (stringId > 0) {
                    setTitle(stringId);
                }
            } else if (intent.hasExtra("web_view_title_string")) {
                setTitle(intent.getStringExtra("web_view_title_string"));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes queued bridge tasks so none of them touches the views or calls finish after the
        // Activity is gone.
        mCompositeDisposable.clear();
        super.onDestroy();
    }

    private void loadContents() {
        Intent intent = getIntent();
        String contents = intent.getStringExtra("web_view_content");
        // Falls back to HTML when no MIME type extra is given.
        String mimeType = "text/html";
        if (intent.hasExtra("web_view_mime_type")) {
            mimeType = intent.getStringExtra("web_view_mime_type");
        }
        // Below Q there is no forced dark, so the content is wrapped by getNightModeHtml (told
        // whether it is plain text) and loaded as UTF-8 HTML, with the asset folder as the base
        // for relative references.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) && Utility.isNightMode(this)) {
            mWebView.loadDataWithBaseURL("file:///android_asset", RewardsUiUtils.getNightModeHtml(contents, "text/plain".equals(mimeType)), "text/html; charset=UTF-8", null, null);
        } else {
            mWebView.loadData(contents, mimeType, null);
        }
    }

    private void loadUrl() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("web_view_url");
        LogUtil.v(TAG, "loadUrl " + url);
        // Only strings starting with "http" (http and https) are loaded; a missing, empty or
        // other-scheme URL leaves the view empty apart from the log line.
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) { mWebView.loadUrl(url); }
    }

    @Override
    public void showProgressDialog(final boolean isShow) {
        // Skips all dialog work once the Activity is finishing or destroyed, so no dialog is shown
        // on a dead window.
        if (!isFinishing() && !isDestroyed()) {
            if (isShow) {
                // The dialog is built lazily and reused while visible; hiding dismisses it and
                // drops the reference, so the next show builds a new one.
                if (progressDialog == null) {
                    progressDialog = new AlertDialog.Builder(this)
                            .setCancelable(false)
                            .setView(R.layout.rewards_progress_circle)
                            .setOnKeyListener((dialog, keyCode, event) -> {
                                // The dialog cannot be cancelled, but releasing Back closes the
                                // whole screen, so the user can still leave a page that never
                                // finishes loading.
                                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                    finish();
                                    return true;
                                } else {
                                    return false;
                                }
                            })
                            .create();
                    Window window = progressDialog.getWindow();
                    if (window != null) {
                        // Transparent, undimmed and centred, so only the spinner floats over the
                        // page.
                        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        window.setGravity(Gravity.CENTER);
                    }
                }
                progressDialog.show();
            } else if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow first steps back through web history and falls through to the base class
        // only when there is none.
        if (item.getItemId() == android.R.id.home && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Hardware Back follows the same rule: web history first, then normal Activity back.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Both shouldOverrideUrlLoading overloads apply the same routing: returning true keeps the URL
     * out of this WebView, and http(s) URLs that are not SSO deeplinks load here as usual.
     */
    private class RewardsWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (RewardsUtils.isSsoDeeplinkUrl(RewardsWebActivity.this, url)) {
                Uri uri = Uri.parse(url);
                String redirectTarget = uri.getQueryParameter("url");
                RewardsLinkUtils.startSSOActivity(RewardsWebActivity.this, redirectTarget);
                return true;
            } else if (!url.startsWith("http")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    LogUtil.w(TAG, "shouldOverrideUrlLoading " + e);
                }
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (RewardsUtils.isSsoDeeplinkUrl(RewardsWebActivity.this, request.getUrl().toString())) {
                Uri uri = Uri.parse(request.getUrl().toString());
                String redirectTarget = uri.getQueryParameter("url");
                RewardsLinkUtils.startSSOActivity(RewardsWebActivity.this, redirectTarget);
                return true;
            } else if (!request.getUrl().toString().startsWith("http")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(request.getUrl().toString()));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    LogUtil.w(TAG, "shouldOverrideUrlLoading " + e);
                }
                return true;
            }

            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Recording the URL here lets the bridge's origin check follow each navigation,
            // including in-page links.
            mPageUrl = url;
            showProgressDialog(true);
            LogUtil.v(TAG, "onPageStarted " + url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Pairs with onPageStarted; the spinner shown at each start is dismissed here.
            showProgressDialog(false);
            LogUtil.v(TAG, "onPageFinished " + url);
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            String message = "SSL Certificate error.";
            // The switch only chooses the log message, and unlisted error codes keep the generic
            // text. Every SSL error ends in cancel, so such pages never load.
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
            }
            LogUtil.w(TAG, "onReceivedSslError " + error.toString() + " / " + message);
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Errors are only logged and then passed to the default handling; the progress dialog
            // is still closed by onPageFinished.
            LogUtil.w(TAG, "onReceivedError " + error.getDescription());
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            LogUtil.w(TAG, "onReceivedError " + description);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * Replaces JavaScript alert and confirm with AlertDialogs built from the WebView's context.
     * Returning true tells the WebView the dialog is handled here, and because the dialogs cannot
     * be cancelled, the script waits until a button resolves the JsResult.
     */
    private static class RewardsChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            AlertDialog dialog = new AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> result.confirm())
                    .setCancelable(false)
                    .create();
            dialog.show();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            // OK resolves the page's confirm() to true and Cancel to false.
            AlertDialog dialog = new AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> result.confirm())
                    .setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> result.cancel())
                    .setCancelable(false)
                    .create();
            dialog.show();
            return true;
        }
    }

    /**
     * Headers and the delivery address go only to pages on the service's own scheme and host.
     */
    private boolean isServiceOrigin() {
        // The volatile field is read once into a local, so both host and scheme are checked
        // against the same page even if a new one starts meanwhile; before any page has started
        // the answer is false.
        String page = mPageUrl;
        if (TextUtils.isEmpty(page)) {
            return false;
        }
        Uri pageUri = Uri.parse(page);
        // String.valueOf turns a null base URL into "null", which parses with no host, so the
        // comparison below then fails.
        Uri baseUri = Uri.parse(String.valueOf(UrlManager.getBaseURL(getApplicationContext())));
        return pageUri.getHost() != null && pageUri.getHost().equalsIgnoreCase(baseUri.getHost())
                && pageUri.getScheme() != null && pageUri.getScheme().equalsIgnoreCase(baseUri.getScheme());
    }

    /**
     * Page JavaScript calls these methods on a WebView background thread. Methods that touch views
     * or navigation wrap the work in a Single subscribed on the main thread, so the lambda runs
     * there. handshake and getDeliveryInformation return their strings directly on the calling
     * thread.
     */
    private class RewardsBridge {
        @JavascriptInterface
        public void go(String module) {
            LogUtil.d(TAG, "go " + module);
            mCompositeDisposable.add(Single.just(module)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(module1 -> {
                        // "myCoupons" and "pointHistory" open the main screen on the coupon or
                        // history tab; REORDER_TO_FRONT brings an existing instance forward
                        // instead of stacking another, and this screen then closes.
                        switch (module) {
                            case "myCoupons":
                                Intent intent = new Intent(RewardsWebActivity.this, RewardsMainActivity.class);
                                intent.putExtra("home_tab", UI.HomeTab.COUPON);
                                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                startActivity(intent);
                                finish();
                                break;
                            case "pointHistory":
                                Intent intent1 = new Intent(RewardsWebActivity.this, RewardsMainActivity.class);
                                intent1.putExtra("home_tab", UI.HomeTab.HISTORY);
                                intent1.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                startActivity(intent1);
                                finish();
                                break;
                            default:
                                LogUtil.w(TAG, "no module for " + module1);
                        }
                    }, throwable -> LogUtil.w(TAG, "go " + throwable)));
        }

        @JavascriptInterface
        public String handshake() {
            LogUtil.d(TAG, "handshake");
            // A page from any other origin gets an empty string instead of headers.
            if (!isServiceOrigin()) {
                return "";
            }
            try {
                Map<String, String> headers = RewardsNetworkUtils.getDefaultHeader();
                // The default request headers are copied into JSON, and the MCC and MNC values are
                // added as "-" when empty.
                JSONObject headerJson = new JSONObject(headers);
                Context context = getApplicationContext();
                String mcc = DeviceInfo.getMCC(context);
                String mnc = DeviceInfo.getMNC(context);
                headerJson.put("x-smrs-mcc", TextUtils.isEmpty(mcc) ? "-" : mcc);
                headerJson.put("x-smrs-mnc", TextUtils.isEmpty(mnc) ? "-" : mnc);
                // The reply has the form {"headers":{...},"domain":<base URL>}, and a
                // JSONException yields an empty string instead.
                JSONObject result = new JSONObject().put("headers", headerJson)
                        .put("domain", UrlManager.getBaseURL(getApplicationContext()));
                String resultMsg = result.toString();
                LogUtil.v(TAG, "handshake " + resultMsg);
                return resultMsg;
            } catch (JSONException e) {
                LogUtil.w(TAG, "handshake " + e);
                return "";
            }
        }

        @JavascriptInterface
        public void changeTitle(String title) {
            LogUtil.d(TAG, "changeTitle " + title);
            // The new title is applied to the action bar on the main thread.
            mCompositeDisposable.add(Single.just(title)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(title1 -> {
                        ActionBar actionBar = getSupportActionBar();
                        if (actionBar != null) { actionBar.setTitle(title1); }
                    }));
        }

        @JavascriptInterface
        public void goBack() {
            LogUtil.d(TAG, "goBack");
            // Same rule as onBackPressed: step back in web history when possible, otherwise close
            // the screen.
            mCompositeDisposable.add(Single.just(mWebView)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(webView -> {
                        if (webView != null && webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                    }));
        }

        @JavascriptInterface
        public void showLoading() {
            LogUtil.d(TAG, "showLoading");
            // Lets the page show the spinner around its own requests; onPageFinished also hides it
            // when a navigation completes.
            mCompositeDisposable.add(Single.just(true)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(RewardsWebActivity.this::showProgressDialog));
        }

        @JavascriptInterface
        public void hideLoading() {
            LogUtil.d(TAG, "hideLoading");
            mCompositeDisposable.add(Single.just(false)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(RewardsWebActivity.this::showProgressDialog));
        }

        @JavascriptInterface
        public String getDeliveryInformation() {
            LogUtil.d(TAG, "getDeliveryInformation");
            // Gated like handshake; an off-origin page, no stored delivery info or an empty
            // address list all yield an empty string.
            if (!isServiceOrigin()) {
                return "";
            }
            String deliveryInfoStr = PropertyPlainUtil.getInstance(getApplicationContext()).getDeliveryInfo();
            if (TextUtils.isEmpty(deliveryInfoStr)) {
                return "";
            }
            // The stored JSON is parsed into DeliveryInfoData, and only the first address is
            // serialized back for the page.
            DeliveryInfoData deliveryInfoData = new Gson().fromJson(deliveryInfoStr, DeliveryInfoData.class);
            if (deliveryInfoData.addressList.isEmpty()) {
                return "";
            }
            String result = new Gson().toJson(deliveryInfoData.addressList.get(0));
            LogUtil.v(TAG, "getDeliveryInformation " + result);
            return result;
        }
    }
}
