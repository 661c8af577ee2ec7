/*
 * Sends a rewards link to the right place: an SSO screen, the in-app web view, an external app, or
 * an app download when nothing can open it. processLink is the entry point: it may send a usage
 * log, then picks SSO, web view or an ACTION_VIEW intent, and falls back to startDownload.
 */
package com.samsung.android.rewards.ui.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.samsung.android.rewards.common.constants.Constants;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.util.CountryUtilsKt;
import com.samsung.android.rewards.utils.RewardsPackageUtils;
import com.samsung.android.rewards.common.utils.vas.payload.VasLogUtil;
import com.samsung.android.rewards.web.RewardsSSOActivity;
import com.samsung.android.rewards.web.RewardsWebActivity;

import java.util.Locale;

public class LinkHandleUtil {
    private static final String TAG = LinkHandleUtil.class.getSimpleName();

    /**
     * NEW_TASK lets this start from a non-activity context, and SINGLE_TOP reuses an SSO screen
     * already on top.
     */
    public static void startSSOActivity(Context context, String url) {
        Intent intent = new Intent(context, RewardsSSOActivity.class);
        intent.putExtra("sso_redirect_url", url);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startWebView(Context context, int titleResId, String url) {
        Intent intent = new Intent(context, RewardsWebActivity.class);
        intent.putExtra("web_view_url", url);
        // Only positive ids are passed, so 0 sends no title extra.
        if (titleResId > 0) {
            intent.putExtra("web_view_title_res", titleResId);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The package is swapped only for the pay app, in Korea or India, when spayfw is not
     * installed. In Korea it becomes spaylite and goes through the store download. Elsewhere it
     * becomes spaymini only if that is installed, and it still uses downloadApp.
     */
    private static void startDownload(Context context, String packageName) {
        boolean downloadByStore = false;
        if ("com.samsung.android.spay".equals(packageName)
                && CountryUtilsKt.isContainsCurrentCountry(context, Locale.KOREA, Constants.RewardsLocale.INDIA)
                && !RewardsPackageUtils.isPackageExisted(context, "com.samsung.android.spayfw")) {
            if (CountryUtilsKt.isCountryKorea(context)) {
                packageName = "com.samsung.android.spaylite";
                downloadByStore = true;
            } else if (RewardsPackageUtils.isPackageExisted(context, "com.samsung.android.spaymini")) {
                packageName = "com.samsung.android.spaymini";
            }
        }

        if (downloadByStore) {
            RewardsPackageUtils.downloadAppPlayStore(context, packageName);
        } else {
            RewardsPackageUtils.downloadApp(context, packageName);
        }
    }

    public static void processLink(Context context, String link, int titleResId, String packageName, String isSsoActivation) {
        processLink(context, link, titleResId, packageName, isSsoActivation, null, null);
    }

    public static void processLink(Context context, String link, int titleResId, String packageName, String isSsoActivation, String logId, String logValue) {
        if (!TextUtils.isEmpty(logId)) {
            VasLogUtil.sendUsageLog(context, logId, logValue);
        }

        // Any value other than exactly "true" (for example "TRUE") falls through. The SSO branch
        // runs even when link is empty.
        if (!TextUtils.isEmpty(isSsoActivation) && "true".equals(isSsoActivation)) {
            startSSOActivity(context, link);
        } else if (!TextUtils.isEmpty(link)) {
            // This prefix also matches "https"; other schemes, such as an app URI, go to an
            // external ACTION_VIEW intent.
            if (link.startsWith("http")) {
                startWebView(context, titleResId, link);
            } else {
                Intent linkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                linkIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                // A null result means no activity handles the URI, so the app is offered for
                // download instead.
                if (context.getPackageManager().resolveActivity(linkIntent, 0) == null) {
                    startDownload(context, packageName);
                } else {
                    try {
                        context.startActivity(linkIntent);
                    } catch (ActivityNotFoundException exception) {
                        LogUtil.w(TAG, "no activity for " + link);
                        RewardsPackageUtils.downloadApp(context, packageName);
                    }
                }
                // Sent for every non-http link, whether it opened an app or started a download.
                VasLogUtil.sendOutLinkLog(context, packageName);
            }
        }
    }
}
