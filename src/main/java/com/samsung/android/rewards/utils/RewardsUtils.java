/*
 * Static helpers shared across the app: point and number formatting for the default locale, device
 * and SIM identity (model, CSC, MCC/MNC, phone number, ABI, tablet feature), storing account
 * sign-in results, and opening a contact-us screen with a generated support URL. The CSC, MCC and
 * MNC getters check a debug config value first, then a demo-mode constant, and only then the real
 * device source, so test builds can force values. handleSAResultData stores the user id and login
 * id that getSAGuidHash and getCsUrl later read back. The only mutable state is the cached point
 * format.
 */
package com.samsung.android.rewards.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.CommonLib;
import com.samsung.android.rewards.common.CountryISOSelector;
import com.samsung.android.rewards.common.SpayCommonUtils;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.network.UrlManager;
import com.samsung.android.rewards.common.util.DebugUtil;
import com.samsung.android.rewards.common.util.DeviceUtil;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;
import com.samsung.android.rewards.common.util.PropertyUtil;
import com.samsung.android.rewards.common.util.RSA;

import java.security.NoSuchAlgorithmException;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RewardsUtils {
    /**
     * Chosen on the first getFormattedPoint call from the country at that moment and then reused,
     * so a later country change is not picked up while the process lives.
     */
    private static String POINT_FORMAT;

    /**
     * In debug mode a non-blank DEBUG_MODEL_NAME wins after trimming; otherwise the
     * ro.product.model system property is read, with null passed as the fallback.
     */
    public static String getModelName() {
        if (DebugUtil.DEBUG_MODE_ON) {
            String demoModelName = DebugUtil.DEBUG_MODEL_NAME.trim();
            if (!TextUtils.isEmpty(demoModelName)) {
                return demoModelName;
            }
        }
        return DeviceUtil.getSystemPropertiesString("ro.product.model", null);
    }

    public static String getFormattedPoint(int point) {
        if (POINT_FORMAT == null) {
            // KR gets a P suffix, e.g. 12345 becomes 12,345P, while other countries get 12,345;
            // the grouping separator follows the default locale.
            if (CountryISOSelector.current(CommonLib.getApplicationContext()) == CountryISOSelector.Country.KR) {
                POINT_FORMAT = "%,dP";
            } else {
                POINT_FORMAT = "%,d";
            }
        }
        return String.format(Locale.getDefault(), POINT_FORMAT, point);
    }

    /**
     * With isSpayExchange the unit is appended with no gap, e.g. 1500 and unit U give 1,500U;
     * otherwise reward_unit is ignored and 1,500 is returned.
     */
    public static String getFormattedExchangePartnerPoint(boolean isSpayExchange, int point, String reward_unit) {
        String tmp;
        if (isSpayExchange) {
            tmp = String.format(Locale.getDefault(), "%,d%s", point, reward_unit);
        } else {
            tmp = String.format(Locale.getDefault(), "%,d", point);
        }
        return tmp;
    }

    /**
     * Same as getFormattedExchangePartnerPoint except for a space before the unit, e.g. 1,500 U.
     */
    public static String getFormattedExchangePartnerPointAddSpace(boolean isSpayExchange, int point, String reward_unit) {
        String tmp;
        if (isSpayExchange) {
            tmp = String.format(Locale.getDefault(), "%,d %s", point, reward_unit);
        } else {
            tmp = String.format(Locale.getDefault(), "%,d", point);
        }
        return tmp;
    }

    public static String getFormattedPointWithUnit(Context context, int point) {
        // The grouped number goes into the srs_members_cards_points resource, so the unit text and
        // where it sits come from resources.
        return context.getString(R.string.srs_members_cards_points, String.format(Locale.getDefault(), "%,d", point));
    }

    public static String getFormattedPointWithoutUnit(int point) {
        return String.format(Locale.getDefault(), "%,d", point);
    }

    /**
     * Prefixes 0 and deletes the three characters after it, which turns an international form into
     * a local one. Example: +821012345678 becomes 0+821012345678, deleting indices 1 to 3 leaves
     * 01012345678, and the regex splits it 3-4-4 into 010-1234-5678. Input shorter than three
     * characters throws from delete; text the regex does not match is returned unformatted.
     */
    public static String makePhoneNumber(String number) {
        StringBuilder builder = new StringBuilder();
        builder.append("0");
        builder.append(number);
        builder.delete(1, 4);
        number = builder.toString();
        String formattedNumber = number.replaceAll("(\\d{3})(\\d{3,4})(\\d{4})", "$1-$2-$3");
        return formattedNumber;
    }

    public static boolean isLockTaskMode(Context context) {
        boolean isLockTaskState;

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // Before M only the boolean isInLockTaskMode exists; from M the mode state is compared
        // with NONE, so both pinned and locked states count. A missing ActivityManager gives
        // false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            isLockTaskState = activityManager != null && activityManager.isInLockTaskMode();
            if (isLockTaskState) {
                LogUtil.d("RewardsUtils", "Pin window enabled");
            }
        } else {
            isLockTaskState = activityManager != null && activityManager.getLockTaskModeState() != ActivityManager.LOCK_TASK_MODE_NONE;
            if (isLockTaskState) {
                LogUtil.d("RewardsUtils", "Pin window enabled");
            }
        }

        LogUtil.d("RewardsUtils", "isLockTaskMode : " + isLockTaskState);
        return isLockTaskState;
    }

    /**
     * Hashes the stored account user id; if the hash algorithm is unavailable, an empty string is
     * returned instead of throwing.
     */
    public static String getSAGuidHash() {
        String hash = "";
        try {
            hash = RSA.getParamHash(PropertyUtil.getInstance().getSamsungAccountUserId(CommonLib.getApplicationContext()));
        } catch (NoSuchAlgorithmException e) {
            LogUtil.w("RewardsUtils", "getSAGuidHash " + e, e);
        }
        return hash;
    }

    public static String getFormattedNumber(long number) {
        String result = "";

        // Groups digits for the default locale, e.g. 1234567 gives 1,234,567 in an English locale;
        // an ArithmeticException is logged and yields an empty string.
        try {
            result = NumberFormat.getNumberInstance(Locale.getDefault()).format(number);
        } catch (ArithmeticException e) {
            LogUtil.e("RewardsUtils", e.toString());
        }

        return result;
    }

    public static String getCSC() {
        String csc;
        // A debug CSC value overrides everything, and the literal NULL (any case) forces a null
        // result; demo mode gives DM1; otherwise the ro.csc.sales_code property is read.
        String cscTestString = DebugUtil.getConfig("CSC");
        if (cscTestString != null) {
            if (cscTestString.compareToIgnoreCase("NULL") != 0) {
                csc = cscTestString;
            } else {
                csc = null;
            }
        } else if (DebugUtil.isMembersDemoMode()) {
            csc = "DM1";
        } else {
            csc = DeviceUtil.getSystemPropertiesString("ro.csc.sales_code", null);
        }
        return csc;
    }

    /**
     * Follows the same override order as getCSC, with 777 as the demo value.
     */
    public static String getMCC(Context context) {
        String mcc;
        String mccTestString = DebugUtil.getConfig("MCC");
        if (mccTestString != null) {
            if (mccTestString.compareToIgnoreCase("NULL") != 0) {
                mcc = mccTestString;
            } else {
                mcc = null;
            }
        } else if (DebugUtil.isMembersDemoMode()) {
            mcc = "777";
        } else {
            // Only the device path needs a context, and a null context gives an empty string here
            // rather than null.
            if (context == null) {
                return "";
            }

            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telManager != null) {
                String simOperator = telManager.getSimOperator();
                // The MCC is the first three digits of the SIM operator, e.g. 45005 gives 450;
                // shorter or null operator text gives an empty string.
                if (simOperator != null && simOperator.length() >= 3) {
                    mcc = simOperator.substring(0, 3);
                } else {
                    mcc = "";
                }
            } else {
                mcc = "";
            }
        }
        return mcc;
    }

    /**
     * Same override order as getMCC, with an empty demo value.
     */
    public static String getMNC(Context context) {
        String mnc;
        String mncTestString = DebugUtil.getConfig("MNC");
        if (mncTestString != null) {
            if (mncTestString.compareToIgnoreCase("NULL") != 0) {
                mnc = mncTestString;
            } else {
                mnc = null;
            }
        } else if (DebugUtil.isMembersDemoMode()) {
            mnc = "";
        } else {
            if (context == null) {
                return "";
            }

            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telManager != null) {
                String simOperator = telManager.getSimOperator();
                // The MNC is everything after the first three digits, e.g. 45005 gives 05; an
                // operator of exactly three digits gives an empty string.
                if (simOperator != null && simOperator.length() > 3) {
                    mnc = simOperator.substring(3);
                } else {
                    mnc = "";
                }
            } else {
                mnc = "";
            }
        }
        return mnc;
    }

    /**
     * Disabled views are also dimmed to 40% opacity so the state is visible, and re-enabling
     * restores full opacity.
     */
    public static void setViewEnable(View view, boolean isEnable) {
        if (isEnable) {
            view.setEnabled(true);
            view.setAlpha(1.0f);
        } else {
            view.setEnabled(false);
            view.setAlpha(0.4f);
        }
    }

    public static boolean isValidEmail(String email) {
        // Null or empty input counts as valid so an optional blank field passes; anything else
        // must fully match the platform email pattern.
        return (email == null || email.length() <= 0) || Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isSupportCIVerificationOS() {
        // True only on O (API 26) and later.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Needs O or later, then compares the installed mobile service package version part by part
     * against a minimum that depends on the OS level.
     */
    public static boolean isSupportCIVerification(Context context) {
        boolean result = false;

        int[] serviceVersionSupport = new int[4];
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {     //  SDK >=28
            serviceVersionSupport[0] = 10;
            serviceVersionSupport[1] = 1;
            serviceVersionSupport[2] = 0;
            serviceVersionSupport[3] = -1;
        } else {
            serviceVersionSupport[0] = 4;
            serviceVersionSupport[1] = 3;
            serviceVersionSupport[2] = 1;
            serviceVersionSupport[3] = 10;
        }

        String versionName = RewardsPackageUtils.getPackageVersionName(context, "com.samsung.android.mobileservice");
        LogUtil.d("RewardsUtils", "Exp version" + versionName);
        // A missing package reports no version name and therefore no support.
        if (versionName == null) {
            return false;
        }
        String[] serviceVersionArray = versionName.split("\\.");

        try {
            for (int i = 0; i < 4 && i < serviceVersionArray.length; i++) {
                if (Integer.valueOf(serviceVersionArray[i]) > serviceVersionSupport[i]) {
                    result = true;
                    break;
                } else if (Integer.valueOf(serviceVersionArray[i]) < serviceVersionSupport[i]) {
                    result = false;
                    break;
                }
            }
        } catch (NumberFormatException e) {
            LogUtil.w("RewardsUtils", "isSupportCIVerification " + e, e);
            return false;
        }

        return result;
    }

    public static String addParameterDeviceLanguage(String url) {
        String urlAfter = url;
        // Only URLs carrying a two-character cc followed by lang=en are rewritten, e.g.
        // ...?cc=us&lang=en on a ko device becomes ...?cc=us&lang=ko. Every lang=en occurrence is
        // replaced, and other URLs come back unchanged.
        Pattern p = Pattern.compile("cc=..&lang=en", Pattern.CASE_INSENSITIVE);
        Matcher matcher = p.matcher(url);
        if (matcher.find()) {
            LogUtil.d("RewardsUtils", "find");
            urlAfter = url.replace("lang=en", "lang=" + Locale.getDefault().getLanguage());
        }
        LogUtil.v("RewardsUtils", "url after:" + urlAfter);
        return urlAfter;
    }

    public static boolean isSupportedAuthType(String type) {
        // Only the codes 01 and 02 are accepted; null or any other value gives false.
        return TextUtils.equals("01", type) || TextUtils.equals("02", type);
    }


    public static void goAppContactUs(Context context) {
        LogUtil.d("RewardsUtils", "goAppContactUs. ");

        // Without the voc package the request is logged and dropped, since nothing could handle
        // the voc scheme.
        if (!RewardsPackageUtils.isPackageInstalled(context, "com.samsung.android.voc")) {
            LogUtil.w("RewardsUtils", "Members is not installed");
            return;
        }

        Intent intentTarget = new Intent(Intent.ACTION_VIEW, Uri.parse("voc://view/contactUs"));

        intentTarget.putExtra("packageName", "com.samsung.android.rewards");
        intentTarget.putExtra("appId", "APP_ID_PLACEHOLDER");
        intentTarget.putExtra("appName", "Samsung Rewards");

        // Both the FAQ and call URLs are built by getCsUrl and differ only in their targetUrl
        // parameter.
        String faqUrl = getCsUrl(context, "faqUrl");
        if (!TextUtils.isEmpty(faqUrl)) {
            intentTarget.putExtra("faqUrl", faqUrl);
        }

        String csCallUrl = getCsUrl(context, "callUrl");
        if (!TextUtils.isEmpty(csCallUrl)) {
            intentTarget.putExtra("callUrl", csCallUrl);
        }

        intentTarget.putExtra("feedbackType", "ask");

        // NEW_TASK is required because the context passed in need not be an Activity; a missing
        // handler is logged rather than thrown.
        intentTarget.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intentTarget);
        } catch (ActivityNotFoundException e) {
            LogUtil.e("RewardsUtils", "goAppContactUs. activity not found");
        }
    }

    public static String getCsUrl(Context context, String typeUrl) {
        Uri.Builder mBuilder = new Uri.Builder();

        // Staging uses plain http with an explicit port, so encodedAuthority keeps host:port
        // intact; other environments use https on the default port.
        if (UrlManager.isSTG()) {
            mBuilder.scheme("http").encodedAuthority("support.example:8080");
        } else {
            mBuilder.scheme("https").authority("support.example");
        }

        mBuilder.appendPath("csweb")
                .appendPath("auth")
                .appendPath("gosupport.do")
                .appendQueryParameter("serviceCd", "srewards")
                .appendQueryParameter("_common_country", CountryISOSelector.getCountryISO3166Alpha2(context.getApplicationContext()))
                .appendQueryParameter("_common_lang", SpayCommonUtils.getLanguageLocale())
                .appendQueryParameter("chnlCd", "ODC")
                .appendQueryParameter("saccountID", PropertyPlainUtil.getInstance(context).getSamsungAccountLoginId())
                .appendQueryParameter("dvcModelCd", RewardsPackageUtils.getBuildModelName())
                .appendQueryParameter("odcVersion", "1.0.05.006")
                .appendQueryParameter("dvcOSVersion", RewardsPackageUtils.getOsVersion());

        // Any other typeUrl yields the base support URL with no targetUrl.
        if ("faqUrl".equals(typeUrl)) {
            mBuilder.appendQueryParameter("targetUrl", "/faq/searchFaq.do");
        } else if ("callUrl".equals(typeUrl)) {
            mBuilder.appendQueryParameter("targetUrl", "/tutorial/searchContactNumbers.do");
        }

        return mBuilder.build().toString();
    }

    @SuppressLint("MissingPermission")
    public static String getPhoneNumber(Context context, String countryISOCode) {
        String phoneNumber = "";
        // An empty countryISOCode falls back to the upper-cased rewards country. A number is read
        // only when both that country and the SIM country are KR.
        if (TextUtils.equals("KR", TextUtils.isEmpty(countryISOCode) ? CountryISOSelector.getRewardsCountryISO(context).toUpperCase() : countryISOCode)) {
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telManager != null) {
                if (TextUtils.equals("KR", telManager.getSimCountryIso().toUpperCase())) {
                    String tmpNumber = telManager.getLine1Number();
                    // Numbers under ten digits are discarded, leaving an empty result. Examples:
                    // 821012345678 becomes +821012345678, and 01012345678 has its first 0 replaced
                    // to give +821012345678. Anything else is kept as read.
                    if (!TextUtils.isEmpty(tmpNumber) && tmpNumber.length() >= 10) {
                        if (tmpNumber.startsWith("82")) {
                            phoneNumber = "+" + tmpNumber;
                        } else if (tmpNumber.startsWith("01")) {
                            phoneNumber = tmpNumber.replaceFirst("0", "+82");
                        } else {
                            phoneNumber = tmpNumber;
                        }
                    }
                }
            }
        }
        return phoneNumber;
    }

    /**
     * Returns 1 when no number can be read (no SIM, no TelephonyManager or an empty line number),
     * 2 when the read number equals the stored SIM number or the country is not KR, and 0 when a
     * readable number differs from the stored one.
     */
    @SuppressLint("MissingPermission")
    public static int checkPhoneNumberStatus(Context context) {
        int phoneNumberStatus = 0;

        String phoneNumber = PropertyPlainUtil.getInstance(context).getSimNumber();
        if (CountryISOSelector.current(context) == CountryISOSelector.Country.KR) {
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telManager != null) {
                if (telManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
                    phoneNumberStatus = 1;
                } else {
                    String tmpNumber = getPhoneNumber(context, null);
                    if (!TextUtils.isEmpty(tmpNumber)) {
                        if (TextUtils.equals(tmpNumber, phoneNumber)) {
                            phoneNumberStatus = 2;
                        } else {
                            phoneNumberStatus = 0;
                        }
                    } else {
                        phoneNumberStatus = 1;
                    }
                }
            } else {
                phoneNumberStatus = 1;
            }
        } else {
            phoneNumberStatus = 2;
        }
        return phoneNumberStatus;
    }

    public static boolean isTablet(Context context) {
        PackageManager pm = context.getPackageManager();
        // True only when the package manager reports the vendor tablet feature.
        if (pm != null && pm.hasSystemFeature("com.samsung.feature.device_category_tablet")) {
            return true;
        }
        return false;
    }

    public static boolean needToRefreshToken(Context context) {
        long expired = PropertyPlainUtil.getInstance(context).getTokenExpiredTime();
        // after 1 day, the token will be expired
        if (expired != -1L && expired < System.currentTimeMillis() + 24 * 60 * 60 * 1000) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads the account sign-in result extras and saves them into the property stores.
     */
    public static void handleSAResultData(Context context, Intent intent) {
        String accessToken = intent.getStringExtra("access_token");
        String loginId = intent.getStringExtra("login_id");
        String samsungUserId = intent.getStringExtra("user_id");
        String saApiServerUrl = intent.getStringExtra("api_server_url");

        LogUtil.v("RewardsUtils", "SA accessToken received: " + !TextUtils.isEmpty(accessToken));
        LogUtil.v("RewardsUtils", "CC : : " + intent.getStringExtra("cc"));
        LogUtil.v("RewardsUtils", "MCC : : " + intent.getStringExtra("mcc"));
        LogUtil.v("RewardsUtils", "sa apiServerUrl : " + saApiServerUrl);

        // The token is always written, even when the extra is missing; the login id and user id
        // are saved only when present, and the server URL only when non-empty.
        PropertyUtil.getInstance(context).setAccessToken(context, accessToken);

        if (loginId != null) {
            PropertyPlainUtil.getInstance(context).setSamsungAccountLoginId(loginId);
        }

        if (!TextUtils.isEmpty(saApiServerUrl)) {
            PropertyPlainUtil.getInstance(context).setPrefixSAApiServerUrl(saApiServerUrl);
        }
        if (samsungUserId != null) {
            PropertyUtil.getInstance(context).setSamsungAccountUserId(context, samsungUserId);
        }
    }

    public static long getSystemId() {
        // Wall-clock time minus time since boot gives the boot moment in epoch milliseconds; it
        // shifts if the user changes the clock.
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    public static String getExtuk(Context mContext) {
        // Returns the per-device ANDROID_ID from secure settings.
        return Settings.Secure.getString(mContext.getContentResolver(), "android_id");
    }

    public static String getAbiType() {
        String abiType = "64";
        // A device with any 64-bit ABI reports 64, else 32 if any 32-bit ABI exists, else ex.
        if (Build.SUPPORTED_64_BIT_ABIS.length > 0) {
            abiType = "64";
        } else if (Build.SUPPORTED_32_BIT_ABIS.length > 0) {
            abiType = "32";
        } else {
            abiType = "ex";
        }
        return abiType;
    }
}
