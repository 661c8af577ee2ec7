/*
 * Shows a web page whose URL, page type and content tag come from the launching intent. The page
 * sits in a card under a custom toolbar title, with an optional expiration notice, and a fail
 * message takes its place when loading goes wrong. onCreate runs initViews, which reads the
 * extras, applies WebView settings and picks a fixed toolbar title, and then loadPage, which
 * installs the chrome and page clients and starts the load. Visibility of the card, page, fail
 * message and progress dialog changes only through setLoading and showFailMessage. The callbacks
 * share mLoadFail and mResponseCode, and onConnectionChanged resets both before it reloads mUrl.
 */
package br.org.elmetec.butler.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.enums.PageType;
import br.org.elmetec.butler.communication.model.enums.WebViewTag;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.controller.ContextController;
import br.org.elmetec.butler.controller.DatabaseController;
import br.org.elmetec.butler.model.ButlerInfo;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.SharedPreferenceManager;
import br.org.elmetec.butler.util.Util;

public class WebViewActivity extends BaseActivity implements BaseActivity.ConnectionListener {

    /**
     * Five mebibytes: 1024 * 1024 * 5 = 5,242,880 bytes.
     */
    private final int CACHE_MAX_SIZE = 1024 * 1024 * 5;
    /**
     * WebChromeClient reports progress from 0 to 100, and onProgressChanged treats exactly 100 as
     * a finished load.
     */
    private final int LOADING_COMPLETE = 100;

    private CardView mCardWebView;
    private WebView mWebView;
    /**
     * HTTP status of the main URL, recorded by onReceivedHttpError. Zero means no error was seen,
     * and any other value makes onPageFinished show the fail message.
     */
    private int mResponseCode = 0;
    /**
     * Set only by showFailMessage and cleared only by onConnectionChanged. It is read by the
     * title, progress and page-finished callbacks so that they keep the failure visible.
     */
    private boolean mLoadFail = false;
    private LinearLayout mFailMessageContainer;
    private String mUrl;
    private TextView mNoUrlLoadWarning;
    /**
     * True when the content tag maps to a fixed title; in that case titles reported by the page
     * are ignored.
     */
    private boolean mHasToolbarTitle;
    /**
     * True only when both expiration extras are present and extra_warning is true. It decides
     * which event the home button logs.
     */
    private boolean isSamsungAnalyticsSender;
    private PageType mPageType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.butler_web_view_activity);
        initViews();
        loadPage();
        setConnectionListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(mWebView != null){
            mWebView.clearFocus();
        }
    }

    private void initViews() {
        // These inherited fields are assigned before setConnectionListener is called at the end of
        // onCreate, so connection callbacks always find them set.
        mNoInternetContainer = (LinearLayout) findViewById(R.id.butler_no_internet_container);
        mNoInternetAvailable = (TextView) findViewById(R.id.butler_no_internet_available);

        mCardWebView = (CardView) findViewById(R.id.butler_container_faq);

        Intent webViewIntent = getIntent();
        // The expiration texts are formatted only when both extras exist. Otherwise the views keep
        // their layout defaults and isSamsungAnalyticsSender stays false.
        if(webViewIntent.hasExtra("extra_expiration_date") && webViewIntent.hasExtra("extra_expiration_days")){
            formatExpirationMessages(webViewIntent);
        }

        mWebView = (WebView) findViewById(R.id.butler_webView);
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url.equals(getString(R.string.butler_call_uri))) {
                    view.stopLoading();
                    onCallPhonePermissionGranted();
                    checkPermissions(Manifest.permission.CALL_PHONE, 1);
                }

                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // The app cache lives in the app's private cache directory. loadPage later switches the
        // cache mode according to connectivity.
        mWebView.getSettings().setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.getSettings().setAppCacheEnabled(true);
        // Fixing text zoom at 100 percent keeps page text at its own size whatever the system font
        // scale is.
        mWebView.getSettings().setTextZoom(100);
        mWebView.getSettings().setJavaScriptEnabled(true);

        // The dialog covers setup and is hidden again at the end of initViews. After that,
        // loadPage's callbacks control it through setLoading.
        mDialogManager.showProgressDialog(getSupportFragmentManager());
        mFailMessageContainer = (LinearLayout) findViewById(R.id.butler_activity_web_view_fail_message_ll);
        // The fail message starts hidden and the card starts visible; showFailMessage reverses
        // both.
        mFailMessageContainer.setVisibility(View.INVISIBLE);
        mCardWebView.setVisibility(View.VISIBLE);

        // This must run after mFailMessageContainer is found, because it edits that view's layout
        // params.
        setLayoutParamsWillExpiredScreen();

        mNoUrlLoadWarning = (TextView) findViewById(R.id.butler_no_url_load_warning);

        Intent intent = getIntent();
        WebViewTag webViewTag  = (WebViewTag) intent.getSerializableExtra("extra_web_type_content");
        // getTitle returns an empty string for a null or unmapped tag. That makes mHasToolbarTitle
        // false, so the page's own title is used instead.
        String title = getTitle(webViewTag);

        if(!TextUtils.isEmpty(title)){
            mHasToolbarTitle = true;
        }else{
            mHasToolbarTitle = false;
        }

        Toolbar toolbar = findViewById(R.id.butler_toolbar);
        // Blanking the activity title leaves the custom TextView in the toolbar as the only
        // visible title.
        setTitle("");
        final TextView textViewTitle = (TextView) toolbar.findViewById(R.id.butler_toolbar_title);
        textViewTitle.setText(title);
        toolbar.setNavigationIcon(R.drawable.butler_ic_back_btt);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mDialogManager.hideLastShownDialog(getSupportFragmentManager());
    }

    /**
     * Repositions the fail message only for the read-more warning page with the WARNING tag. In
     * landscape it is bottom-aligned and centered horizontally, with a 50dp bottom margin
     * converted to pixels and rounded. In portrait it is centered both ways. For any other page
     * the params are written back unchanged.
     */
    private void setLayoutParamsWillExpiredScreen() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFailMessageContainer.getLayoutParams();
        Intent intent = getIntent();
        if (intent.hasExtra("extra_web_view_type_page") && intent.hasExtra("extra_web_type_content")) {
            PageType pageType = (PageType) intent.getSerializableExtra("extra_web_view_type_page");
            WebViewTag webViewTag  = (WebViewTag) intent.getSerializableExtra("extra_web_type_content");

            if (pageType == PageType.PAGE_READ_MORE_WARNING_SERVICE && webViewTag == WebViewTag.WARNING) {
                int orientation = this.getResources().getConfiguration().orientation;

                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    layoutParams.setMargins(0, 0, 0, Math.round(Util.parserDpToPx(this, (float)50)));
                } else {
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                }
            }
        }

        mFailMessageContainer.setLayoutParams(layoutParams);
    }

    /**
     * Fills or hides the four expiration views depending on extra_warning. expirationDays defaults
     * to 0 if its value cannot be read.
     */
    private void formatExpirationMessages(Intent webViewIntent) {
        TextView textExpirationDate = (TextView) findViewById(R.id.butler_expirationDate);
        TextView textExpirationDays = (TextView) findViewById(R.id.butler_expirationDays);
        TextView textWarnningServiceExpired = (TextView) findViewById(R.id.butler_service_expired_msg);
        TextView textWarnningServiceExpiredInfo = (TextView) findViewById(R.id.butler_service_expired_msg_info);
        String formatedExpirationDate = webViewIntent.getStringExtra("extra_expiration_date");
        int expirationDays = webViewIntent.getIntExtra("extra_expiration_days", 0);
        boolean isActivityFromWarning = webViewIntent.getBooleanExtra("extra_warning",false);
        if(isActivityFromWarning) {
            isSamsungAnalyticsSender = true;
            textExpirationDate.setVisibility(View.VISIBLE);
            textExpirationDays.setVisibility(View.VISIBLE);
            textWarnningServiceExpired.setVisibility(View.GONE);
            textWarnningServiceExpiredInfo.setVisibility(View.GONE);
            // getColor returns an ARGB int, and substring(2) drops the alpha pair to leave an HTML
            // colour. For example, 0xFFE53935 becomes "ffe53935" and then "e53935".
            String colorRedHex = Integer.toHexString(ContextCompat.getColor(this, R.color.butler_days_to_expire)).substring(2);
            String ExpirationMessage = getString(R.string.butler_expiration_reminder, colorRedHex ,formatedExpirationDate);
            // The plural form is chosen by expirationDays, so 1 and 5 can pick different wordings.
            // The count is also passed as a string argument.
            String ExpirationDayMessage = getResources().getQuantityString(R.plurals.butler_expiration_days, expirationDays, colorRedHex , Integer.toString(expirationDays));
            // Html.fromHtml turns the colour markup from the format strings into spans, which the
            // SPANNABLE buffer keeps.
            textExpirationDate.setText(Html.fromHtml(ExpirationMessage), TextView.BufferType.SPANNABLE);
            textExpirationDays.setText(Html.fromHtml(ExpirationDayMessage), TextView.BufferType.SPANNABLE);
        } else {
            isSamsungAnalyticsSender = false;
            textExpirationDate.setVisibility(View.GONE);
            textExpirationDays.setVisibility(View.GONE);
            textWarnningServiceExpired.setVisibility(View.GONE);
            textWarnningServiceExpiredInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (mPageType == PageType.PAGE_FREQUENTLY_ASKED_QUESTIONS) {
                    ConciergeSAManager.getInstance().eventLog("S000P912", "S000P9231");
                } else if (isSamsungAnalyticsSender) {
                    ConciergeSAManager.getInstance().eventLog("S000P902", "S000P9041");
                }
                finish();
                break;
            default:
                LogButler.print("onOptionsItemSelected::No event handled");
                break;
        }
        return true;
    }

    private ButlerInfo getCallCenterInfo() {
        return DatabaseController.getInstance().getCallCenterInfo();
    }


    /**
     * With a non-empty URL extra the page loads straight away. Without one, setLoading(true)
     * leaves the progress dialog showing and the WebView hidden.
     */
    private void loadPage(){
        Intent intent =  getIntent();
        if(intent != null){
            mPageType  = (PageType)intent.getSerializableExtra("extra_web_view_type_page");

            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);

                    // Page titles apply only when initViews found no fixed title for the tag.
                    if(!mHasToolbarTitle){
                        Toolbar toolbar = findViewById(R.id.butler_toolbar);
                        final TextView  textViewTitle = (TextView)((Toolbar) toolbar).findViewById(R.id.butler_toolbar_title);

                        // A null title, an earlier failure or the end-of-service page all show the
                        // expired title instead of the page's own title.
                        if(title != null && !mLoadFail && !mPageType.equals(PageType.PAGE_READ_MORE_END_OF_SERVICE)) {
                            textViewTitle.setText(title);
                        }else{
                            textViewTitle.setText(getString(R.string.butler_webview_expired_toolbar_title));
                        }
                    }
                }

                @Override
                public void onProgressChanged(WebView webView, int progress) {

                    // setLoading(false) also hides the fail message, so it is shown again right
                    // afterwards if a failure was already recorded.
                    if (progress == LOADING_COMPLETE) {
                        setLoading(false);


                        if (mLoadFail) {
                            showFailMessage();
                        }

                    } else {
                        setLoading(true);
                    }
                }
            });

            mWebView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    
                    // Every link the user follows leaves the WebView and opens through
                    // ACTION_VIEW. If no app can handle the link, the failure is only logged.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LogButler.printError("No activity to handle url", e);
                    }
                    
                    // Returning true stops the WebView from navigating by itself.
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // As in onProgressChanged, hiding the loading state hides the fail message.
                    // The check re-shows it when an HTTP status or an earlier error was recorded.
                    setLoading(false);
                    if (mResponseCode != 0 || mLoadFail) {
                        showFailMessage();
                    }
                }

                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                    // Only the main URL's status counts; sub-resource errors are just logged. For
                    // example, a 404 on mUrl sets mResponseCode to 404, and onPageFinished then
                    // shows the fail message.
                    if (mUrl.equals(request.getUrl().toString())) {
                        mResponseCode = errorResponse.getStatusCode();
                    }

                    LogButler.print("onReceivedHttpError",   "HttpError: " + errorResponse.getStatusCode());
                }

                @TargetApi(Build.VERSION_CODES.M)
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    // Network errors in sub-resources such as images are ignored; only a
                    // main-frame failure replaces the page.
                    if (request.isForMainFrame()) {
                        showFailMessage();
                    }
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // The default handler cancels the request, and the fail message replaces the
                    // page.
                    super.onReceivedSslError(view, handler, error);
                    showFailMessage();
                }
            });

            if (intent.hasExtra("extra_web_view_url") && !intent.getStringExtra("extra_web_view_url").isEmpty()) {

                mUrl = intent.getStringExtra("extra_web_view_url");
                LogButler.print("Url::" + mUrl);

                // Offline loads prefer cached copies. Online loads use normal caching, but first
                // clear the cache once when a terms-of-use reload was requested, then reset the
                // flag so it is not cleared again.
                if (!Util.isInternetConnected(ContextController.getInstance().getContext())) {
                    mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                } else {
                    if(SharedPreferenceManager.getInstance().hasReloadTermOfUse()) {
                        mWebView.clearCache(true);
                        SharedPreferenceManager.getInstance().setNeedReloadTermsOfUse(false);
                    }
                    mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                }

                mWebView.loadUrl(mUrl);

            } else {
                setLoading(true);
            }

        }else{
            LogButler.printError("invalid argument. The intent is null", new IllegalArgumentException());
        }
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {
        handleInternetConnection(isConnected);

        mLoadFail = false;
        mResponseCode = 0;

        if (isConnected) {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        mWebView.loadUrl(mUrl);
    }

    /**
     * Both branches hide the fail message and show the card; only the dialog and the WebView
     * itself toggle.
     */
    private void setLoading(boolean isLoading) {
        if (isLoading) {
            mDialogManager.showProgressDialog(getSupportFragmentManager());
            mWebView.setVisibility(View.INVISIBLE);
        } else {
            mDialogManager.hideLastShownDialog(getSupportFragmentManager());
            mWebView.setVisibility(View.VISIBLE);
        }
        mFailMessageContainer.setVisibility(View.INVISIBLE);
        mCardWebView.setVisibility(View.VISIBLE);
    }

    /**
     * Setting mLoadFail makes later progress and page-finished callbacks show this message again
     * instead of the page.
     */
    private void showFailMessage() {
        mLoadFail = true;
        mFailMessageContainer.setVisibility(View.VISIBLE);
        mCardWebView.setVisibility(View.INVISIBLE);
        mWebView.setVisibility(View.INVISIBLE);
        mDialogManager.hideLastShownDialog(getSupportFragmentManager());
    }

    private void onCallPhonePermissionGranted() {
        ButlerInfo info = getCallCenterInfo();
        String phone = "";

        // When there is no call-center record or its number is empty, an empty string is passed
        // on.
        if(info != null && !TextUtils.isEmpty(info.getPhoneNumber())){
            phone = info.getPhoneNumber();
        }

        Util.callNativePhone(phone);
    }

    /**
     * This method  returns a string related to the type of webview.
     */
    private String getTitle(WebViewTag webViewTag){
        // A null tag, or one not listed in the switch, falls through to the empty string.
        if(webViewTag != null){
            switch (webViewTag){
                case EXPIRED:
                    return getString(R.string.butler_webview_expired_toolbar_title);
                case WARNING:
                    return getString(R.string.butler_webview_warning_toolbar_title);
                case FAQ:
                    return getString(R.string.butler_webview_faq_toolbar_title);
                case TOU_CONCIERGE:
                case TOU_SAMSUNG:
                    return getString(R.string.butler_terms_of_use_toolbar_title);
            }
        }

        return "";
    }
}
