/*
 * Routes a link string to an Android screen. processLink is the entry point. It can send a usage
 * log first, then picks one of three targets: the SSO activity when the flag is "true", the in-app
 * web view for http links, or an ACTION_VIEW intent for any other URI. For that last case, the
 * URI's targetPackageName query parameter is removed before launch and names the app to fetch when
 * nothing can handle the link. startDownload picks a substitute package for one specific app in
 * some countries.
 */
package com.samsung.android.rewards.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.samsung.android.rewards.common.constants.Constants;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.utils.RewardsCountryUtilsKt;
import com.samsung.android.rewards.common.utils.vas.payload.VasLogUtil;
import com.samsung.android.rewards.web.RewardsSSOActivity;
import com.samsung.android.rewards.web.RewardsWebActivity;

import java.util.Locale;
import java.util.Set;

public class RewardsLinkUtils {
    private static final String TAG = RewardsLinkUtils.class.getSimpleName();

    /**
     * The link goes to RewardsSSOActivity unchanged in the "sso_redirect_url" extra. NEW_TASK lets
     * a non-activity Context start it, and SINGLE_TOP reuses an instance already on top.
     */
    public static void startSSOActivity(Context context, String deepLink) {
        Intent ssoIntent = new Intent(context, RewardsSSOActivity.class);
        ssoIntent.putExtra("sso_redirect_url", deepLink);
        ssoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(ssoIntent);
    }

    public static void startWebView(Context context, @StringRes int stringRes, String link) {
        Intent webIntent = new Intent(context, RewardsWebActivity.class);
        webIntent.putExtra("web_view_url", link);
        // A resource id of zero or below means no title, so the extra is left out and the web
        // activity gets only the URL.
        if (stringRes > 0) {
            webIntent.putExtra("web_view_title_res", stringRes);
        }
        webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(webIntent);
    }

    /**
     * Checks only the text: the string must start with "samsungrewards" and contain "action=sso"
     * anywhere. A null uri gives false.
     */
    public static boolean isSsoDeeplinkUrl(Activity activity, String uri) {
        if((uri != null) && (uri.startsWith("samsungrewards")) && (uri.contains("action=sso"))) {
            LogUtil.v(TAG, "isSsoDeeplinkUrl() is Deeplink Url");
            return true;
        }

        return false;
    }

    private static void startDownload(Context context, String packageName) {
        boolean bDownloadFromStore = false;
        // The substitution applies only when all three hold: the package is exactly
        // "com.samsung.android.spay", the current country is Korea or India, and
        // "com.samsung.android.spayfw" is not installed.
        if("com.samsung.android.spay".equals(packageName) &&
                RewardsCountryUtilsKt.isContainsCurrentCountry(context, Locale.KOREA, Constants.RewardsLocale.INDIA) &&
                !RewardsPackageUtils.isPackageExisted(context, "com.samsung.android.spayfw")) {
            // In Korea the lite package is fetched through the Play Store path. Elsewhere the mini
            // package is used only if it is already installed. Otherwise the original name is
            // kept.
            if (RewardsCountryUtilsKt.isCountryKorea(context)) {
                packageName = "com.samsung.android.spaylite";
                bDownloadFromStore = true;
            } else if (RewardsPackageUtils.isPackageExisted(context, "com.samsung.android.spaymini")) {
                packageName = "com.samsung.android.spaymini";
            }
        }

        if(bDownloadFromStore) {
            RewardsPackageUtils.downloadAppPlayStore(context, packageName);
        } else {
            RewardsPackageUtils.downloadApp(context, packageName);
        }
    }

    public static void processLink(Context context, String link, int stringRes, String isSaSSO) {
        processLink(context, link, stringRes, isSaSSO, null, null);
    }

    /**
     * sendUsageLogTitle and id are used only for the usage log. An empty or null link with no SSO
     * flag sends that log and does nothing more.
     */
    public static void processLink(Context context, String link, int stringRes, String isSaSSO, String sendUsageLogTitle, String id) {
        if(!TextUtils.isEmpty(sendUsageLogTitle)) {
            VasLogUtil.sendUsageLog(context, sendUsageLogTitle, id);
        }

        // The SSO flag takes priority over the link's form, so an http link with isSaSSO "true"
        // still opens the SSO activity.
        if (!TextUtils.isEmpty(isSaSSO) && "true".equals(isSaSSO)) {
            startSSOActivity(context, link);
        } else if (!TextUtils.isEmpty(link)) {
            // The check is a plain prefix test, so both http and https links open the web view.
            if (link.startsWith("http")) {
                startWebView(context, stringRes, link);
            } else {
                Uri linkUri = Uri.parse(link);
                String packageName = linkUri.getQueryParameter("targetPackageName");
                String originalLink = removeUriParameter(linkUri, "targetPackageName").toString();

                LogUtil.d(TAG, "getPackageNameFromLink() originalLink: " + originalLink + " packageName: " + packageName);

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(originalLink));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                // resolveActivity returning null means no installed app claims the URI, so the
                // target package is fetched instead of launched.
                if (context.getPackageManager().resolveActivity(intent, 0) == null) {
                    startDownload(context, packageName);
                } else {
                    // The launch can still throw ActivityNotFoundException after a successful
                    // resolve. In that case it falls back to a plain download without the
                    // substitution in startDownload.
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LogUtil.w(TAG, "no activity for " + packageName);
                        RewardsPackageUtils.downloadApp(context, packageName);
                    }
                }
                // The out-link log is sent after either a launch or a download, and it carries the
                // package name even when that is null.
                VasLogUtil.sendOutLinkLog(context, packageName);
            }
        }
    }
    /**
     * Rebuilds the URI with every query parameter except key. Only the first value of each name is
     * kept, so "?a=1&a=2&key=x" becomes "?a=1".
     */
    public static Uri removeUriParameter(Uri uri, String key) {
        final Set<String> params = uri.getQueryParameterNames();
        // The query is cleared first so that parameters are not doubled when they are appended
        // again from the saved name set.
        final Uri.Builder newUri = uri.buildUpon().clearQuery();
        for (String param : params) {
            if (!param.equals(key)) {
                newUri.appendQueryParameter(param, uri.getQueryParameter(param));
            }
        }
        return newUri.build();
    }
}
