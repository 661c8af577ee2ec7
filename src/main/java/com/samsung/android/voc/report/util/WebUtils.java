/*
 * Static helpers for web content screens. They toggle a text view, set zoom options on a web view,
 * wrap an HTML body fragment in a page with an optional title and load it against a local file
 * base URL, and route non-web URL schemes to the matching intents. urlSchemeProc returns true when
 * it has handled the URL and false when it has not handled the URL or a launch failed.
 */
package com.samsung.android.voc.report.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.samsung.android.voc.common.widget.VocWebView;

import java.net.URISyntaxException;

public class WebUtils {
    public static void setVisibility(TextView tv, boolean visible) {
        tv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Wide viewport with overview mode makes the page fit the screen width at first. Pinch zoom
     * follows the flag, and the on-screen zoom buttons are always hidden.
     */
    public static void enableZoomFeature(VocWebView client, boolean enable) {
        client.getSettings().setUseWideViewPort(true);
        client.getSettings().setLoadWithOverviewMode(true);
        client.getSettings().setSupportZoom(enable);
        client.getSettings().setBuiltInZoomControls(enable);
        client.getSettings().setDisplayZoomControls(false);
    }

    public static void loadPartialDataWithInnerTitle(WebView client, String baseURL, String tipsT, String body) {
        String path = "<html><head><meta " +
                "name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=3.0,minimum-scale=0.6,target-densitydpi=medium-dpi\"/>" +
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"http://static.vendor.example/faq/css/client_style.css\n\"></head><body dir='auto'>{body}</body></html>";
        String pathTitle = "<html><head><meta " +
                "name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=3.0,minimum-scale=0.6,target-densitydpi=medium-dpi\"/>" +
                "<h3>{tips_title}</h3>" +
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"http://static.vendor.example/faq/css/client_style.css\n\"></head><body dir='auto'>{body}</body></html>";
        String loadPath = "file://" + baseURL + "/";

        if (tipsT == null) {
            client.loadDataWithBaseURL(loadPath, path.replace("{body}", body), "text/html", "utf-8", null);
        } else {
            client.loadDataWithBaseURL(loadPath, pathTitle.replace("{tips_title}", tipsT).replace("{body}", body), "text/html", "utf-8", null);
        }
    }

    /**
     * An empty or null URL counts as handled (true) with no action.
     */
    public static boolean urlSchemeProc(Context context, String url) {
        // for custom url
        if (TextUtils.isEmpty(url)) {
            return true;
        }

        if (url.startsWith("intent://")) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                restrictToBrowsable(intent);
                // When no launchable app has the target package, the store details page for that
                // package is opened instead. Any failure, including a missing store app, returns
                // false.
                Intent existPackage = context.getPackageManager().getLaunchIntentForPackage(intent.getPackage());
                if (existPackage != null) {
                    context.startActivity(intent);
                } else {
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                    marketIntent.setData(Uri.parse("market://details?id=" + intent.getPackage()));
                    context.startActivity(marketIntent);
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else if (url.startsWith("market://")) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                if (intent != null) {
                    restrictToBrowsable(intent);
                    context.startActivity(intent);
                }
                return true;
            } catch (URISyntaxException | ActivityNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else if (url.startsWith("tel:")) {
            try {
                context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    /**
     * Adds the browsable category and clears any explicit component and selector. The intent then
     * resolves only through normal matching against activities that accept browsable intents, not
     * to a component named in the URL.
     */
    private static void restrictToBrowsable(Intent intent) {
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
    }
}
