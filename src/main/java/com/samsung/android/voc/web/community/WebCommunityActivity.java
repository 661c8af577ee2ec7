/*
 * Activity that shows a community web page in a WebView. onCreate binds the views, configures the
 * WebView, then clears every cookie and, once that finishes, POSTs the signed-in account's details
 * to the "url" extra of the starting intent. WebViewClient callbacks show and hide the progress
 * bar. A host lookup failure on the main frame swaps the content for a network error view with a
 * Wi-Fi settings link. File chooser requests store a pending callback and start an image picker.
 * onActivityResult hands the picked result back and clears that callback. Back steps through
 * WebView history before leaving the activity.
 */
package com.samsung.android.voc.web.community;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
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
import android.widget.TextView;

import androidx.appcompat.widget.SeslProgressBar;
import androidx.fragment.app.FragmentActivity;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.devicesettings.SettingsType;
import com.samsung.android.voc.common.devicesettings.SettingsUtility;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.data.account.auth.AccountData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import unnamed.AccountRepository;
import unnamed.RepositoryFactory;
import unnamed.WebViewHelper;

public class WebCommunityActivity extends FragmentActivity {

    /**
     * These views are assigned in onCreate, and every callback below expects that to have run
     * already.
     */
    public SeslProgressBar progressBar;
    public ViewGroup contentsLayout;
    public WebView webView;
    public TextView emptyTextView;
    public TextView openWifiConfigTextView;

    /**
     * Pending receivers for picked files: fileCallback pairs with request code 1 and
     * filePathCallback with request code 2. Each is cleared after it delivers one result.
     */
    public ValueCallback<Uri> fileCallback;
    public ValueCallback<Uri[]> filePathCallback;

    /**
     * The repository is fetched once, when the activity is constructed, and is read again on every
     * loadUrlWithAccount call.
     */
    public final AccountRepository accountRepository = RepositoryFactory.getAccountRepository();

    public final String formatGmtTimestamp() {
        // A new formatter is made on each call, because SimpleDateFormat instances are not
        // thread-safe.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        // With the zone set to GMT, the Z letter always renders the offset as +0000.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return simpleDateFormat.format(System.currentTimeMillis());
    }

    /**
     * Must run before the first load, so that the clients and the JavaScript bridge are in place
     * when the page starts.
     */
    public final void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Fixes the text zoom at 100 percent, so the system font size setting does not scale the
        // page text.
        webSettings.setTextZoom(100);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // LOAD_NO_CACHE makes every load go to the network instead of using cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDatabaseEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // This call runs after the settings above, so any setting it changes replaces the value
        // set here.
        WebViewHelper.configureSettings(this, webSettings);

        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d("WebCommunityActivity", "onPageFinished >> "+ url);
                // The bar is shown in onPageStarted and hidden here, so it is visible only while a
                // page is loading.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.d("WebCommunityActivity", "onPageStarted >> "+ url);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Log.d("WebCommunityActivity", "errorCode:"+ error.getErrorCode()+" description:"+ error.getDescription()+" failingUrl:"+ request.getUrl());
                // host lookup failure: stop and show the offline view
                if (error.getErrorCode() == -2 && request.isForMainFrame()) {
                    webView.stopLoading();
                    // Moves back to the previous history entry when there is one. The error view
                    // then covers the content in either case.
                    if (webView.canGoBack()) {
                        webView.goBack();
                    }
                    showNetworkError();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The handler is passed on, and the load stays pending until proceed or cancel is
                // called on it.
                Utility.handleSslError(handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The default result is false, so the WebView itself loads every link the page
                // navigates to.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100 and is passed to the bar unchanged.
                progressBar.setProgress(newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // An earlier chooser that is still pending is answered with null, which cancels
                // it. This way the page is not left waiting when a new request replaces it.
                if (WebCommunityActivity.this.filePathCallback != null) {
                    WebCommunityActivity.this.filePathCallback.onReceiveValue(null);
                    WebCommunityActivity.this.filePathCallback = null;
                }
                WebCommunityActivity.this.filePathCallback = filePathCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                // Request code 2 is matched in onActivityResult, which delivers the picked files
                // to filePathCallback.
                startActivityForResult(Intent.createChooser(intent, "File Chooser"), 2);
                // Returning true tells the WebView that this activity will call filePathCallback
                // later.
                return true;
            }

        });
        // Page JavaScript can reach the bridge under the name "CommunityBridge", which is the
        // class's simple name.
        webView.addJavascriptInterface(new CommunityBridge(), CommunityBridge.class.getSimpleName());
    }

    public final void loadUrlWithAccount(Bundle bundle) {
        String url;
        // If there is no bundle, or its "url" is null or empty, the method returns and nothing is
        // loaded.
        if (bundle == null || TextUtils.isEmpty(bundle.getString("url"))) {
            return;
        }

        url = bundle.getString("url");

        String postData = "";
        StringBuilder builder = new StringBuilder("");
        AccountData accountData = this.accountRepository.getData();
        // Without a complete account, postData stays "" and the URL is still POSTed, with an empty
        // body.
        if (accountData == null || accountData.mAccessToken == null || accountData.mUserId == null) {
            Log.d("WebCommunityActivity", "No Account");

        }else {
            try {
                // Every value is URL-encoded, so an '&' or '=' inside a value becomes %26 or %3D
                // and cannot break the form fields apart.
                postData = builder.append("userId=").append(URLEncoder.encode(accountData.mUserId, "UTF-8")).
                        append("&emailId=").append(URLEncoder.encode(accountData.mLoginID, "UTF-8")).
                        append("&accessToken=").append(URLEncoder.encode(accountData.mAccessToken, "UTF-8")).
                        append("&apiServerUrl=").append(URLEncoder.encode(accountData.mApiServerURL, "UTF-8")).
                        append("&timestamp=").append(URLEncoder.encode(formatGmtTimestamp(), "UTF-8")).toString();
            } catch (UnsupportedEncodingException e) {
                // If encoding fails, postData keeps its earlier "" because toString is never
                // reached, so an empty body is sent.
                Log.e("WebCommunityActivity", e.getMessage(), e);
            }
        }
        // WebView.postUrl falls back to a plain loadUrl, dropping the body, when the URL is not a
        // network URL.
        webView.postUrl(url, postData.getBytes(StandardCharsets.UTF_8));
    }

    public final void clearCookiesAndLoad() {
        CookieManager cookieManager = CookieManager.getInstance();
        // Cookie removal is asynchronous, so the load waits for this callback. That keeps cookies
        // from an earlier session out of the POST.
        cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean aBoolean) {
                // Uses the extras of the intent that started the activity, which is the bundle
                // that holds "url".
                loadUrlWithAccount(WebCommunityActivity.this.getIntent().getExtras());
            }
        });
    }

    public final void showNetworkError() {
        // Hiding the whole content layout hides the WebView too. Nothing in this class shows it
        // again.
        contentsLayout.setVisibility(View.GONE);
        emptyTextView.setText(getString(R.string.network_error_dialog_body));
        emptyTextView.setVisibility(View.VISIBLE);
        openWifiConfigTextView.setVisibility(View.VISIBLE);
        // OR-ing with the current flags keeps the existing paint flags and adds the underline.
        openWifiConfigTextView.setPaintFlags(openWifiConfigTextView.getPaintFlags() | TextPaint.UNDERLINE_TEXT_FLAG);
        openWifiConfigTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingsUtility.openSetting(WebCommunityActivity.this, SettingsType.WIFI);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 1 delivers a single Uri. It is null when the picker was cancelled or returned no
        // data.
        if (requestCode == 1) {
            if (this.fileCallback == null) {
                return;
            }
            Uri result = null;
            if (intent != null && resultCode == RESULT_OK) {
                result = intent.getData();
            }
            this.fileCallback.onReceiveValue(result);
            this.fileCallback = null;
        } else if (requestCode == 2) {
            if (this.filePathCallback == null) {
                return;
            }
            // parseResult gives null when the user cancelled, and the callback is still called so
            // the page's request is resolved. Clearing the field afterwards lets the next chooser
            // start fresh.
            this.filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            this.filePathCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and closes the activity only when there is nothing
        // left to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_community);
        contentsLayout = (ViewGroup) findViewById(R.id.contentsLayout);
        progressBar = (SeslProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.webView);
        emptyTextView = (TextView) findViewById(R.id.emptyTextView);
        openWifiConfigTextView = (TextView) findViewById(R.id.openWifiConfigTextView);

        // initWebView must come before clearCookiesAndLoad, so the clients and the bridge are
        // attached before the first POST starts.
        initWebView();
        clearCookiesAndLoad();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
