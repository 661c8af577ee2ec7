/*
 * Hosts a community web page in a WebView. onCreate configures the view, then clears all cookies,
 * and only when clearing finishes loads the "url" extra of the launch intent. Account headers are
 * added only when the loaded URL shares the launch URL's scheme and host. Page scripts call back
 * through the bridge for sign-in or a token refresh; a refresh waits for the auth manager's
 * SA_TOKEN result off the main thread, then reloads the given URL on it. File picks go through a
 * gallery chooser and return via onActivityResult, and host failures swap the content for a Wi-Fi
 * settings prompt.
 */
package com.samsung.android.voc.app.web.inhousecommunity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.account.auth.AccountData;
import com.samsung.android.voc.common.account.auth.AuthManager;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.common.auth.AuthType;
import com.samsung.android.voc.common.data.common.auth.State;
import com.samsung.android.voc.common.devicesettings.SettingsType;
import com.samsung.android.voc.common.devicesettings.SettingsUtility;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.SamsungAccountUtils;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpActivity;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class InHouseWebCommunityActivity extends BaseGethelpActivity {
    /**
     * Request code for the Uri[] chooser path; onShowFileChooser and onActivityResult use the
     * matching literal 2.
     */
    private static final int FILECHOOSER_LOLLIPOP_REQ_CODE = 2;
    private static final int FILECHOOSER_NORMAL_REQ_CODE = 1;
    private static final String TAG = InHouseWebCommunityActivity.class.getSimpleName();
    private ViewGroup contentsLayout;
    private CompositeDisposable disposable;
    private TextView emptyTextView;
    /**
     * Pending page callback from onShowFileChooser, held until the chooser returns and reset to
     * null after delivery.
     */
    private ValueCallback<Uri[]> filePathCallbackLollipop;
    private ValueCallback<Uri> filePathCallbackNormal;
    private TextView openWifiConfigTextView;
    private ProgressBar progressBar;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inhouse_web);
        // Created before any load so refresh subscriptions made by bridge calls can be collected
        // and disposed in onDestroy.
        this.disposable = new CompositeDisposable();
        this.contentsLayout = (ViewGroup) findViewById(R.id.contents_layer);
        this.progressBar = (ProgressBar) findViewById(R.id.web_progress_bar);
        this.webView = (WebView) findViewById(R.id.web_view);
        this.emptyTextView = (TextView) findViewById(R.id.empty_view);
        this.openWifiConfigTextView = (TextView) findViewById(R.id.empty_view_action_header);
        initWebView();
        // The first page load happens in the cookie-removal callback, so it always runs after
        // cookies are gone.
        removeCookies();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back walks the in-page history first and leaves the screen only when there is nothing
        // left to go back to.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri result;
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (this.filePathCallbackNormal == null) {
                return;
            }
            // A cancelled pick or missing data still delivers null, so the waiting page request
            // always completes.
            if (data == null || resultCode != RESULT_OK) {
                result = null;
            } else {
                result = data.getData();
            }
            this.filePathCallbackNormal.onReceiveValue(result);
            this.filePathCallbackNormal = null;
        } else if (requestCode == 2) {
            ValueCallback<Uri[]> valueCallback = this.filePathCallbackLollipop;
            if (valueCallback == null) {
                return;
            }
            // parseResult turns the chooser result into a Uri array, or null when cancelled;
            // clearing the field afterwards lets the next chooser request be stored.
            valueCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            this.filePathCallbackLollipop = null;
        }
    }

    private void initWebView() {
        WebSettings webSettings = this.webView.getSettings();
        // Scripts must run for the page to reach the bridge registered at the end of this method.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setTextZoom(100);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Every page is fetched from the network, never from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDatabaseEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setMixedContentMode(2);
        this.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                SCareLog.d(InHouseWebCommunityActivity.TAG, "onPageStarted >> " + url);
                InHouseWebCommunityActivity.this.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                SCareLog.d(InHouseWebCommunityActivity.TAG, "onPageFinished >> " + url);
                InHouseWebCommunityActivity.this.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                String tag = InHouseWebCommunityActivity.TAG;
                SCareLog.d(tag, "errorCode:" + errorCode + " description:" + description + " failingUrl:" + failingUrl);
                // Only error code -2 blanks the screen; other codes are just logged.
                if (errorCode == -2) {
                    // Loading stops and the view steps back off the failed page before the error
                    // view replaces the content.
                    InHouseWebCommunityActivity.this.webView.stopLoading();
                    if (InHouseWebCommunityActivity.this.webView.canGoBack()) {
                        InHouseWebCommunityActivity.this.webView.goBack();
                    }
                    InHouseWebCommunityActivity.this.showNetworkErrorSettingView();
                }
            }

            @Override
            @TargetApi(23)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                String tag = InHouseWebCommunityActivity.TAG;
                SCareLog.d(tag, "errorCode:" + error.getErrorCode() + " description:" + error.getDescription() + " failingUrl:" + request.getUrl());
                // This overload also requires a main-frame request, so a failing image or script
                // inside a page does not trigger the error view.
                if (error.getErrorCode() == -2 && request.isForMainFrame()) {
                    InHouseWebCommunityActivity.this.webView.stopLoading();
                    if (InHouseWebCommunityActivity.this.webView.canGoBack()) {
                        InHouseWebCommunityActivity.this.webView.goBack();
                    }
                    InHouseWebCommunityActivity.this.showNetworkErrorSettingView();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Utility.handleSslError(handler, error);
            }
        });
        this.webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                InHouseWebCommunityActivity.this.progressBar.setProgress(newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A request still pending gets null first, so the earlier page call completes
                // before the new callback takes its place.
                if (InHouseWebCommunityActivity.this.filePathCallbackLollipop != null) {
                    InHouseWebCommunityActivity.this.filePathCallbackLollipop.onReceiveValue(null);
                    InHouseWebCommunityActivity.this.filePathCallbackLollipop = null;
                }
                InHouseWebCommunityActivity.this.filePathCallbackLollipop = filePathCallback;
                Intent contentIntent = new Intent("android.intent.action.GET_CONTENT");
                contentIntent.addCategory("android.intent.category.OPENABLE");
                // The package restriction limits the GET_CONTENT target to that gallery app, and
                // the chooser wraps it.
                contentIntent.setPackage("com.sec.android.gallery3d");
                contentIntent.setType("*/*");
                // The pick returns to onActivityResult with request code 2, which delivers it to
                // filePathCallbackLollipop.
                InHouseWebCommunityActivity.this.startActivityForResult(Intent.createChooser(contentIntent, "File Chooser"), 2);
                // Returning true tells the WebView this code now owns the callback and will call
                // it.
                return true;
            }
        });
        // Page scripts reach the bridge through the global name "InHouseCommunityBridge".
        this.webView.addJavascriptInterface(new InHouseCommunityBridge(this), InHouseCommunityBridge.class.getSimpleName());
    }

    /**
     * Used both for the first load, with the intent extras, and after a token refresh, with a
     * Bundle holding only "url".
     */
    private void loadWebView(Bundle savedInstanceState) {
        // A null bundle or a missing or empty "url" means nothing is loaded at all.
        if (savedInstanceState != null && !TextUtils.isEmpty(savedInstanceState.getString("url"))) {
            String url = savedInstanceState.getString("url");
            Map<String, String> urlHeaderMap = new HashMap<>();
            AccountData accountData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
            // URLs on another host or scheme get an empty header map, so the access token is sent
            // only to the community origin.
            if (!isCommunityUrl(url)) {
                SCareLog.d(TAG, "URL outside community host, no account headers");
            } else if (accountData != null && accountData.mAccessToken != null && accountData.mUserId != null) {
                urlHeaderMap.put("ACCESS_TOKEN", accountData.mAccessToken);
                urlHeaderMap.put("AUTH_URL", accountData.mAuthServerURL);
                SCareLog.d(TAG, "AuthURL : " + accountData.mAuthServerURL);
            } else {
                SCareLog.d(TAG, "No Account");
            }
            SCareLog.d(TAG, "URL OPEN : " + url);
            this.webView.loadUrl(url, urlHeaderMap);
        }
    }

    /**
     * Matches a URL against the launch intent's "url" extra by scheme and host, ignoring case and
     * path. For a launch URL with scheme https and host h, an https URL on host H matches, but an
     * http URL on h does not.
     */
    private boolean isCommunityUrl(String url) {
        Bundle extras = getIntent().getExtras();
        String base = extras != null ? extras.getString("url") : null;
        if (TextUtils.isEmpty(base) || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri baseUri = Uri.parse(base);
        Uri target = Uri.parse(url);
        String baseHost = baseUri.getHost();
        String baseScheme = baseUri.getScheme();
        // A target without a host yields null here, and equalsIgnoreCase(null) is false, so such
        // URLs never match.
        return baseHost != null && baseHost.equalsIgnoreCase(target.getHost())
                && baseScheme != null && baseScheme.equalsIgnoreCase(target.getScheme());
    }

    private void removeCookies() {
        CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean value) {
                // Runs when cookie clearing completes, so the initial page is the launch intent's
                // "url" extra, loaded with a fresh cookie jar.
                InHouseWebCommunityActivity.this.loadWebView(InHouseWebCommunityActivity.this.getIntent().getExtras());
            }
        });
    }

    private void showNetworkErrorSettingView() {
        // The content layout is hidden, and nothing in this class shows it again.
        this.contentsLayout.setVisibility(View.GONE);
        this.emptyTextView.setText(getString(R.string.BODY_BULLET_NO_NETWORK_CONNECTION));
        this.emptyTextView.setVisibility(View.VISIBLE);
        this.openWifiConfigTextView.setVisibility(View.VISIBLE);
        this.openWifiConfigTextView.setPaintFlags(this.openWifiConfigTextView.getPaintFlags() | 8);
        // Each error sets a new listener that opens the device Wi-Fi settings.
        this.openWifiConfigTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsUtility.openSetting(InHouseWebCommunityActivity.this, SettingsType.WIFI);
            }
        });
    }

    public void requestSALogin() {
        SCareLog.d(TAG, "requestSALogin");
        SamsungAccountUtils.startAddSamsungAccountDialog(this);
    }

    public void requestSATokenRefresh(String url) {
        SCareLog.d(TAG, "requestRefreshSAToken");
        // Without a signed-in account, a login dialog is shown instead of a refresh.
        if (!SamsungAccountUtils.isSignIn(this)) {
            requestSALogin();
        } else {
            // The refresh runs on an IO thread and the reload on the main thread; the page is
            // reloaded whether isSuccess is true or false, and the outcome is only logged.
            this.disposable.add(refreshSAToken().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(isSuccess -> {
                SCareLog.d(TAG, "refreshSAToken isSuccess : " + String.valueOf(isSuccess));
                Bundle extras = new Bundle();
                extras.putString("url", url);
                loadWebView(extras);
            }));
        }
    }

    // Requests an SA token refresh and emits whether it finished in SUCCESS rather than FAIL.
    private Single<Boolean> refreshSAToken() {
        // The event subscription is made before the refresh request so the result event cannot
        // arrive unobserved.
        return Single.create(emitter -> {
            // setDisposable ties the auth-event subscription to this Single, so disposing it in
            // onDestroy also stops listening. Only SA_TOKEN events whose nested pair carries
            // SUCCESS or FAIL pass, and intermediate states are ignored. A stream error is only
            // logged, which leaves the Single pending.
            emitter.setDisposable(AuthManager.getInstance().getEventObservable().subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                    .filter(pair -> !emitter.isDisposed())
                    .filter(pair -> pair.first == AuthType.SA_TOKEN)
                    .filter(pair -> ((Pair) pair.second).first == State.SUCCESS || ((Pair) pair.second).first == State.FAIL)
                    .subscribe(pair -> {
                        SCareLog.d(TAG, "refreshSAToken success");
                        // The first terminal event ends the Single, so any later SA_TOKEN events
                        // are dropped.
                        emitter.onSuccess(((Pair) pair.second).first == State.SUCCESS);
                    }, e -> SCareLog.e(TAG, "refreshSAToken error\n" + e.getMessage(), (Throwable) e)));
            AccountData accountData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
            // Sends the current access token, or null when no account data is stored.
            AuthManager.getInstance().requestRefreshSAToken(accountData != null ? accountData.mAccessToken : null);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels a pending token refresh, so loadWebView is not called after the
        // activity is destroyed.
        this.disposable.dispose();
    }
}
