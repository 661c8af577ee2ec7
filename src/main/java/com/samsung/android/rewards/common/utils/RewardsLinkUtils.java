/*
 * Routes rewards links to the right screen: processLink sends SSO links to the SSO activity, http
 * URLs to the in-app web view, and other URIs to whatever app handles them, falling back to a
 * package download when none does. Usage and out-link logs go out through VasLogUtil along the
 * way. Each launch uses a new-task, single-top intent, so a non-activity context can start it.
 */
package com.samsung.android.rewards.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.samsung.android.rewards.utils.RewardsPackageUtils;
import com.samsung.android.rewards.common.constants.Constants;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.utils.vas.payload.VasLogUtil;
import com.samsung.android.rewards.ui.web.RewardsSSOActivity;
import com.samsung.android.rewards.ui.web.RewardsWebActivity;

import java.util.Locale;

public class RewardsLinkUtils {
    private static final String TAG = "RewardsLinkUtils";

    public static void startSSOActivity(Context pContext, String pUrl) {
        Intent i = new Intent(pContext, RewardsSSOActivity.class);
        i.putExtra("sso_redirect_url", pUrl);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        pContext.startActivity(i);
    }

    public static void startWebView(Context pContext, int pTitleRes, String pUrl) {
        Intent i = new Intent(pContext, RewardsWebActivity.class);
        i.putExtra("web_view_url", pUrl);
        // Zero or negative title ids are left out, so the web activity gets no title extra.
        if (pTitleRes > 0) {
            i.putExtra("web_view_title_res", pTitleRes);
        }
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        pContext.startActivity(i);
    }

    /**
     * Opens the download page for the given package, going to the Play Store
     * for the Korean lite pay app.
     */
    private static void startDownload(Context pContext, String pPackageName) {
        boolean isPlayStoreDownload = false;

        // Substitution applies only to the pay app when isContainsCurrentCountry accepts the
        // current country for KOREA or INDIA and the spayfw package is absent; outside Korea it
        // switches to spaymini only if that is installed, otherwise the original name is kept.
        if ("com.samsung.android.spay".equals(pPackageName)
                && RewardsCountryUtilsKt.isContainsCurrentCountry(pContext, Locale.KOREA, Constants.RewardsLocale.INDIA)
                && !RewardsPackageUtils.isPackageExisted(pContext, "com.samsung.android.spayfw"))
        {
            if (RewardsCountryUtilsKt.isCountryKorea(pContext)) {
                isPlayStoreDownload = true;
                pPackageName = "com.samsung.android.spaylite";
            } else {
                if (RewardsPackageUtils.isPackageExisted(pContext, "com.samsung.android.spaymini")) {
                    pPackageName = "com.samsung.android.spaymini";
                }
            }
        }

        if (isPlayStoreDownload) {
            RewardsPackageUtils.downloadAppPlayStore(pContext, pPackageName);
        } else {
            RewardsPackageUtils.downloadApp(pContext, pPackageName);
        }

    }


    public static void processLink(Context pContext, final String pUrl, int pTitleRes, final String pPkgName, String pIsSaSSO) {
        processLink(pContext, pUrl, pTitleRes, pPkgName, pIsSaSSO, null, null);
    }

    public static void processLink(Context pContext, final String pUrl, int pTitleRes,
            final String pPkgName, String pIsSaSSO, String pMenuKey, String pMenuName) {

        if (!TextUtils.isEmpty(pMenuKey)) {
            VasLogUtil.sendUsageLog(pContext, pMenuKey, pMenuName);
        }

        // The SSO flag must be exactly the lower-case string true; any other value, including
        // null, falls through to URL handling, and an empty URL then does nothing.
        if (!TextUtils.isEmpty(pIsSaSSO) && "true".equals(pIsSaSSO)) {
            RewardsLinkUtils.startSSOActivity(pContext, pUrl);
        } else if (!TextUtils.isEmpty(pUrl)) {
            // The prefix check also catches https and any other scheme starting with http.
            if (pUrl.startsWith("http")) {
                RewardsLinkUtils.startWebView(pContext, pTitleRes, pUrl);
            } else {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(pUrl));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // When no activity resolves, startDownload may substitute the pay package; the
                // catch below calls downloadApp directly, so it gets no substitution.
                if (pContext.getPackageManager().resolveActivity(i, 0) == null) {
                    RewardsLinkUtils.startDownload(pContext, pPkgName);
                }
                else {
                    try
                    {
                        pContext.startActivity(i);
                    }
                    catch (ActivityNotFoundException et)
                    {
                        LogUtil.w(TAG, "no activity for " + pUrl);
                        RewardsPackageUtils.downloadApp(pContext, pPkgName);
                    }
                }
                // Sent for every non-http URL, whether the link opened or a download started.
                VasLogUtil.sendOutLinkLog(pContext, pPkgName);
            }
        }
    }

}
