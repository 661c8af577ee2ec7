/*
 * Static helpers used across the rewards screens for eligibility, point formatting, device checks
 * and support links. isRewardsCardSupport layers a feature flag, a tablet check and country and
 * account rules. The formatting methods group numbers by the default locale, with an optional
 * suffix. getCsUrl builds the support URL that goAppContactUs passes as extras to an external
 * contact screen. handleSAResultData writes account sign-in results into two property stores,
 * which needToRefreshToken and getSAGuidHash read later. The only state the class holds is the
 * cached POINT_FORMAT.
 */
package com.samsung.android.rewards.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.samsung.android.rewards.utils.RewardsPackageUtils;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.CommonLib;
import com.samsung.android.rewards.common.SpayCommonUtils;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.network.UrlManager;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.config.Feature;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.security.NoSuchAlgorithmException;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RewardsUtils {
    private static final String TAG = "RewardsUtils";

    /**
     * Chosen on the first getFormattedPoint call and reused for every later call in the process.
     */
    private static String POINT_FORMAT = null;

    /**
     * A null context, a missing rewards feature or a tablet gives false. After those checks, only
     * countries in the US group also require a US account; every other country is supported.
     */
    public static boolean isRewardsCardSupport(final Context context) {
        if (context == null) {
            return false;
        }
        // Check Feature before accessing the country API
        ConfigurationDataManager configDataManager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        if (!configDataManager.hasFeature(Feature.REWARDS)) {
            return false;
        }

        if (RewardsUtils.isTablet()) {
            LogUtil.d(TAG, "isRewardsCardSupport() Rewards does not support tablet.");
            return false;
        }
        if (!CountryUtilsKt.isCountryMembersUs()) {
            return true;
        }else {
            return CountryUtilsKt.isUsAccount();
        }
    }

    /**
     * For example, 12345 under an English default locale gives "12,345P" for Korea and "12,345"
     * elsewhere.
     */
    public static String getFormattedPoint(int point) {
        if (POINT_FORMAT == null) {
            if (CountryUtilsKt.isCountryKorea(CommonLib.getApplicationContext())) {
                POINT_FORMAT = "%,dP";
            } else {
                POINT_FORMAT = "%,d";
            }
        }
        return String.format(Locale.getDefault(), POINT_FORMAT, point);
    }

    /**
     * The rate text follows the number directly, so 1500 with "P" gives "1,500P". Without rate
     * support the text is ignored.
     */
    public static String getFormattedExchangePartnerPoint(boolean isSupportExchangeRate, int point, String exchangeRate) {
        if (isSupportExchangeRate) {
            return String.format(Locale.getDefault(), "%,d%s", point, exchangeRate);
        } else {
            return String.format(Locale.getDefault(), "%,d", point);
        }
    }

    /**
     * Same as getFormattedExchangePartnerPoint but with a space before the rate text, for example
     * "1,500 P".
     */
    public static String getFormattedExchangePartnerPointAddSpace(boolean isSupportExchangeRate, int point, String exchangeRate) {
        if (isSupportExchangeRate) {
            return String.format(Locale.getDefault(), "%,d %s", point, exchangeRate);
        } else {
            return String.format(Locale.getDefault(), "%,d", point);
        }
    }

    public static String getFormattedPointWithUnit(Context context, int point) {
        String formattedPoint = String.format(Locale.getDefault(), "%,d", point);
        return context.getString(R.string.srs_members_cards_points, formattedPoint);
    }

    public static String getFormattedPointWithoutUnit(int point) {
        return String.format(Locale.getDefault(), "%,d", point);
    }

    public static boolean isLockTaskMode(final Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean inPinWindow = false;
        // Before API 23 only the boolean check exists. From API 23 any state other than NONE
        // counts, whether pinned or locked. A null ActivityManager gives false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (activityManager != null && activityManager.isInLockTaskMode()) {
                inPinWindow = true;
                LogUtil.d(TAG, "Pin window enabled");
            }
        } else {
            if (activityManager != null && activityManager.getLockTaskModeState() != ActivityManager.LOCK_TASK_MODE_NONE) {
                inPinWindow = true;
                LogUtil.d(TAG, "Pin window enabled");
            }
        }
        LogUtil.d(TAG, "isLockTaskMode : " + inPinWindow);
        return inPinWindow;
    }

    /**
     * Returns the hash of the Samsung account user id.
     *
     * @return the hash, or an empty string if hashing is not available
     */
    public static String getSAGuidHash() {
        String paramHash = "";
        try {
            String guid = PropertyUtil.getInstance().getSamsungAccountUserId(CommonLib.getApplicationContext());
            // Hashes the stored account user id. A NoSuchAlgorithmException is logged and the
            // empty default is kept.
            paramHash = RSA.getParamHash(guid);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.w(TAG, "getSAGuidHash " + e, e);
        }
        return paramHash;
    }

    public static String getFormattedNumber(long value) {
        String result = "";
        try {
            // For example, 1234567 gives "1,234,567" under an English locale. If formatting throws
            // ArithmeticException, the empty string is returned.
            result = NumberFormat.getNumberInstance(Locale.getDefault()).format(value);
        } catch (ArithmeticException e) {
            LogUtil.e(TAG, e.toString());
        }
        return result;
    }

    /**
     * set view enable
     *
     * @param view
     * @param enable if true setEnable(true) else setEnable(false)
     */
    public static void setViewEnable(View view, boolean enable) {
        if (enable) {
            view.setEnabled(true);
            view.setAlpha(1.0f);
        } else {
            view.setEnabled(false);
            // Disabled views are dimmed to 40% opacity; enabling the view restores full opacity.
            view.setAlpha(0.4f);
        }
    }

    public static boolean isSupportCIVerificationOS() {
        // check that current build's OS is Android O (API 26) or higher.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * True only on API 26 or later, and only when the mobile service package's version is newer
     * than a minimum chosen by OS level.
     */
    public static boolean isSupportCIVerification(final Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }

        int versionNumber[];
        int OLD_EXP_VERSION[] = {4, 3, 1, 10};
        // The -1 last part lets any four-part 10.1.0.x pass, since every non-negative part exceeds
        // it.
        int NEW_EXP_VERSION[] = {10, 1, 0, -1};
        String packageVersion = null;

        packageVersion = RewardsPackageUtils.getPackageVersionName(context, "com.samsung.android.mobileservice");
        LogUtil.d(TAG, "Exp version" + packageVersion);
        String arr[] = packageVersion.split("\\.");

        // compare the version parts in order against the minimum version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {  // P and over use new rule.
            versionNumber = NEW_EXP_VERSION;
        } else {  // O and under use old rule.
            versionNumber = OLD_EXP_VERSION;
        }

        try {
            for (int i = 0; i < 4 && i < arr.length; i++) {
                if (Integer.valueOf(arr[i]) > versionNumber[i]) {
                    return true;
                } else if (Integer.valueOf(arr[i]) < versionNumber[i]) {
                    return false;
                }
            }
        } catch (NumberFormatException e) {
            // A non-numeric part such as "10a" is treated as unsupported.
            LogUtil.w(TAG, "isSupportCIVerification " + e, e);
            return false;
        }
        return false;
    }

    /**
     * The case-insensitive pattern needs "cc=", any two characters, then "&lang=en". Without that
     * match the URL is returned unchanged.
     */
    public static String addParameterDeviceLanguage(final String url) {
        String pattern = "cc=..&lang=en";
        String returnUrl = url;
        Pattern p = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(url);

        if (m.find()) {
            LogUtil.d(TAG, "find");
            String deviceLanguage = Locale.getDefault().getLanguage();
            String repl = "lang=" + deviceLanguage;
            // String.replace is case-sensitive and rewrites every "lang=en". For example,
            // "cc=US&lang=en" with device language "ko" becomes "cc=US&lang=ko". An uppercase
            // "LANG=EN" matches the pattern above but is not replaced.
            returnUrl = url.replace("lang=en", repl);
        }

        LogUtil.v(TAG, "url after:" + returnUrl);
        return returnUrl;
    }

    public static boolean isSupportedAuthType(final String authType) {
        if (TextUtils.equals("01", authType)
                || TextUtils.equals("02", authType)) {
            return true;
        }
        return false;
    }

    public static void goAppContactUs(Context context) {
        LogUtil.d(TAG, "goAppContactUs. ");

        // When the contact package is missing, nothing is launched and only a warning is logged.
        if (RewardsPackageUtils.isPackageInstalled(context, "com.samsung.android.voc")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("voc://view/contactUs"));

            intent.putExtra("packageName", "com.samsung.android.rewards");
            intent.putExtra("appId", "YOUR_APP_ID");
            intent.putExtra("appName", "Samsung Rewards");

            String faqUrl = getCsUrl(context, "faqUrl");
            if (!TextUtils.isEmpty(faqUrl)) {
                intent.putExtra("faqUrl", faqUrl);
            }
            String callCsUrl = getCsUrl(context, "callUrl");
            if (!TextUtils.isEmpty(callCsUrl)) {
                intent.putExtra("callUrl", callCsUrl);
            }

            intent.putExtra("feedbackType", "ask");
            // NEW_TASK lets a non-activity context start the screen. A missing target activity is
            // logged rather than thrown.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e){
                LogUtil.e(TAG, "goAppContactUs. activity not found");
            }
        } else {
            LogUtil.w(TAG, "Members is not installed");
        }
    }

    /**
     * construct CS common url : "https://help.content.example/csweb/auth/gosupport.do?serviceCd=srewards";
     * @param context
     * @param urlName FAQ type : faqUrl, Contact Us type : callUrl
     * @return
     */
    public static String getCsUrl(Context context, String urlName) {
        Uri.Builder uriBuilder = new Uri.Builder();
        // Staging uses http with an already-encoded authority so the ":8080" port is kept as
        // written. Production uses https without a port.
        if (UrlManager.isSTG()) {
            uriBuilder.scheme("http")
                    .encodedAuthority("help.content.example:8080");
        } else {
            uriBuilder.scheme("https")
                    .authority("help.content.example");
        }
        uriBuilder.appendPath("csweb")
                .appendPath("auth")
                .appendPath("gosupport.do")
                .appendQueryParameter("serviceCd", "srewards")
                .appendQueryParameter("_common_country", CountryUtilsKt.getCurrentCountry(context.getApplicationContext()))
                .appendQueryParameter("_common_lang", SpayCommonUtils.getLanguageLocale())
                .appendQueryParameter("chnlCd", "ODC")
                .appendQueryParameter("saccountID", PropertyPlainUtil.getInstance(context).getSamsungAccountLoginId())
                .appendQueryParameter("dvcModelCd", RewardsPackageUtils.getBuildModelName())
                .appendQueryParameter("odcVersion", "1.0.05.006")
                .appendQueryParameter("dvcOSVersion", RewardsPackageUtils.getOsVersion());

        // Only "faqUrl" and "callUrl" add targetUrl; any other name returns the common URL. Values
        // are percent-encoded, so "/faq/searchFaq.do" appears as "%2Ffaq%2FsearchFaq.do".
        if ("faqUrl".equals(urlName)) {
            uriBuilder.appendQueryParameter("targetUrl", "/faq/searchFaq.do");
        } else if ("callUrl".equals(urlName)) {
            uriBuilder.appendQueryParameter("targetUrl", "/tutorial/searchContactNumbers.do");
        }
        return uriBuilder.build().toString();
    }

    public static boolean isTablet() {
        return SecUtilityWrapper.isTabletDevice();
    }

    /**
     * An expiry of -1 means none is saved and never triggers a refresh. Otherwise a refresh is due
     * when the expiry has passed or falls within 24 hours (86,400,000 ms). For example, an expiry
     * 23 hours away gives true and one 25 hours away gives false.
     */
    public static boolean needToRefreshToken(final Context context) {
        long expiredTime = PropertyPlainUtil.getInstance(context).getTokenExpiredTime();

        // Confirm that expiredTimes is stored in SharedPreference.
        return (expiredTime != -1L) && (expiredTime < (System.currentTimeMillis() + (24 * 60 * 60 * 1000)));
    }

    // Common function for handling SA accesstoken data
    public static void handleSAResultData(Context context, Intent intent) {
        // The access token is always stored, even when absent. The login id and user id are stored
        // only when non-null, and the API server URL only when non-empty, so missing values keep
        // what was saved before.
        String accessToken = intent.getStringExtra("access_token");
        String samsungAccountLoginId = intent.getStringExtra("login_id");  // samsung account login id
        String samsungAccountUserId = intent.getStringExtra("user_id");  // samsung account user id
        String xSAApiServerUrl = intent.getStringExtra("api_server_url");

        LogUtil.v(TAG, "SA accessToken received: " + !TextUtils.isEmpty(accessToken));
        LogUtil.v(TAG, "CC : : " + intent.getStringExtra("cc"));
        LogUtil.v(TAG, "MCC : : " + intent.getStringExtra("mcc"));
        LogUtil.v(TAG, "sa apiServerUrl : " + xSAApiServerUrl);
        final PropertyUtil propertyUtil = PropertyUtil.getInstance(context);

        propertyUtil.setAccessToken(context, accessToken);
        if (samsungAccountLoginId != null) {
            PropertyPlainUtil.getInstance(context).setSamsungAccountLoginId(samsungAccountLoginId);
        }
        if (!TextUtils.isEmpty(xSAApiServerUrl)) {
            PropertyPlainUtil.getInstance(context).setPrefixSAApiServerUrl(xSAApiServerUrl);
        }
        if (samsungAccountUserId != null) {
            propertyUtil.setSamsungAccountUserId(context, samsungAccountUserId);
        }
    }

    /**
     * Wall-clock time minus time since boot gives the boot moment in epoch milliseconds; for
     * example, 1,000,000 minus 400,000 is 600,000. The result stays about constant until a reboot
     * or a clock change.
     */
    public static long getSystemId() {
        return (System.currentTimeMillis() - SystemClock.elapsedRealtime());
    }

    public static String getExtuk(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * A device listing any 64-bit ABI reports "64" even if it also supports 32-bit ones. "ex" is
     * returned only when both lists are empty.
     */
    public static String getAbiType() {
        String abiType = null;
        if (Build.SUPPORTED_64_BIT_ABIS.length > 0) {
            abiType = "64";
        } else if (Build.SUPPORTED_32_BIT_ABIS.length > 0) {
            abiType = "32";
        } else {
            abiType = "ex";
        }

        return abiType;
    }

    /**
     * True only for a non-null URL that starts with the app scheme prefix and contains
     * "action=sso" anywhere.
     */
    public static boolean isSsoDeeplinkUrl(Activity activity, String launchUrl) {
        if (launchUrl != null && launchUrl.startsWith("samsungrewards")
                && launchUrl.contains("action=sso")) {
            LogUtil.v(TAG, "isSsoDeeplinkUrl() is Deeplink Url");
            return true;
        }
        return false;
    }
}
