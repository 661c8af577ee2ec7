/*
 * Gathers static helpers for the rewards feature: checks that decide whether rewards and its card
 * are supported, storing the account sign-in result, a version test on the mobile service package,
 * and opening a contact-us screen in another app through a deep link. The contact-us path builds
 * two support URLs that share the query parameters from appendDefaultCsQueryParameters, which
 * reads the country, language and stored login id. The token check reads the expiry time kept by
 * PropertyPlainUtil, and both intent helpers target RewardsInitializeActivity.
 */
package com.samsung.android.rewards.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.samsung.android.rewards.utils.RewardsPackageUtils;
import com.samsung.android.rewards.common.constants.Constants;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.network.UrlManager;
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil;
import com.samsung.android.rewards.common.utils.property.PropertyUtil;
import com.samsung.android.rewards.initialize.RewardsInitializeActivity;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.config.Feature;

import java.util.Locale;

public class RewardsUtils {
    private static final String TAG = "RewardsUtils";

    /**
     * Returns true for any non-null context unless the country check reports the US members case;
     * in that case only a US account passes.
     */
    public static boolean isRewardsSupport(Context context) {
        // Null check for context
        if (context == null) {
            return false;
        }
        //check support MCC
        if (RewardsCountryUtilsKt.isCountryMembersUs()) {

            return RewardsCountryUtilsKt.isUsAccount();
        }
        return true;
    }

    /**
     * The REWARDS feature is checked before the general support check, so a missing feature
     * returns false without looking at the account country.
     */
    public static boolean isRewardsCardSupport(Context context) {
        // Null check for context
        if (context == null) {
            return false;
        }

        //Check Feature
        ConfigurationDataManager configurationDataManager =
                (ConfigurationDataManager) GlobalDataManager.getInstance()
                        .getDataManager(GlobalDataType.CONFIGURATION_DATA);
        if (!configurationDataManager.hasFeature(Feature.REWARDS)) {
            return false;
        }

        return isRewardsSupport(context);
    }

    /**
     * The access token is passed on as is, even if null, while login id and user id are only
     * written when present and the API server URL only when non-empty, so earlier values survive a
     * result that omits them.
     */
    public static void handleSAResultData(Context context, Intent data) {
        //1. String Data: Check
        String accessToken = data.getStringExtra("access_token");
        String loginId = data.getStringExtra("login_id");
        String userId = data.getStringExtra("user_id");
        String apiServerUrl = data.getStringExtra("api_server_url");

        //2. Log Test
        LogUtil.v(TAG, "SA accessToken: " + (TextUtils.isEmpty(accessToken) ? "empty" : "exists"));
        LogUtil.v(TAG, "CC : : " + data.getStringExtra("cc"));
        LogUtil.v(TAG, "MCC : : " + data.getStringExtra("mcc"));
        LogUtil.v(TAG, "SA apiServerUrl : " + apiServerUrl);

        PropertyUtil propertyUtil = PropertyUtil.getInstance(context);
        PropertyPlainUtil propertyPlainUtil = PropertyPlainUtil.getInstance(context);

        //3. SetValue >> PreferenceValue
        propertyUtil.setAccessToken(context, accessToken);

        if (loginId != null) {
            propertyPlainUtil.setSamsungAccountLoginId(loginId);
        }

        if (!TextUtils.isEmpty(apiServerUrl)) {
            propertyPlainUtil.setPrefixSAApiServerUrl(apiServerUrl);
        }

        if (userId != null) {
            propertyUtil.setSamsungAccountUserId(context, userId);
        }
    }

    public static boolean isSupportCIVerificationOS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Compares the installed mobile service version component by component against a minimum that
     * depends on the OS level; the first differing component decides, and at most four components
     * are compared.
     */
    public static boolean isSupportCIVerification(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }

        int[] criteria = {4, 3, 1, 10};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            criteria = new int[]{10, 1, 0, -1};
        }
        String versionName = RewardsPackageUtils.getPackageVersionName(context, "com.samsung.android.mobileservice");
        LogUtil.d(TAG, "Exp version" + versionName);

        String[] compare = versionName.split("\\.");

        boolean isSupport = false;
        try {
            for (int i = 0; i < 4 && i < compare.length; i++) {
                if (Integer.valueOf(compare[i]) > criteria[i]) {
                    isSupport = true;
                    break;
                }
                if (Integer.valueOf(compare[i]) < criteria[i]) {
                    isSupport = false;
                    break;
                }
            }
        } catch (NumberFormatException e) {
            LogUtil.w(TAG, "isSupportCIVerification " + e, e);
        }

        return isSupport;
    }

    /**
     * Returns early without opening anything when the Members package is not installed; otherwise
     * it passes the rewards identity and two support URLs as extras.
     */
    public static void goAppContactUs(Context context) {
        LogUtil.d(TAG, "goAppContactUs. ");

        if (!RewardsPackageUtils.isPackageInstalled(context, "com.samsung.android.voc")) {
            LogUtil.w(TAG, "Members is not installed");
            return;
        }

        Uri deepLinkUri = Uri.parse("voc://view/contactUs");
        Intent contactUsIntent = new Intent(Intent.ACTION_VIEW, deepLinkUri);
        contactUsIntent.putExtra("packageName", "com.samsung.android.rewards");
        contactUsIntent.putExtra("appId", "APP_ID_PLACEHOLDER");
        contactUsIntent.putExtra("appName", "Samsung Rewards");

        String contactUsFaq = getSearchFaqUrl(context.getApplicationContext());
        if (!TextUtils.isEmpty(contactUsFaq)) {
            contactUsIntent.putExtra("faqUrl", contactUsFaq);
        }

        String contactUsCall = getSearchContactNumberUrl(context.getApplicationContext());
        if (!TextUtils.isEmpty(contactUsCall)) {
            contactUsIntent.putExtra("callUrl", contactUsCall);
        }

        contactUsIntent.putExtra("feedbackType", "ask");
        // NEW_TASK allows starting the activity when the context is not an activity.
        contactUsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            context.startActivity(contactUsIntent);
        } catch (ActivityNotFoundException e) {
            LogUtil.e(TAG, "goAppContactUs. activity not found");
        }
    }

    /**
     * Both support URLs share the base and common parameters and differ only in targetUrl.
     */
    private static String getSearchFaqUrl(Context context) {
        Uri.Builder uri = Uri.parse(UrlManager.getContactUsBaseUrl()).buildUpon();
        uri = appendDefaultCsQueryParameters(context, uri);
        uri.appendQueryParameter("targetUrl", "/faq/searchFaq.do");
        return uri.build().toString();
    }

    private static String getSearchContactNumberUrl(Context context) {
        Uri.Builder uri = Uri.parse(UrlManager.getContactUsBaseUrl()).buildUpon();
        uri = appendDefaultCsQueryParameters(context, uri);
        uri.appendQueryParameter("targetUrl", "/tutorial/searchContactNumbers.do");
        return uri.build().toString();
    }

    /**
     * Appends the shared support-site parameters to the given builder and returns that same
     * builder, so callers can chain more parameters.
     */
    public static Uri.Builder appendDefaultCsQueryParameters(Context context, Uri.Builder builder) {
        return builder.appendQueryParameter("serviceCd", "srewards")
                .appendQueryParameter("_common_country", RewardsCountryUtilsKt.getCurrentCountry(context))
                .appendQueryParameter("_common_lang", getLanguageLocale(context))
                .appendQueryParameter("chnlCd", "ODC")
                .appendQueryParameter("saccountID", PropertyPlainUtil.getInstance(context).getSamsungAccountLoginId())
                .appendQueryParameter("dvcModelCd", RewardsPackageUtils.getBuildModelName())
                .appendQueryParameter("odcVersion", CommonData.readVersionName(context))
                .appendQueryParameter("dvcOSVersion", RewardsPackageUtils.getOsVersion());
    }

    /**
     * Most languages send only the language code, but Chinese, English, French, Portuguese,
     * Spanish and Arabic send the full locale so regional variants differ. Example: pt_BR becomes
     * pt_latn, en_US becomes en_us, de_DE becomes de.
     */
    private static String getLanguageLocale(Context context) {
        String locale_Language = Locale.getDefault().getLanguage();
        if ("zh".equalsIgnoreCase(locale_Language)
                || "en".equalsIgnoreCase(locale_Language)
                || "fr".equalsIgnoreCase(locale_Language)
                || "pt".equalsIgnoreCase(locale_Language)
                || "es".equalsIgnoreCase(locale_Language)
                || "ar".equalsIgnoreCase(locale_Language)) {
            locale_Language = Locale.getDefault().toString();
        }

        if ("pt_br".equalsIgnoreCase(locale_Language)) {
            locale_Language = "pt_latn";
        }

        locale_Language = locale_Language.toLowerCase();
        // In the Hong Kong country, a longer tag that contains zh_hk, such as one with a script
        // suffix, is cut down to zh_hk.
        if (RewardsCountryUtilsKt.isContainsCurrentCountry(context, Constants.RewardsLocale.HONGKONG)) {
            if (locale_Language.contains("zh_hk")) {
                LogUtil.d(TAG, "getLocale_Language = " + locale_Language + ". Convert it to zh_hk");
                locale_Language = "zh_hk";
            }
        }
        LogUtil.d(TAG, "getLocale_Language " + locale_Language);

        return locale_Language;
    }

    /**
     * True when a stored expiry exists and lies within the next 24 hours (86400000 ms) or is
     * already past. Example: expiry in 2 hours gives true, in 2 days false; the default -1 gives
     * false, and the 0 written at sign-in always gives true.
     */
    public static boolean needToRefreshToken(Context context) {
        //Refresh when the token expires within one day
        boolean result = false;

        PropertyPlainUtil propertyPlainUtil = PropertyPlainUtil.getInstance(context);
        long prevTime = propertyPlainUtil.getTokenExpiredTime();

        if (prevTime != -1 && prevTime < System.currentTimeMillis() + 86400000L) {
            result = true;
        }
        return result;
    }

    /**
     * Needs both the samsungrewards prefix and an action=sso substring anywhere in the URL; null
     * gives false.
     */
    public static boolean isSsoDeeplinkUrl(Activity activity, String deeplinkUrl) {
        if (deeplinkUrl != null
                && deeplinkUrl.startsWith("samsungrewards")
                && deeplinkUrl.contains("action=sso")) {
            LogUtil.v(TAG, "isSsoDeeplinkUrl() is Deeplink Url");
            return true;
        } else {
            return false;
        }
    }

    /**
     * SINGLE_TOP reuses an initialize activity already on top instead of stacking another.
     */
    public static Intent getRewardsInitializeIntent(Context context) {
        Intent intent = new Intent(context, RewardsInitializeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }

    /**
     * Same initialize intent with is_start_rewards set to true.
     */
    public static Intent getRewardsStartMainIntent(Context context) {
        Intent intent = RewardsUtils.getRewardsInitializeIntent(context);
        intent.putExtra("is_start_rewards", true);

        return intent;
    }
}
