/*
 * A WebView subclass that must be created inside an Activity hosts the rewards web pages,
 * configures JavaScript, storage, geolocation and dark mode, and registers three JavaScript bridge
 * objects for login state, access tokens, an encrypted device identifier, home-screen shortcuts,
 * client info, root and dark-mode checks and the launching referrer. Bridge methods that answer
 * asynchronously keep the page's callback function name and later deliver results through
 * runJavascriptUrl, which loads a javascript: URL on the UI thread. The host Activity must forward
 * onActivityResult and onRequestPermissionsResult here so login, token and permission outcomes
 * reach the page or trigger a reload or a settings dialog. Bridges reach the view through
 * WeakReference, and showError/hideError overlay a retry panel on the view's parent.
 */
package com.samsung.android.sdk.rewardssdk;

import android.Manifest;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;
import androidx.core.content.pm.PackageInfoCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Locale;

import javax.crypto.Cipher;

/**
 * WebView hosting the Rewards web pages, exposing JavaScript bridges for account, device and shortcut access.
 */
@Keep
public class RewardsWebView extends WebView {

    /**
     * Optional callback for the hosting Activity; setTitle on the SebHandlerInterface bridge
     * delivers page titles to it only when the Activity implements this interface.
     */
    @Keep
    public interface OnSetTitleListener {
        @Keep
        public void onSetTitle(String title);
    }

    /**
     * Request code for the account login screen; onActivityResult rechecks the account when a
     * result arrives with this code, so the host must pass it through unchanged.
     */
    static final int LOGIN_REQUEST_CODE = 20002;
    /**
     * Permission request code that onRequestPermissionsResult and showPermissionGuideDialog both
     * switch on to pick the account texts and icon.
     */
    static final int PERMISSION_ACCOUNT_REQUEST_CODE = 20003;
    /**
     * Permission request code for location; a grant only reloads the page if fine location is also
     * currently granted.
     */
    static final int PERMISSION_LOCATION_REQUEST_CODE = 20151;
    /**
     * Request code for the activity-based access token request; onActivityResult answers
     * activityAccessTokenCallback when it sees this code.
     */
    static final int ACTIVITY_ACCESS_TOKEN_REQUEST_CODE = 20004;
    /**
     * The hosting Activity, set once in initWebView, which throws for any other context, so later
     * methods dereference it without a null check.
     */
    Activity mContext;
    private ErrorView mErrorView;
    private String locationCallback;
    /**
     * Page callback awaiting the activity-based token result; set by getAccessTokenByActivity and
     * read by onActivityResult, so only the most recent request is answered.
     */
    private String activityAccessTokenCallback;
    /**
     * Cached referrer; once non-null, getOriginalReferrer returns it without looking again.
     */
    private String mReferrer;

    /**
     * Full-size retry panel shown over the web content; created lazily by showError and added to
     * the WebView's parent rather than to the WebView itself.
     */
    static final class ErrorView extends LinearLayout {

        TextView messageView;

        ImageView imageView;

        Button retryButton;

        /**
         * Weak so the panel does not keep the web view alive; the click handler checks it before
         * use.
         */
        WeakReference<RewardsWebView> webViewRef;

        public ErrorView(Context context, RewardsWebView webView) {
            super(context);
            initViews(context, webView);
        }

        /**
         * The image and button sizes are set after addView because a newly created view has no
         * layout params until it is added to a parent.
         */
        private void initViews(Context context, RewardsWebView webView) {
            webViewRef = new WeakReference<>(webView);
            setGravity(Gravity.CENTER);
            setOrientation(VERTICAL);
            setBackgroundColor(ContextCompat.getColor(context, R.color.background));
            imageView = new ImageView(context);
            imageView.setImageResource(R.drawable.ic_package_no_network);
            addView(imageView);
            imageView.getLayoutParams().width = context.getResources().getDimensionPixelOffset(R.dimen.webview_retry_image_size);
            imageView.getLayoutParams().height = context.getResources().getDimensionPixelOffset(R.dimen.webview_retry_image_size);

            messageView = new TextView(context);
            messageView.setText(R.string.webview_error);
            messageView.setGravity(Gravity.CENTER);
            messageView.setTextSize(16);
            messageView.setTextColor(ContextCompat.getColor(context, R.color.textColor));
            addView(messageView);

            retryButton = new Button(context);
            retryButton.setText(R.string.webview_retry);

            retryButton.setTextSize(16);
            retryButton.setBackgroundColor(ContextCompat.getColor(context, R.color.buttonBackground));
            retryButton.setTextColor(ContextCompat.getColor(context, R.color.textColor));
            addView(retryButton);
            retryButton.getLayoutParams().width = context.getResources().getDimensionPixelOffset(R.dimen.webview_retry_button_size);

            retryButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reloads the page and hides the panel in one click; if the view has already
                    // been collected the click does nothing.
                    if (webViewRef != null && webViewRef.get() != null) {
                        webViewRef.get().reload();
                        webViewRef.get().hideError();
                    }
                }
            });
        }

        /**
         * Reapplies the drawable and colors after a configuration change such as a night-mode
         * switch, so resources for the new configuration are picked up; colors come from the SDK's
         * stored context rather than the view's own.
         */
        @Override
        protected void onConfigurationChanged(Configuration newConfig) {
            imageView.setImageResource(R.drawable.ic_package_no_network);
            setBackgroundColor(ContextCompat.getColor(RewardsSDK.getContext(), R.color.background));
            messageView.setTextColor(ContextCompat.getColor(RewardsSDK.getContext(), R.color.textColor));
            retryButton.setBackgroundColor(ContextCompat.getColor(RewardsSDK.getContext(), R.color.buttonBackground));
            retryButton.setTextColor(ContextCompat.getColor(RewardsSDK.getContext(), R.color.textColor));
        }
    }

    /**
     * Bridge exposed to pages as SebHandlerInterface; JavascriptInterface methods run on a WebView
     * background thread, so any UI work here is posted to the Activity's UI thread.
     */
    static class RewardsInterface {

        private WeakReference<RewardsWebView> webViewRef;
        public RewardsInterface(RewardsWebView webView) {
            webViewRef = new WeakReference<>(webView);
        }

        @JavascriptInterface
        @Keep
        public boolean isDeviceRoot() {
            // Fixed list of locations where an su binary or superuser package is commonly found;
            // any single existing path counts as rooted.
            String[] paths = {"/sbin/su", "/system/su", "/system/bin/su", "/system/xbin/su", "/system/bin/.ext/.su",
                    "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su",
                    "/data/local/su", "/system/app/Superuser.apk", "/system/usr/we-need-root/su-backup", "/system/xbin/mu"};

            // Returns true at the first existing path and false when none exist; an empty entry
            // ends the scan early.
            for (String path : paths) {
                if (TextUtils.isEmpty(path)) {
                    break;
                }
                File su = new File(path);
                if (su.exists()) {
                    Logger2.info("rooting:su located at : " + path);
                    return true;
                }
            }
            return false;

        }

        /**
         * Reads the Activity's current configuration, so the answer follows the theme at call
         * time; below Android 10 it is always false.
         */
        @JavascriptInterface
        @Keep
        public boolean isInDarkMode() {
            if (webViewRef.get().mContext == null) {
                Logger2.info(" isInDarkMode: WebView Activity is null");
                return false;
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                return false;
            }

            // The mask keeps only the night-mode bits of uiMode, e.g. 0x21 (normal type 0x01 plus
            // night yes 0x20) masked with 0x30 gives 0x20, which maps to true; undefined and
            // night-no both give false.
            int currentNightMode = webViewRef.get().mContext.getResources().getConfiguration().uiMode
                    & Configuration.UI_MODE_NIGHT_MASK;
            switch (currentNightMode) {
                case Configuration.UI_MODE_NIGHT_YES:
                    return true;
                case Configuration.UI_MODE_NIGHT_NO:
                    return false;
                case Configuration.UI_MODE_NIGHT_UNDEFINED:
                default:
                    return false;
            }
        }

        /**
         * Looks for the referrer in order: the "referrer" extra of the launching intent, the
         * Activity's private mReferrer field via reflection, then the public getReferrer(); the
         * result is cached on the view.
         */
        @JavascriptInterface
        @Keep
        public String getOriginalReferrer() {

            if (webViewRef.get() != null && webViewRef.get().mReferrer == null) {
                if (webViewRef.get().mContext.getIntent().getExtras() != null) {
                    webViewRef.get().mReferrer = webViewRef.get().mContext.getIntent().getExtras().getString("referrer");
                }
                if (webViewRef.get().mReferrer == null) {
                    try {
                        // Any Throwable from the reflective read falls through to getReferrer(); a
                        // read that succeeds but yields null does not, so the result can stay
                        // null.
                        Field mReferrerField = Class.forName("android.app.Activity").getDeclaredField("mReferrer");
                        mReferrerField.setAccessible(true);
                        webViewRef.get().mReferrer = (String) mReferrerField.get(webViewRef.get().mContext);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        // fall back to the public referrer API when reflection fails
                        Uri referrer = webViewRef.get().mContext.getReferrer();
                        if (referrer != null) {
                            webViewRef.get().mReferrer = referrer.toString();
                        }
                    }
                }
            }
            return webViewRef.get().mReferrer;

        }

        /**
         * Posted to the UI thread because bridge calls arrive on a background thread; when the
         * Activity does not implement OnSetTitleListener the title is dropped.
         */
        @JavascriptInterface
        @Keep
        public void setTitle(final String title) {
            if (webViewRef.get() != null) {
                webViewRef.get().mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (webViewRef.get().mContext instanceof OnSetTitleListener)
                            ((OnSetTitleListener) webViewRef.get().mContext).onSetTitle(title);
                    }
                });
            }
        }

    }

    /**
     * Sets WebView force-dark from the application's night mode on Android 10 and later; it is
     * only called from initWebView, so the choice is fixed when the view is built.
     */
    private void forceWebViewDarkMode(WebSettings settings) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            int flags = mContext.getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            boolean isDarkMode = ((flags == Configuration.UI_MODE_NIGHT_YES) ? true : false);

            if (isDarkMode) {
                settings.setForceDark(WebSettings.FORCE_DARK_ON);
            } else {
                settings.setForceDark(WebSettings.FORCE_DARK_OFF);
            }

        }

    }

    /**
     * All three constructors hand the context to initWebView, which requires it to be an Activity.
     */
    public RewardsWebView(Context context) {
        super(context);
        initWebView(context);
    }

    public RewardsWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView(context);
    }

    public RewardsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView(context);
    }

    /**
     * Order matters: the Activity check comes first because later steps use mContext, the bridges
     * are added before the first load so they exist on the first page, and the final about:blank
     * load puts a blank first entry in history that goBack relies on.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(Context context) {
        if (context instanceof Activity) {
            mContext = (Activity) context;
        } else {
            // sneakyThrow lets a checked Exception leave constructors that do not declare it, so
            // the caller sees the failure at construction time.
            throw sneakyThrow(new Exception("Rewards WebView should new in Activity !"));
        }
        // Exposed to page scripts under the names samsungOTO, SamsungAccount and
        // SebHandlerInterface; each name is a global object the page calls.
        addJavascriptInterface(new WebSamsungOTOInterface(context), "samsungOTO");
        addJavascriptInterface(new WebSamsungAccountInterface(this), "SamsungAccount");
        addJavascriptInterface(new RewardsInterface(this), "SebHandlerInterface");

        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // Geolocation permissions for pages are stored under the app's private files directory.
        webSettings.setGeolocationDatabasePath(context.getFilesDir().getPath());

        webSettings.setAppCacheEnabled(true);

        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextZoom(100);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Compatibility mode lets secure pages load some insecure subresources instead of blocking
        // all of them.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setUseWideViewPort(true);
        // Third-party cookies are accepted for this view only, not for other WebViews in the app.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);

        // The default user agent gets a fixed SDK token plus the SDK version appended, separated
        // by spaces, so servers can tell SDK requests apart.
        String UA = webSettings.getUserAgentString() + " rewardsSdk SamsungLifeService/" + AppInfoUtil.getSdkVersion();
        Logger2.info(" UA:" + UA);
        webSettings.setUserAgentString(UA);

        forceWebViewDarkMode(webSettings);

        setWebViewClient(new WebRewardsWebViewClient());
        setWebChromeClient(new WebRewardsWebChromeClient(mContext));
        // This blank page becomes history entry 0; goBack finishes the Activity when it is the
        // only thing behind the current page.
        loadUrl("about:blank");

    }

    // throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown unchanged; the
        // RuntimeException return type lets callers write "throw sneakyThrow(...)" for the
        // compiler's flow checks.
        throw (T) thrown;
    }

    /**
     * Shown after a permission is denied, naming the permission and offering to open this app's
     * settings; the layout title is a format template whose placeholder is filled with the
     * permission label, and codes other than the two handled keep the layout defaults.
     */
    private void showPermissionGuideDialog(final int requestCode) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout = inflater.inflate(R.layout.permission_request_dialog, null);
        builder.setView(layout);

        TextView title = layout.findViewById(R.id.permission_request_title);
        ImageView iconView = layout.findViewById(R.id.permission_icon);
        TextView permissionView = layout.findViewById(R.id.permission_name);
        switch (requestCode) {
            case PERMISSION_ACCOUNT_REQUEST_CODE:
                title.setText(String.format(title.getText().toString(), mContext.getString(R.string.permission_noti_title_rewards)));
                iconView.setImageResource(R.drawable.tw_ic_permission_contacts);
                permissionView.setText(mContext.getString(R.string.legal_popup_permissions_contact_title));
                break;
            case PERMISSION_LOCATION_REQUEST_CODE:
                title.setText(String.format(title.getText().toString(), mContext.getString(R.string.permission_noti_title_location)));
                iconView.setImageResource(R.drawable.tw_ic_permission_location);
                permissionView.setText(mContext.getString(R.string.legal_popup_permissions_location_title));
                break;
        }

        builder.setPositiveButton(R.string.permission_setting_action_button, (dialog, which) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            // Opens the app details page for this package through a package: URI; if no activity
            // handles it, the error is only logged.
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
            intent.setData(uri);
            try {
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Logger2.error(e.getMessage());
            }
        });
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        builder.setOnCancelListener(dialog -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        builder.create();
        // Skips showing while the Activity is finishing, since a dialog cannot attach to a window
        // that is going away.
        if (!mContext.isFinishing()) {
            builder.show();
        }
    }

    /**
     * Also cancels every queued and running call on the shared HTTP client's dispatcher, which
     * affects all requests made through that client, not only this view's.
     */
    public void destroy() {
        super.destroy();
        RewardsHttpClient.getClient().dispatcher().cancelAll();
    }

    /**
     * When history is exactly [about:blank, current page], going back would show the blank start
     * page, so the Activity is finished instead; e.g. size 2 with entry 0 blank finishes, while
     * size 3 falls through to super.goBack().
     */
    public void goBack() {
        WebBackForwardList webBackForwardList = copyBackForwardList();
        if (webBackForwardList.getSize() == 2 && "about:blank".equals(webBackForwardList.getItemAtIndex(webBackForwardList.getSize() - 2).getUrl())) {
            mContext.finish();
        } else {
            super.goBack();
        }

    }

    /**
     * Bridge exposed to pages as SamsungAccount for login state, access tokens, the device
     * identifier and home-screen shortcuts.
     */
    static class WebSamsungAccountInterface {
        /**
         * Callback name from the latest login call; it is only answered when an account is already
         * present.
         */
        String loginCallback;
        WeakReference<RewardsWebView> webViewRef;

        WebSamsungAccountInterface(RewardsWebView webView) {
            webViewRef = new WeakReference<>(webView);
        }

        /**
         * Starts from the cached status in AccountLoginHelper and overrides it to present when the
         * account manager holds at least one account of the given type; an
         * IllegalArgumentException is logged and reported as not logged in.
         */
        @JavascriptInterface
        @SuppressLint("MissingPermission")
        @Keep
        public boolean isLogin() {
            Logger2.info("check is login start");
            try {
                int isExistSamsungAccount = AccountLoginHelper.accountStatus;
                AccountManager accountManager = AccountManager.get(RewardsSDK.getContext());
                if (accountManager != null && accountManager.getAccountsByType("com.sybebex.app.signin").length > 0) {
                    Logger2.info("already logined");
                    isExistSamsungAccount = AccountLoginHelper.ACCOUNT_PRESENT;
                }
                Logger2.info("isExistSamsungAccount : " + isExistSamsungAccount);
                return isExistSamsungAccount == AccountLoginHelper.ACCOUNT_PRESENT;
            } catch (IllegalArgumentException e) {
                Logger2.error("bus registered duplicately");
                return false;
            }
        }

        @JavascriptInterface
        @Keep
        public void login(boolean isForce, final String callback) {
            loginCallback = callback;
            Logger2.info("login start");
            AccountLoginHelper.checkAccountExists(new AccountExistenceCallback() {
                @Override
                public void onAccountChecked(int existenceState) {
                    // The account check finishes later, so the view may already be gone; nothing
                    // is done then.
                    if (null == webViewRef.get()) return;
                    if (existenceState == AccountLoginHelper.ACCOUNT_PRESENT) {
                        Gson gson = new Gson();
                        AccountSAStatus accountSAStatus = new AccountSAStatus();
                        accountSAStatus.loginStatus = "login";
                        String loginStatus = gson.toJson(accountSAStatus, accountSAStatus.getClass());
                        webViewRef.get().runJavascriptUrl(loginCallback, loginStatus);

                    } else {
                        AccountLoginHelper.startLoginActivity(webViewRef.get().mContext, LOGIN_REQUEST_CODE);
                    }
                }
            });

        }

        /**
         * Used when the AIDL path is unavailable: sends a token request intent carrying the client
         * id, and the answer comes back through the host's onActivityResult with
         * ACTIVITY_ACCESS_TOKEN_REQUEST_CODE.
         */
        private void getAccessTokenByActivity(String callback) {
            Logger2.info("getRewardAccessTokenByActivity start");
            Intent intent = new Intent("com.msc.action.samsungaccount.REQUEST_ACCESSTOKEN");
            intent.putExtra("client_id", RewardsSDK.Config2.cpName);

            try {
                // The callback is stored before launching so it is in place when the result
                // returns; if the launch throws, the page is called at once with (null, null).
                webViewRef.get().activityAccessTokenCallback = callback;
                webViewRef.get().mContext.startActivityForResult(intent, ACTIVITY_ACCESS_TOKEN_REQUEST_CODE);
            } catch (Exception e) {
                e.printStackTrace();
                if (webViewRef.get() != null) {
                    webViewRef.get().runJavascriptUrl(callback, null, null);
                }
            }
        }

        /**
         * An uninitialized SDK is only logged and the request goes on; without AIDL the activity
         * path is taken, otherwise an existing account gets a token and the page receives
         * (accessToken, authorCode) or (null, null) on failure, while a missing account opens the
         * login screen with no callback.
         */
        @JavascriptInterface
        @Keep
        public void getRewardAccessToken(String callback) {

            if (!RewardsSDK.Config2.initialized) {
                Logger2.info("Rewards SDK have not initialed");
            }
            if (!RewardsSDK.aidlAvailable) {
                getAccessTokenByActivity(callback);
                return;
            }
            Logger2.info("getRewardAccessToken start");
            AccountLoginHelper.checkAccountExists(new AccountExistenceCallback() {
                @Override
                public void onAccountChecked(int existenceState) {
                    if (existenceState == AccountLoginHelper.ACCOUNT_PRESENT) {
                        RewardsSDK.getRewardsAccessToken(RewardsSDK.Config2.cpName, new AccountAccessTokenListener() {
                            @Override
                            public void onFail(String error, String errorMessage) {
                                Logger2.debug("get AccessToken failed: " + error);
                                if (webViewRef.get() != null) {
                                    webViewRef.get().runJavascriptUrl(callback, null, null);
                                }
                            }

                            @Override
                            public void onSuccess(String accessToken, String authorCode) {
                                Logger2.debug("get AccessToken success");
                                if (webViewRef.get() != null) {
                                    webViewRef.get().runJavascriptUrl(callback, accessToken, authorCode);
                                }
                            }
                        });
                    } else if (webViewRef.get() != null) {
                        AccountLoginHelper.startLoginActivity(webViewRef.get().mContext, LOGIN_REQUEST_CODE);
                    }
                }

            });

        }

        /**
         * Reads the IMEI of slot 0, encrypts it with an embedded RSA public key and passes it
         * Base64-encoded to the page callback; the callback gets an empty string when there is no
         * IMEI or when any Exception occurs, e.g. a missing phone-state permission.
         */
        @Keep
        @SuppressLint("MissingPermission")
        @JavascriptInterface
        public void getDeviceId(String callback) {
            if (webViewRef.get() == null) {
                return;
            }
            TelephonyManager telephonyManager = (TelephonyManager) webViewRef.get().mContext.getSystemService(Context.TELEPHONY_SERVICE);

            try {
                String imei = telephonyManager.getImei(0);

                if (!TextUtils.isEmpty(imei)) {
                    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    // Base64 text of an X.509-encoded RSA public key, decoded and parsed just
                    // below.
                    String key = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC4b7UNKgVG5ZkTlVCnqk+qDmc65e5jAPTukcoQP+OrqqwE7/rjWHrODVSYW2XAt6xLzKq8T5qt/ff"
                            + "A9/QOAFTNWMp4hiSbFSQQDhDGQjeb0UxkRF18hxir1w2RcN9RPEwDwgtnQ66PiNYNKx0nwrBM9ersT3PR2c3ssSM0Lxf1nQIDAQAB";
                    KeyFactory moduo = KeyFactory.getInstance("RSA");
                    RSAPublicKey publicKey = (RSAPublicKey) moduo.generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
                    cipher.init(Cipher.ENCRYPT_MODE, publicKey);
                    // PKCS#1 v1.5 padding is randomized, so the same IMEI encrypts to different
                    // text on each call; NO_WRAP keeps the Base64 on one line so it fits inside
                    // the quoted callback argument.
                    byte[] encryptByte = cipher.doFinal(imei.getBytes("UTF-8"));
                    imei = new String(Base64.encode(encryptByte, Base64.NO_WRAP), "UTF-8");
                    Logger2.debug(imei);
                } else {
                    imei = "";
                }
                webViewRef.get().runJavascriptUrl(callback, imei);
            } catch (Exception e) {
                Logger2.error("getDeviceId error");
                e.printStackTrace();
                // Still answers the page in the failure case, so the callback always runs once
                // when the view exists.
                webViewRef.get().runJavascriptUrl(callback,"");
            }
        }

        /**
         * When a shortcut with this title and id already exists, only a toast is shown; otherwise
         * a background task downloads the icon, shrinks it, parses the intent and creates the
         * shortcut, and any failure along the way ends quietly without telling the page.
         */
        @JavascriptInterface
        @Keep
        public void addShortCut(String advertisingid, String title, String intentUri, String imageUrl) {
            if (webViewRef.get() == null) {
                return;
            }
            Logger2.info("addShortCut");
            if (ShortcutUtil.hasShortcut(title, advertisingid)) {
                webViewRef.get().mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(webViewRef.get().mContext, R.string.rewards_sdk_shortcut_has_already_added_to_home, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap shortCutIcon = null;
                        URL url = null;
                        try {
                            url = new URL(imageUrl);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        // A malformed image URL leaves url null, and the task stops without
                        // creating a shortcut.
                        if (url == null) {
                            return;
                        }

                        HttpURLConnection connection = null;
                        try {
                            connection = (HttpURLConnection) url.openConnection();
                            connection.setDoInput(true);
                            connection.connect();
                            // The stream is closed by try-with-resources and the connection by the
                            // finally block; decodeStream returns null for data it cannot decode,
                            // which skips the rest.
                            try (InputStream stream = connection.getInputStream()) {
                                shortCutIcon = BitmapFactory.decodeStream(stream);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (connection != null) {
                                connection.disconnect();
                            }
                        }

                        if (shortCutIcon != null) {
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            shortCutIcon.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            byte[] byteArray = stream.toByteArray();
                            // halve the icon until its PNG encoding fits the size limit
                            while (byteArray.length > 200000) {
                                stream.reset();
                                shortCutIcon = Bitmap.createScaledBitmap(shortCutIcon, shortCutIcon.getWidth() / 2, shortCutIcon.getHeight() / 2, true);
                                shortCutIcon.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                byteArray = stream.toByteArray();
                            }
                            // Decodes the final PNG bytes back into a Bitmap so the icon handed on
                            // matches the size that was checked; an empty encoding leaves no icon.
                            if (byteArray.length != 0) {
                                shortCutIcon = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                            } else {
                                shortCutIcon = null;
                            }
                            if (shortCutIcon != null) {
                                Intent targetIntent = null;
                                try {
                                    // parseUri with flags 0 accepts intent: URIs as well as plain
                                    // URIs, which become the intent's data; a syntax error is
                                    // printed and no shortcut is made.
                                    targetIntent = Intent.parseUri(intentUri, 0);
                                    // A page's intent may only open what a browser link could open.
                                    targetIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                                    // Clearing the component and selector means the shortcut
                                    // resolves only by action, data and categories, like a browser
                                    // link, and cannot name a specific component directly.
                                    targetIntent.setComponent(null);
                                    targetIntent.setSelector(null);
                                    ShortcutUtil.createShortcut(RewardsSDK.getContext(), advertisingid, title, targetIntent, shortCutIcon, null);
                                } catch (URISyntaxException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });

            }
        }

        /**
         * Answers the page with the string "1" when a matching shortcut exists and "0" otherwise;
         * nothing is sent if the view is gone.
         */
        @JavascriptInterface
        @Keep
        public void queryShortCutExist(String advertisingid, String title, String callbackFunction) {
            if (webViewRef.get() == null) {
                return;
            }
            Logger2.info("queryShortCutExist");

            if (ShortcutUtil.hasShortcut(title, advertisingid)) {
                webViewRef.get().runJavascriptUrl(callbackFunction, "1");
            } else {
                webViewRef.get().runJavascriptUrl(callbackFunction, "0");
            }
        }
    }

    /**
     * Bridge exposed to pages as samsungOTO; it keeps the constructor's context, which initWebView
     * passes only after checking it is an Activity.
     */
    static class WebSamsungOTOInterface {

        Context context;

        public WebSamsungOTOInterface(Context context) {
            this.context = context;
        }

        /**
         * Returns client info as a JSON string built from the application context.
         */
        @JavascriptInterface
        @Keep
        public String getClientInfo() {
            return new ClientInfo(context.getApplicationContext()).toString();

        }

        /**
         * Gson serializes these public fields; fields left null are omitted by Gson's default
         * settings.
         */
        @Keep
        public class ClientInfo {

            public String versionName;
            public int versionCode;
            public String appName;
            public String modelName;

            public ClientInfo(Context context) {
                if (context != null) {
                    try {
                        PackageManager pm = context.getPackageManager();
                        if (pm != null) {
                            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
                            this.versionName = info.versionName;
                            // PackageInfoCompat packs the major version into the upper 32 bits,
                            // and the int cast keeps the lower 32; e.g. major 1 and code 42 give
                            // 0x10000002A, which casts to 42.
                            this.versionCode = (int) PackageInfoCompat.getLongVersionCode(info);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    // The app name is looked up with Locale.CHINA and the configured cpId.
                    this.appName = AppInfoUtil.getAppName(context, Locale.CHINA, RewardsSDK.Config2.cpId);
                }
                // Set even when context is null, in which case the JSON holds only versionCode 0
                // and modelName.
                this.modelName = Build.MODEL;
            }

            @Override
            public String toString() {
                Gson gson = new GsonBuilder().create();
                String clientInfoJson = gson.toJson(this);
                Logger2.debug("client info = " + clientInfoJson);
                return clientInfoJson;
            }
        }

    }

    /**
     * Builds "javascript:name(args)" with each non-null value wrapped in single quotes as-is and
     * each null written as bare null; e.g. ("onToken", "abc", null) gives
     * javascript:onToken('abc',null), and no parameters gives javascript:onToken().
     */
    void runJavascriptUrl(final String callbackFuncName, final String... parameters) {

        // An empty or null callback name, or a null argument array, sends nothing, so an unset
        // activityAccessTokenCallback is silently ignored.
        if (TextUtils.isEmpty(callbackFuncName) || parameters == null) {
            return;
        }

        StringBuilder js = new StringBuilder();
        js.append("javascript:");
        js.append(callbackFuncName);
        js.append("(");
        for (int i = 0; i < parameters.length; i++) {
            if (parameters[i] == null) {
                js.append("null");
            } else {
                js.append("'");
                js.append(parameters[i]);
                js.append("'");
            }
            if (i < parameters.length - 1) {
                js.append(",");
            }
        }
        js.append(")");
        final String url = js.toString();
        // loadUrl must run on the UI thread, while callers come from bridge threads and async
        // callbacks.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger2.debug("runJavascriptUrl : " + url);
                loadUrl(url);
            }
        });

    }

    /**
     * The host must forward permission results here; an empty grantResults array means the request
     * was interrupted, is logged as -1 and counts as a denial, which opens the settings guide
     * dialog.
     */
    @SuppressLint("MissingPermission")
    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        Logger2.info(String.format(Locale.CHINA, "requestCode = %d; resultCode = %d", requestCode, grantResults.length > 0 ? grantResults[0] : -1));
        switch (requestCode) {
            case PERMISSION_ACCOUNT_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    reload();
                } else {
                    showPermissionGuideDialog(PERMISSION_ACCOUNT_REQUEST_CODE);
                }
                break;
            case PERMISSION_LOCATION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Rechecks fine location itself, so a grant of only the first requested
                    // permission without fine location neither reloads nor shows the dialog.
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        reload();
                    }
                } else {
                    showPermissionGuideDialog(PERMISSION_LOCATION_REQUEST_CODE);
                }
                break;
        }

    }

    /**
     * The host must forward activity results here; a login result rechecks the account and reloads
     * on success, and a token result answers the stored page callback.
     */
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        Logger2.debug("requestCode: " + requestCode + "resultCode: " + resultCode + " + data: " + data);

        if (requestCode == LOGIN_REQUEST_CODE) {
            AccountLoginHelper.checkAccountExists(new AccountExistenceCallback() {
                @Override
                public void onAccountChecked(int existenceState) {
                    if (existenceState == AccountLoginHelper.ACCOUNT_PRESENT) {
                        reload();
                    }
                }
            });
        } else if (requestCode == ACTIVITY_ACCESS_TOKEN_REQUEST_CODE) {

            if (resultCode == Activity.RESULT_OK) {
                String accessToken = data.getStringExtra("access_token");
                // The page receives (access_token extra, cpName) on success; e.g. a cancelled
                // request gives cb(null,null) through the else branch.
                runJavascriptUrl(activityAccessTokenCallback, accessToken, RewardsSDK.Config2.cpName);
            } else {
                runJavascriptUrl(activityAccessTokenCallback, null, null);

            }
        }
    }

    /**
     * Hides the panel but keeps it, so the next showError reuses the same view.
     */
    void hideError() {
        if (mErrorView != null) {
            mErrorView.setVisibility(GONE);
        }
    }

    /**
     * Creates the panel once, adds it to the parent, which must be a ViewGroup, and sizes it to
     * match the parent; later calls only redraw it and make it visible again.
     */
    void showError() {
        if (mErrorView == null) {
            mErrorView = new ErrorView(mContext, this);
            ((ViewGroup) getParent()).addView(mErrorView);
            mErrorView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            mErrorView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        mErrorView.invalidate();
        mErrorView.setVisibility(VISIBLE);
    }
}
