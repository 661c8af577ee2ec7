/*
 * Routes each URL the WebView tries to open. Non-web schemes (intent, market, tel, mailto and any
 * other scheme) become Android intents. Web URLs with "browser=true" go to an external app. Other
 * web URLs must pass an optional host allowlist, and are then opened in a new WebAppActivity for
 * popup-created clients or loaded in place when online. Both shouldOverrideUrlLoading overloads
 * funnel non-empty URLs into handleShouldOverrideUrlLoading and defer to the superclass only when
 * it returns false. The page start and finish callbacks show and hide the activity's progress
 * indicator and persist cookies.
 */
package com.samsung.android.account.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.samsung.android.account.utils.Dlog;
import com.samsung.android.account.utils.NetworkHelper;
import com.samsung.android.account.utils.TextUtils;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;

public class WebAppWebViewClient extends WebViewClient {
    /**
     * When true, every URL that passes the allowlist opens in a fresh WebAppActivity instead of
     * this WebView.
     */
    private final boolean createdByWindowOpen;
    /**
     * Shared with the new activity: its "url" entry is overwritten before each new-activity
     * launch.
     */
    private final Bundle extras;
    private final WebAppActivity activity;
    /**
     * Null disables the host check entirely; an entry starting with "." matches subdomains only.
     */
    private final List<String> allowedWebDomains;

    private boolean isIntentUrl(String url) {
        return url.startsWith("intent://");
    }

    private boolean isMailToUrl(String url) {
        return url.startsWith("mailto:");
    }

    private boolean isMarketUrl(String url) {
        return url.startsWith("market://");
    }

    /**
     * Matches any scheme except http and https (case-insensitive), so it must run after the
     * intent, market, tel and mailto checks, which it would otherwise swallow.
     */
    private boolean isOtherUrl(String url) {
        return !url.toLowerCase().startsWith("http://") && !url.toLowerCase().startsWith("https://");
    }

    private boolean isTelUrl(String url) {
        return url.startsWith("tel:");
    }

    /**
     * Returns false only when the intent URI cannot be parsed, letting the superclass decide; a
     * failed launch is logged but still counts as handled.
     */
    private boolean launchIntent(String url) {
        Intent intent;
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            Dlog.e("exception : ", e);
            return false;
        }
        // Forcing BROWSABLE and clearing component and selector limits the target to activities
        // that accept browsable intents by action and data.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        PackageManager pm = activity.getPackageManager();

        if (intent.getPackage() != null && pm.getLaunchIntentForPackage(intent.getPackage()) == null) {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.setData(Uri.parse("market://details?id=" + intent.getPackage()));

            intent = marketIntent;
        }

        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Dlog.e("exception : ", e);
        }
        return true;
    }

    /**
     * Case-sensitive suffix match: ".example.com" accepts "a.example.com" but not "example.com";
     * "example.com" accepts both, yet rejects "badexample.com" because a dot must precede the
     * suffix.
     */
    private boolean isHostInDomain(String host, String domain) {
        if (domain.startsWith(".")) {
            return host.endsWith(domain);
        }
        return host.equals(domain) || host.endsWith("." + domain);
    }

    /**
     * Opens the named package directly when it has a launch intent, otherwise its store page;
     * without a package the original market URL itself is viewed.
     */
    private boolean launchMarketIntent(String url) {
        Intent intent;
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            Dlog.e("exception : ", e);
            return false;
        }

        PackageManager pm = activity.getPackageManager();
        Intent mIntent = intent.getPackage() != null ? pm.getLaunchIntentForPackage(intent.getPackage()) : null;
        if (mIntent == null) {
            mIntent = new Intent(Intent.ACTION_VIEW);
            mIntent.setData(intent.getPackage() != null ? Uri.parse("market://details?id=" + intent.getPackage()) : Uri.parse(url));
        }
        activity.startActivity(mIntent);
        return true;
    }

    public WebAppWebViewClient(WebAppActivity activity, boolean createdByWindowOpen, Bundle extras, List<String> allowedWebDomains) {
        this.activity = activity;
        this.createdByWindowOpen = createdByWindowOpen;
        this.extras = extras;
        this.allowedWebDomains = allowedWebDomains;
    }

    /**
     * Check order matters: scheme branches come first, then the external-browser flag, then the
     * allowlist, then the popup case and finally the network check.
     */
    public boolean handleShouldOverrideUrlLoading(WebView view, String url) {
        Dlog.i("url : " + url);

        // intent url
        if (isIntentUrl(url)) {
            Dlog.i("intent url");
            return launchIntent(url);
        }

        // market url
        if (isMarketUrl(url)) {
            Dlog.i("market url");
            return launchMarketIntent(url);
        }

        // tel url
        if (isTelUrl(url)) {
            Dlog.i("tel url");
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            activity.startActivity(intent);
            return true;
        }

        if (isMailToUrl(url)) {
            Dlog.i("mailto url");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
            return true;
        }

        // custom url
        if (isOtherUrl(url)) {
            Dlog.i("custom url");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Dlog.e("exception : ", e);
            }
            return true;
        }

        // external browser
        if (url.contains("browser=true")) {
            Dlog.i("external browser open request");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.replace("browser=true", "")));
            activity.startActivity(intent);
            return true;
        }

        // 허용된 도메인이 아닌 경우
        if (allowedWebDomains != null) {
            // Unparsable URLs and URLs with an empty host are both treated as blocked and shown
            // through the no-network view.
            String host = null;
            try {
                host = new URL(url).getHost();
                Dlog.d("host : " + host);
            } catch (MalformedURLException e) {
                Dlog.e("MalformedURLException : " + e.getMessage());
                activity.showNoNetworkView(url);
                return true;
            }
            if (TextUtils.isEmpty(host)) {
                Dlog.e("malformed url");
                activity.showNoNetworkView(url);
                return true;
            }
            boolean isFound = false;
            for (String domain : allowedWebDomains) {
                if (isHostInDomain(host, domain)) {
                    isFound = true;
                    Dlog.d("host found in allowed list !! " + domain);
                    break;
                }
            }
            if (!isFound) {
                Dlog.d("host not found in allowed list !!");
                activity.showNoNetworkView(url);
                return true;
            }
        }

        // new activity
        if (createdByWindowOpen) {
            Dlog.i("new activity open request");
            extras.putString("url", url);
            Intent intent = new Intent(activity, WebAppActivity.class);
            intent.putExtras(extras);
            activity.startActivity(intent);
            return true;
        }

        // default
        if (!NetworkHelper.isNetworkConnected(activity)) {
            activity.showNoNetworkView(url);
            return true;
        }
        // Loads the URL itself and returns true, so WebView's own navigation never runs for web
        // URLs.
        view.loadUrl(url);
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Empty URLs bypass the custom routing and get the default behaviour.
        if (TextUtils.isEmpty(url)) {
            Dlog.i("invalid parameter");
            boolean result = super.shouldOverrideUrlLoading(view, url);
            return result;
        } else {
            boolean isHandled = handleShouldOverrideUrlLoading(view, url);
            if (isHandled) {
                return true;
            } else {
                boolean result = super.shouldOverrideUrlLoading(view, url);
                return result;
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // A null view or request, or an empty URL, goes straight to the superclass; otherwise this
        // shares the string-URL routing.
        if (request == null || view == null) {
            Dlog.i("invalid parameter");
            boolean result = super.shouldOverrideUrlLoading(view, request);
            return result;
        } else {
            Uri uri = request.getUrl();
            if (uri == null || uri.toString().isEmpty()) {
                Dlog.i("uri is null.");
                boolean result = super.shouldOverrideUrlLoading(view, request);
                return result;
            } else {
                boolean isHandled = handleShouldOverrideUrlLoading(view, uri.toString());
                if (isHandled) {
                    return true;
                } else {
                    boolean result = super.shouldOverrideUrlLoading(view, request);
                    return result;
                }
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Dlog.i("url : " + url);
        // Enabling cookies and flushing them after each load keeps session cookies on disk across
        // restarts.
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().flush();
        activity.hideProgress(false);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Dlog.i("url : " + url);
        activity.showProgress(false);
    }
}
