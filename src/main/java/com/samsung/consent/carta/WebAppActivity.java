/*
 * Shows a web page in a WebView, taking its address from the "url" extra and exposing this
 * activity to the page's script as "android". Script calls toggle the loading indicator and clear
 * the cache. They also fetch build info, the access token and installed packages, and finish with
 * close, which sets the activity result. Replies that return data run on the UI thread. Each is
 * sent only when the callback is a plain JavaScript name and the current page matches the scheme
 * and host of ConsentUtility.WEBAPP_URL. Intent, market, tel and mailto links go to other apps.
 * New windows open in the browser, in a new WebAppActivity, or in an in-place popup WebView.
 */
package com.samsung.consent.carta;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.TextUtilsCompat;

import com.samsung.consent.carta.utility.Dlog;
import com.samsung.consent.carta.utility.StatusBarUtil;

import java.net.URISyntaxException;
import java.util.List;
import java.util.Locale;

public class WebAppActivity extends AppCompatActivity {

    private WebView mWebView;
    /**
     * Present only while a script-opened window is shown; removed by onCloseWindow or by the back
     * key.
     */
    private WebView mWebViewPop;
    private FrameLayout mContainer;
    private SharedPreferences mSharedPreferences;
    private ProgressBar mProgressBar;
    private TextView mTextView;

    private String mAppKey;
    private String mAccessToken;
    private WebViewClient mWebViewClient;
    private WebViewClient mWebViewClientPop;
    /**
     * Starts true; only close("success") clears it, which makes the activity result RESULT_OK.
     */
    private Boolean mCanceled = true;
    /**
     * Set by the page; while true, the page-finished and error handlers leave the progress bar
     * visible instead of hiding it.
     */
    private Boolean mIsDisplayLoading = false;

    /**
     * Interface methods are invoked off the UI thread, so view changes go through runOnUiThread.
     * The flag is set even before the views exist, so later page events still honour it.
     */
    @JavascriptInterface
    public void displayLoading() {
        Dlog.i("CartaWebView", "displayLoading");
        mIsDisplayLoading = true;
        if (mProgressBar == null) {
            return;
        }
        this.runOnUiThread( () -> mProgressBar.setVisibility(View.VISIBLE));
    }

    /**
     * The label is shown only for non-empty text; empty or null text shows just the progress bar.
     */
    @JavascriptInterface
    public void displayLoading(String text) {
        Dlog.i("CartaWebView", "displayLoading text: " + text);

        mIsDisplayLoading = true;
        if (mProgressBar == null) {
            return;
        }
        this.runOnUiThread( () -> {
            mProgressBar.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(text)) {
                mTextView.setText(text);
                mTextView.setVisibility(View.VISIBLE);
            }
        });
    }

    @JavascriptInterface
    public void hideLoading() {
        Dlog.i("CartaWebView", "hideLoading");
        mIsDisplayLoading = false;
        if (mProgressBar == null) {
            return;
        }
        this.runOnUiThread( () -> {
            mProgressBar.setVisibility(View.GONE);
            mTextView.setVisibility(View.GONE);
        });
    }

    @JavascriptInterface
    public void close(String consent) {
        if ("success".equals(consent)) {
            mCanceled = false;
            ConsentUtility.clearCache(WebAppActivity.this);
        } else if ("nothing".equals(consent)) {
            ConsentUtility.clearCache(WebAppActivity.this);
        }
        setConsentResult(consent);
        finish();
    }

    @JavascriptInterface
    public void clearCache() {
        ConsentUtility.clearCache(WebAppActivity.this);
    }

    @JavascriptInterface
    public void getBuildInfo(String callback) {
        // Posted to the web view's thread because getUrl and loadUrl must be called there.
        mWebView.post( () -> {
            Dlog.i("CartaWebView", "getBuildInfo");
            if (isValidCallback(callback) && isConsentPage()) {
                String version;
                try {
                    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    version = pInfo.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    // Fallback when the own package cannot be looked up.
                    version = "0.0";
                }
                String clientId = mAppKey != null ? mAppKey : "";
                // -1 when the preference has never been written.
                long installedTime = mSharedPreferences.getLong("CARTA_PREFERENCE_STARTED", -1);
                // Calls the page callback with model, "Android " plus release, package name, app
                // version, the fixed string '1.0.9', client id (empty when none) and the numeric
                // installed time. Example: callback "cb" becomes javascript:cb('<model>', 'Android
                // <release>', '<package>', '<version>', '1.0.9', '<key>', -1);
                mWebView.loadUrl("javascript:" + callback + "('" + android.os.Build.MODEL + "', 'Android " + Build.VERSION.RELEASE + "', '" + getApplicationContext().getPackageName() + "', '" + version + "', '1.0.9', '" + clientId + "', " + installedTime + ");");
            }
        });
    }

    @JavascriptInterface
    public void getAccessToken(String callback) {
        mWebView.post( () -> {
            Dlog.i("CartaWebView", "getAccessToken");
            if (isValidCallback(callback) && isConsentPage()) {
                String token = mAccessToken;
                // The token is spliced between single quotes as the callback's only argument.
                mWebView.loadUrl("javascript:" + callback + "('" + token + "');");
            }
        });
    }

    @JavascriptInterface
    public void getPackageList(String callback) {
        mWebView.post( () -> {
            try {
                PackageManager packageManager = getPackageManager();
                List<PackageInfo> packList = packageManager.getInstalledPackages(0);
                // Builds a JavaScript array literal, e.g. packages a and b give ['a','b'] and an
                // empty list gives [].
                String resultString = "[";
                for (int i = 0; i < packList.size(); i++) {
                    PackageInfo packInfo = packList.get(i);
                    if (i > 0) {
                        resultString += ",";
                    }
                    resultString += "'" + packInfo.packageName + "'";
                }
                resultString += "]";

                if (isValidCallback(callback) && isConsentPage()) {
                    mWebView.loadUrl("javascript:" + callback + "(" + resultString + ");");
                }
            } catch (Exception e) {
                Dlog.d("CartaWebView", e.toString());
            }
        });
    }

    @JavascriptInterface
    public void getPackage(String packageName, String callback) {
        mWebView.post( () -> {
            try {
                // Throws NameNotFoundException when the package is not installed, which leads to
                // the false answer below.
                getPackageManager().getPackageInfo(packageName, 0);
                if (isValidCallback(callback) && isConsentPage()) {
                    mWebView.loadUrl("javascript:" + callback + "(true);");
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                if (isValidCallback(callback) && isConsentPage()) {
                    mWebView.loadUrl("javascript:" + callback + "(false);");
                }
            }
        });
    }

    /**
     * The token, build and package answers go only to pages on the consent web app's own scheme
     * and host. Called on the UI thread, where the web view's address is read.
     */
    private boolean isConsentPage() {
        // String.valueOf turns a null address into "null", which parses with no host, so the check
        // returns false instead of throwing.
        Uri page = Uri.parse(String.valueOf(mWebView.getUrl()));
        Uri webApp = Uri.parse(String.valueOf(ConsentUtility.WEBAPP_URL));
        return page.getHost() != null && page.getHost().equalsIgnoreCase(webApp.getHost())
                && page.getScheme() != null && page.getScheme().equalsIgnoreCase(webApp.getScheme());
    }

    /**
     * Accepts only dotted identifier names such as "cb", "$cb" or "app.onToken". Quotes,
     * parentheses and spaces are rejected, so the value stays a bare name before it is spliced
     * into a javascript: URL.
     */
    private static boolean isValidCallback(String callback) {
        return callback != null && callback.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
    }

    private boolean shouldOverrideUrlLoading(WebView view, String url) {
        Dlog.i("CartaWebView", "shouldOverrideUrlLoading: " + url);
        if (url != null && url.startsWith("intent://")) {
            try {

                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                Intent existPackage = getPackageManager().getLaunchIntentForPackage(intent.getPackage());

                if (existPackage != null) {
                    startActivity(intent);
                } else {
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                    marketIntent.setData(Uri.parse("market://details?id=" + intent.getPackage()));
                    startActivity(marketIntent);
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else if (url != null && url.startsWith("market://")) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                if (intent != null) {
                    startActivity(intent);
                }
                return true;
            } catch (URISyntaxException e) {
                e.printStackTrace();
                return false;
            }
        } else if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            startActivity(intent);
            return true;
        } else if (url.startsWith("mailto:")) {
            Context context = view.getContext();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
            return true;
        }
        // Every other address loads into the view that asked, and true stops the WebView from also
        // loading it.
        view.loadUrl(url);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carta_activity_web);

        StatusBarUtil.removeStatusBarColor(this);

        processLoadUrl();
    }

    /**
     * Resets the no-network and web app views, builds both view clients, reads the extras,
     * configures the main WebView, then loads the page with dark-mode and RTL flags added.
     */
    private void processLoadUrl() {
        findViewById(R.id.no_network).setVisibility(View.GONE);
        findViewById(R.id.webapp).setVisibility(View.VISIBLE);

        mWebViewClient = new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Dlog.i("CartaWebView", "onPageStarted");
                super.onPageStarted(view, url, favicon);
                // The bar is shown at the start of every main-view page load.
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Dlog.i("CartaWebView", "onReceivedError");

                if (!mIsDisplayLoading) {
                    mProgressBar.setVisibility(View.GONE);
                }
                mWebView.setVisibility(View.VISIBLE);

                // A failed load is replaced by the bundled error page; the back key will not
                // navigate back from that page.
                mWebView.loadUrl("file:///android_asset/error.html");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Dlog.i("CartaWebView", "onPageFinished");
                if (!mIsDisplayLoading) {
                    mProgressBar.setVisibility(View.GONE);
                }

                mWebView.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // An empty address returns false, leaving the WebView to handle it itself.
                if (!TextUtils.isEmpty(url)) {
                    return WebAppActivity.this.shouldOverrideUrlLoading(view, url);
                }
                return false;
            }
        };

        // Popup client: same link routing and error page, but no progress-bar or visibility
        // handling.
        mWebViewClientPop = new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Dlog.i("CartaWebView", "onPageStarted");
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Dlog.i("CartaWebView", "onReceivedError");
                view.loadUrl("file:///android_asset/error.html");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Dlog.i("CartaWebView", "onPageFinished");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return WebAppActivity.this.shouldOverrideUrlLoading(view, url);
            }
        };

        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Remote debugging is enabled only when the app is built as debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        String url = getIntent().getStringExtra("url");

        // Without an address the activity cancels and finishes. Returning here skips the view
        // setup, so the fields below stay null.
        if (TextUtils.isEmpty(url)) {
            Dlog.d("CartaWebView", "there is no url parameter");
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }

        mAppKey = getIntent().getStringExtra("appKey");
        mAccessToken = getIntent().getStringExtra("accessToken");

        mProgressBar = (ProgressBar) findViewById(R.id.loading);
        mTextView = (TextView) findViewById(R.id.loading_text);
        mContainer = (FrameLayout) findViewById(R.id.webview_frame);
        mWebView = (WebView) findViewById(R.id.webView);
        // Every load bypasses the HTTP cache.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setBuiltInZoomControls(false);
        // Needed for window.open and target links to reach onCreateWindow below.
        mWebView.getSettings().setSupportMultipleWindows(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                Dlog.i("CartaWebView", "onCreateWindow");

                Dlog.i("CartaWebView", "onCreateWindow: " + isDialog + " " + view.getHitTestResult().toString());

                // The hit-test extra is the link target of the tapped element, or null when the
                // window was opened without a link.
                String url = view.getHitTestResult().getExtra();

                if (url != null) {
                    Dlog.i("CartaWebView", "url: " + url);
                    if (url.contains("browser=true")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.replace("browser=true", "")));
                        startActivity(intent);
                    } else {
                        // Other links open in a new instance of this activity, passing on the key
                        // and token only when present.
                        Intent intent = new Intent(WebAppActivity.this, WebAppActivity.class);
                        intent.putExtra("url", url);
                        if (mAppKey != null) {
                            intent.putExtra("appKey", mAppKey);
                        }
                        if (mAccessToken != null) {
                            intent.putExtra("accessToken", mAccessToken);
                        }

                        startActivity(intent);
                    }
                } else if (!isDialog) {
                    mWebViewPop = new WebView(view.getContext());

                    mWebViewPop.getSettings().setJavaScriptEnabled(true); // enable javascript
                    mWebViewPop.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                    mWebViewPop.getSettings().setSupportMultipleWindows(true);
                    mWebViewPop.getSettings().setDomStorageEnabled(true);

                    mWebViewPop.setWebChromeClient(new WebChromeClient() {
                        @Override
                        public void onCloseWindow(WebView window) {
                            Dlog.i("CartaWebView", "onCloseWindow");

                            mContainer.removeView(window);
                            window.destroy();
                            mWebViewPop = null;
                        }
                    });

                    mWebViewPop.setWebViewClient(mWebViewClientPop);
                    mWebViewPop.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));

                    mContainer.addView(mWebViewPop);

                    WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                    transport.setWebView(mWebViewPop);
                    resultMsg.sendToTarget();
                    return true;
                }
                // False tells the WebView no window was created, including the link cases that
                // were handed to other activities.
                return false;
            }
        });

        mWebView.setWebViewClient(mWebViewClient);
        // Kept invisible until the first page finishes or fails.
        mWebView.setVisibility(View.INVISIBLE);
        // Exposes this activity's @JavascriptInterface methods to the page as window.android.
        mWebView.addJavascriptInterface(this, "android");

        int uiMode = getResources().getConfiguration().uiMode;
        if ((uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            // Appended with "&", so the url extra is expected to carry a query already; e.g.
            // "...?a=1" becomes "...?a=1&darkMode=true".
            url = url + "&darkMode=true";
        }

        boolean isRTL = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        if (isRTL) {
            url = url + "&rtl=true";
        }

        mWebView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Dlog.i("CartaWebView", "onKeyDown " + keyCode);
        // Back goes back through the main view's history unless the error page is showing.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()
                && !mWebView.getUrl().equalsIgnoreCase("file:///android_asset/error.html")) {
            Dlog.i("CartaWebView", "back!");
            mWebView.goBack();
            return true;
        }
        // With no history to use, back closes an open popup before it can leave the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebViewPop != null) {
            Dlog.i("CartaWebView", "close inner popup");
            mContainer.removeView(mWebViewPop);
            mWebViewPop.destroy();
            mWebViewPop = null;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the result again with no extra, using the same mCanceled rule.
        setConsentResult(null);
    }

    /**
     * Maps mCanceled to RESULT_CANCELED or RESULT_OK and adds the "result" extra only for a
     * non-null consent; e.g. mCanceled false with "success" gives RESULT_OK with result "success".
     */
    private void setConsentResult(String consent) {
        if (mCanceled) {
            if (consent != null) {
                Intent intent = new Intent();
                intent.putExtra("result", consent);
                setResult(Activity.RESULT_CANCELED, intent);
            } else {
                setResult(Activity.RESULT_CANCELED);
            }
        } else {
            if (consent != null) {
                Intent intent = new Intent();
                intent.putExtra("result", consent);
                setResult(Activity.RESULT_OK, intent);
            } else {
                setResult(Activity.RESULT_OK);
            }
        }
    }
}
