/*
 * Creates and keeps the WebViews for WebActivity, one per string key, and decides how each first
 * page loads. createNewWebView configures a view from fragment arguments, stores it and an
 * optional title under its key, then either starts the SSO pre-booking flow, which posts an auth
 * code form to the booking URL, or calls loadUrl. loadUrl adds user and device query parameters to
 * chat URLs, sends chat headers for one host, passes SSO links to SSOHelper, and otherwise does a
 * GET or a POST. urlSchemeProc separately routes intent, market and tel links to other apps.
 */
package com.samsung.android.voc.app.web;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.samsung.android.voc.common.account.SSOHelper;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.support.cyberservice.SsoWebOpen;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.samsung.android.voc.common.web.WebFragParam;
import com.samsung.android.voc.common.widget.ObservableWebView;
import com.samsung.android.voc.gethelp.common.data.GlobalData;
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class Adviser {

    /**
     * Owning activity, used as the context for new views, SSO helpers and the device lookups in
     * Chat.
     */
    private WebActivity mActivity = null;

    /**
     * Views by key; entries are added in createNewWebView and removed only through removeWebView.
     */
    private final Map<String, ObservableWebView> mMapWebView = new HashMap<>();
    /**
     * Most recently created view; loadUrl and the SSO callback act on this field, not on the map,
     * so they use whatever view it holds when they run.
     */
    private ObservableWebView mWebView = null;
    /**
     * Titles by key, stored only when the TITLE argument is a non-null string.
     */
    private Map<String, String> mMapTitle = new HashMap<>();

    Adviser(WebActivity activity) {
        mActivity = activity;
    }

    /**
     * Builds a view with JavaScript, DOM storage, popup windows and file access on, then loads its
     * first page from args; with null args the view is stored but nothing is loaded.
     */
    ObservableWebView createNewWebView(String key, Bundle args) {
        mWebView = new ObservableWebView(mActivity);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setTextZoom(100);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAllowFileAccess(true);

        // Overview mode is turned on only when the key is present and true; absent or false leaves
        // the WebView defaults.
        if (args != null) {
            String overviewMode = WebFragParam.OVERVIEW_MODE.toString();
            if (args.containsKey(overviewMode)) {
                if (args.getBoolean(overviewMode)) {
                    webSettings.setUseWideViewPort(true);
                    webSettings.setLoadWithOverviewMode(true);
                }
            }
        }

        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Fixed text zoom regardless of the zoom value set by the user
        if (args != null) {
            if (args.getBoolean(WebFragParam.FIX_TEXT_ZOOM.toString(), false)) {
                webSettings.setTextZoom(100);
            }
        }

        // No cache, so every load goes to the network rather than to stored copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDatabaseEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Compatibility mode lets an HTTPS page load some HTTP subresources, as the WebView
        // decides per resource type.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        mWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);

        mWebView.setVerticalScrollBarEnabled(false);

        // put replaces any view already stored under the same key.
        mMapWebView.put(key, mWebView);

        if (args != null) {
            String title = WebFragParam.TITLE.toString();
            if (args.containsKey(title)) {
                String value = args.getString(title);
                if (value != null) {
                    mMapTitle.put(key, value);
                }
            }
        }

        if (args != null) {
            // When the start key is present the URL arguments are not used: only the value 1000
            // starts SsoWebOpen, and any other value just logs.
            if (args.containsKey("PK_SSO_WEB_OPEN_START")) {
                int startAt = args.getInt("PK_SSO_WEB_OPEN_START");
                String tagSSOWebOpen = "SSOTest";
                if (startAt == 1000) {
                    SCareLog.d(tagSSOWebOpen, "SsoWebOpen process started.");
                    SsoWebOpen ssoWebOpen = new SsoWebOpen(mActivity);
                    ssoWebOpen.openOnlinePrebookingWebPage((authCode, contact, authServerUrl) -> {
                        SCareLog.d(tagSSOWebOpen, "authCodeProcessComplete >> " + contact + " / " + authServerUrl);
                        try {
                            // Encodes each value so characters such as & and = cannot split the
                            // form body; for example an auth code "a+b" becomes "a%2Bb". UTF-8 is
                            // always supported on Java, so the catch is not expected to run.
                            authCode = URLEncoder.encode(authCode, "UTF-8");
                            contact = URLEncoder.encode(contact, "UTF-8");
                            authServerUrl = URLEncoder.encode(authServerUrl, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            SCareLog.d(tagSSOWebOpen, e.getMessage());
                        }

                        String postUrl = GlobalData.getInstance().getBookingUrl();
                        String body = "authcode=" + authCode + "&login_id_type=" + contact + "&auth_server_url=" + authServerUrl;
                        SCareLog.d(tagSSOWebOpen, "postUrl >> " + postUrl);
                        // After encoding, the body is plain ASCII, so getBytes yields the form
                        // bytes for an application/x-www-form-urlencoded POST.
                        mWebView.postUrl(postUrl, body.getBytes());
                    });
                } else {
                    SCareLog.d(tagSSOWebOpen, "Bundle integer value is not valid.");
                }
            } else {
                loadUrl(args);
            }
        }

        return mWebView;
    }

    /**
     * Does nothing when the URL key is absent; a present key with a null value still reaches the
     * load calls below.
     */
    private void loadUrl(Bundle args) {
        String key = WebFragParam.URL.toString();
        if (args.containsKey(key)) {
            String url = args.getString(key);

            if (url != null) {
                // For the two chat prefixes the user and device query from getChatQuery is
                // appended; the log prints the original argument, not the extended URL.
                if (url.startsWith("https://contactus.example/") || url.startsWith("https://chat.example/")) {
                    StringBuilder sb = new StringBuilder(url);
                    sb.append(getChatQuery());
                    url = sb.toString();
                    SCareLog.e("Added param to chat url", args.getString(key));
                }
            }

            String postParam = null;
            String keyPostParam = WebFragParam.POST_PARAM.toString();
            if (args.containsKey(keyPostParam)) {
                postParam = args.getString(keyPostParam);
            }

            // Compared in lower case, so any letter case of this prefix matches; it returns before
            // the SSO and POST handling, so a POST_PARAM is not used here.
            if (url != null && url.toLowerCase().startsWith("https://livechat.example/customer_mys")) {
                mWebView.loadUrl(url, getChatHeaderMap());
                return;
            }

            // SSO handling comes before the POST check, so an SSO link is never posted.
            if (handleSsoLink(mActivity, mWebView, url, args)) {
                return;
            }

            if (postParam == null) {
                mWebView.loadUrl(url);
            } else {
                // The POST body is the Base64 form of the parameter, not the raw text;
                // Base64.DEFAULT wraps lines at 76 characters and ends with a newline.
                mWebView.postUrl(url, Base64.encode(postParam.getBytes(), Base64.DEFAULT));
            }
        }
    }

    /**
     * Returns true only when the URL is non-null and the SSO flag is set, after which SSOHelper
     * takes over loading into the given view.
     */
    private boolean handleSsoLink(WebActivity activity, WebView webView, String url, Bundle args) {
        if (url == null) {
            return false;
        }

        if (!args.getBoolean(WebFragParam.SSO.toString(), false)) {
            // Splits on the regex for "?", so "page?a=1" logs as "page" and the query is kept out
            // of the log.
            SCareLog.e("WebViewAdviser", "No SSO Link:" + url.split("\\?")[0]);
            return false;
        }

        SCareLog.d("WebViewAdviser", "handleSsoLink:" + url);
        new SSOHelper(activity, webView, url, null).startSSO();

        return true;
    }

    void removeWebView(String key) {
        mMapWebView.remove(key);
    }

    /**
     * Returns true when the URL was handled here or is empty, so the caller loads nothing; false
     * means it was not handled, or an intent or market launch failed. tel links return true even
     * if no dialer is found.
     */
    public static boolean urlSchemeProc(Context context, String url) {
        // Handle known custom schemes
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        boolean processed = false;

        if (url.startsWith("intent://")) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                restrictToBrowsable(intent);
                String packageName = intent.getPackage();

                PackageManager pm = context.getPackageManager();
                Intent pmIntent = pm.getLaunchIntentForPackage(packageName);
                if (pmIntent != null) {
                    context.startActivity(intent);
                } else {
                    Intent intentMarket = new Intent(Intent.ACTION_VIEW);
                    intentMarket.setData(Uri.parse("market://details?id=" + packageName));
                    context.startActivity(intentMarket);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            return true;

        } else if (url.startsWith("market://")) {
            try {
                // Only these two exceptions are caught; any other exception from parsing or
                // starting propagates to the caller.
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                if (intent != null) {
                    restrictToBrowsable(intent);
                    context.startActivity(intent);
                }
            } catch (URISyntaxException | ActivityNotFoundException e) {
                e.printStackTrace();
                return false;
            }

            return true;

        } else if (url.startsWith("tel:")) {
            // ACTION_DIAL opens the dialer with the number filled in and places no call, so no
            // call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        }

        // processed is never changed, so any other scheme returns false and is left to the caller.
        return processed;
    }

    /**
     * Limits a parsed intent to activities that accept the browsable category, drops any explicit
     * component or selector so the URL cannot name a target directly, and clears all four URI
     * permission grant flags.
     */
    private static void restrictToBrowsable(Intent intent) {
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
    }

    /**
     * Returns the view stored under key, or null when the map is empty or the key is unknown.
     */
    ObservableWebView getWebView(String key) {
        if (mMapWebView == null) {
            SCareLog.d("WebViewAdviser", "mMapWebView is null");
            return null;
        } else if (mMapWebView.isEmpty()) {
            SCareLog.d("WebViewAdviser", "empty size");
            return null;
        } else if (mMapWebView.containsKey(key)) {
            SCareLog.d("WebViewAdviser", "Not contains : " + key);
            return mMapWebView.get(key);
        } else {
            return null;
        }
    }

    /**
     * Header values come from Chat and are already URL-encoded; the product category and problem
     * description are fixed strings.
     */
    private HashMap<String, String> getChatHeaderMap() {
        HashMap<String, String> headersMap = new HashMap<>();

        Chat chat = new Chat();

        headersMap.put("x-firstname", chat.firstname);
        headersMap.put("x-lastname", chat.lastname);
        headersMap.put("x-imei", chat.imei);
        headersMap.put("x-phone", chat.phone);
        headersMap.put("x-model", chat.model);
        headersMap.put("x-serialnumber", chat.serial);
        headersMap.put("x-productcategory", "Mobile phone");
        headersMap.put("x-problemdescription", "From SamsungMembers");
        headersMap.put("x-email", chat.email);
        headersMap.put("X-Requested-With", "com.samsung.android.voc");

        return headersMap;
    }

    /**
     * Values are appended already URL-encoded by Chat; a null name is appended as the text "null".
     */
    private String getChatQuery() {
        Chat chat = new Chat();

        StringBuilder sb = new StringBuilder("?siteId=MemberChat");
        sb.append("&apiKey=YOUR_CHAT_API_KEY");
        sb.append("&email=").append(chat.email);
        sb.append("&firstname=").append(chat.firstname);
        sb.append("&lastname=").append(chat.lastname);
        sb.append("&model=").append(chat.model);
        sb.append("&serial=").append(chat.serial);
        sb.append("&phone=").append(chat.phone);

        return sb.toString();
    }

    /**
     * Snapshot of user and device data, built anew on each call; it is an inner class so it can
     * read mActivity.
     */
    private class Chat {
        String email = "";
        String firstname = "";
        String lastname = "";
        String imei = "";
        String phone = "000000000";
        String model = "";
        String serial = "";

        Chat() {
            // When configuration data or its user is missing, the first and last names become null
            // rather than empty.
            ConfigurationData configurationData = (ConfigurationData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();

            firstname = configurationData != null && configurationData.getUser() != null ? configurationData.getUser().firstName() : null;
            lastname = configurationData != null && configurationData.getUser() != null ? configurationData.getUser().lastName() : null;
            model = DeviceInfo.getModelName();

            // A SecurityException stops the remaining lookups; fields read before it keep their
            // values, and the others keep their defaults, such as phone staying "000000000".
            if (mActivity != null) {
                try {
                    imei = DeviceInfo.getDeviceId(mActivity);
                    serial = CommonData.getInstance().getDeviceSerialNo();
                    TelephonyManager telManager = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
                    if (telManager.getLine1Number() != null) {
                        phone = telManager.getLine1Number();
                    }
                    AccountManager accountManager = AccountManager.get(mActivity);
                    if (accountManager != null) {
                        // The first account of this type supplies the email; with no such account
                        // the email stays empty.
                        Account[] accounts = accountManager.getAccountsByType("com.sybebex.app.signin");
                        if (accounts.length > 0) {
                            Account ssoAccount = accounts[0];
                            String name = ssoAccount.name;
                            email = name;
                        }
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }

            // Each non-null field is URL-encoded in place; null fields are skipped and stay null.
            try {
                if (email != null) {
                    email = URLEncoder.encode(email, "utf-8");
                }
                if (firstname != null) {
                    firstname = URLEncoder.encode(firstname, "utf-8");
                }
                if (lastname != null) {
                    lastname = URLEncoder.encode(lastname, "utf-8");
                }
                if (model != null) {
                    model = URLEncoder.encode(model, "utf-8");
                }
                if (serial != null) {
                    serial = URLEncoder.encode(serial, "utf-8");
                }
                if (imei != null) {
                    imei = URLEncoder.encode(imei, "utf-8");
                }
                if (phone != null) {
                    phone = URLEncoder.encode(phone, "utf-8");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
