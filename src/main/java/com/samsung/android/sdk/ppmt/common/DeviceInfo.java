/*
 * Reads device, locale, telephony, screen and app package facts from the platform. Every method is
 * static and keeps no state; methods given a Context query a system service or the PackageManager
 * on each call. getScreenType, getTargetSdkVersion and isScreenOn accept a null context and then
 * return a fixed default, while the telephony, app version and MAC methods use the context
 * directly.
 */
package com.samsung.android.sdk.ppmt.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Locale;

public class DeviceInfo {

    private static final String TAG = DeviceInfo.class.getSimpleName();
    private static final int MCC_LENGTH = 3;
    public static final int SCREEN_TYPE_PHONE = 1;
    public static final int SCREEN_TYPE_TABLET = 2;

    public static int getScreenType(Context ctx) {
        if (ctx != null) {
            // Masking keeps only the screen size class bits of screenLayout, for example
            // SCREENLAYOUT_SIZE_XLARGE.
            int stype = (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);
            WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            if (wm != null) {

                wm.getDefaultDisplay().getMetrics(metrics);

                // A screen counts as a tablet when its size class is extra large, or when it is
                // large at TV density. A large screen at any other density counts as a phone, and
                // so does any call with no context or no window manager.
                if (stype == Configuration.SCREENLAYOUT_SIZE_XLARGE ||
                                (stype == Configuration.SCREENLAYOUT_SIZE_LARGE
                                                && metrics.densityDpi == DisplayMetrics.DENSITY_TV)
                        ) {
                    return SCREEN_TYPE_TABLET;
                }
            }
        }
        return SCREEN_TYPE_PHONE;
    }
    
    public static boolean isArabicStyleLanguage() {
        Locale locale = Locale.getDefault();
        boolean res = false;

        if(locale != null) {
            // Text direction is judged from the first character of the locale's display name. For
            // an Arabic default locale the name begins with an Arabic letter, whose directionality
            // is RIGHT_TO_LEFT_ARABIC, so the method returns true.
            int dirState = Character.getDirectionality(locale.getDisplayName().charAt(0));
            if(dirState == Character.DIRECTIONALITY_RIGHT_TO_LEFT ||
                    dirState == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
                res = true;
            }
        }

        return res;
    }

    /**
     * Returns the Locale in platform type.- [language]_[Country] format
     */
    public static String getLocale() {
        Locale locale = Locale.getDefault();
        // Each part is trimmed. When the country is empty the result still ends in the underscore,
        // for example "en_".
        return locale.getLanguage().trim() + "_" + locale.getCountry().trim();
    }

    /**
     * Returns the Language in platform type.
     */
    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage().trim();
    }

    public static String getSimMcc(Context context) {
        String mcc = null;
        TelephonyManager telMgr =(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

        // The SIM is read only when its state is READY; in any other state the method returns
        // null.
        if (telMgr.getSimState() == TelephonyManager.SIM_STATE_READY) {
            String simProvider = telMgr.getSimOperator();

            // The operator string is the MCC followed by the MNC. For "45005" this method returns
            // "450" and getSimMnc returns "05". A string of three characters or fewer gives null.
            if (!TextUtils.isEmpty(simProvider) &&
                    (simProvider.length() > MCC_LENGTH)) {
                mcc = simProvider.substring(0, MCC_LENGTH);
            }
        }
        return mcc;
    }

    public static String getSimMnc(Context context) {
        String mnc = null;
        TelephonyManager telMgr =(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

        if (telMgr.getSimState() == TelephonyManager.SIM_STATE_READY) {
            String simProvider = telMgr.getSimOperator();
            if (!TextUtils.isEmpty(simProvider) &&
                    (simProvider.length() > MCC_LENGTH)) {
                mnc = simProvider.substring(MCC_LENGTH);
            }
        }
        return mnc;
    }

    public static String getNetMcc(Context context) {
        String mcc = null;
        TelephonyManager telMgr =(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

            // Unlike the SIM methods, no state check comes first. The registered network's
            // operator string is split the same way, so an empty string gives null.
            String netProvider = telMgr.getNetworkOperator();
            if (!TextUtils.isEmpty(netProvider) &&
                    (netProvider.length() > MCC_LENGTH)) {
                mcc = netProvider.substring(0, MCC_LENGTH);
            }

        return mcc;
    }

    public static String getNetMnc(Context context) {
        String mnc = null;
        TelephonyManager telMgr =(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

            String netProvider = telMgr.getNetworkOperator();
            if (!TextUtils.isEmpty(netProvider) &&
                    (netProvider.length() > MCC_LENGTH)) {
                mnc = netProvider.substring(MCC_LENGTH);
            }

        return mnc;
    }

    public static String getModelName() {
        return Build.MODEL;
    }

    public static String getPlatform() {
        return "Android";
    }

    public static String getPlatformVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSdkVersion() {
        return Constants.SDK_VERSION;
    }

    public static String getAppVersion(Context context) {
        String version = null;
        try {
            // Returns the manifest versionName, or null when the package lookup fails.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e) {
            version = null;
        }

        return version;
    }

    /**
     * Gets target SDK version
     * @param context Context instance
     */
    public static int getTargetSdkVersion(Context context) {
        if (context != null) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0);
                return packageInfo.applicationInfo.targetSdkVersion;
            } catch (Exception e) {
                Slog.e(TAG, e.getMessage());
            }
        }
        // -1 signals either a null context or a lookup exception; an exception is logged.
        return -1;
    }

    public static boolean isScreenOn(Context context) {
        boolean res = true;

        if(context != null) {
            PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
            // isInteractive exists from API 20 onward, and older releases use isScreenOn. A null
            // context reports the screen as on.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH)
                res = pm.isInteractive();
            else
                res = pm.isScreenOn();
        }
        return res;
    }

    public static String getMacAddress(Context context) {
        String mac = null;
        PackageManager pm = context.getPackageManager();
        // Wi-Fi is queried only when ACCESS_WIFI_STATE is granted to this package. The method
        // returns null otherwise, and also when there is no connection info.
        if ( PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission(android.Manifest.permission.ACCESS_WIFI_STATE, context.getPackageName())) {
            WifiManager wFi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo connectionInfo = wFi.getConnectionInfo();
            if( connectionInfo != null ) {
                mac = connectionInfo.getMacAddress();
            }
        }
        return mac;
    }
}
