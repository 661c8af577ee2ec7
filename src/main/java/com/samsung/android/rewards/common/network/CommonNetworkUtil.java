package com.samsung.android.rewards.common.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.samsung.android.rewards.common.CommonLib;
import com.samsung.android.rewards.common.CountryISOSelector;
import com.samsung.android.rewards.common.frameworkInterface.APIFactory;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.ui.NetworkDialog;
import com.samsung.android.rewards.common.util.DateUtil;
import com.samsung.android.rewards.common.util.PropertyUtil;
import com.samsung.android.rewards.common.util.internal.DeviceIdUtil;
import com.samsung.android.rewards.utils.RewardsUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Helper class for network request
 */
public class CommonNetworkUtil {
    private static final String TAG = "CommonNetworkUtil";

    /**
     * Get default header {@link HashMap} for device network request.
     *
     * @return a {@link HashMap} consisting of parameter for Rewards device network request
     */
    public static Map<String, String> getDefaultHeader() {
        // A new map is built on every call, so callers may add or change entries without affecting
        // other requests.
        Map<String, String> header = new HashMap<>();
        Context mContext = CommonLib.getApplicationContext();

        header.put("Content-Type", "application/json;charset=UTF-8");
        header.put("Date", DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss", mContext));
        header.put("x-smrs-uid", PropertyUtil.getInstance().getUserId(mContext));
        header.put("x-smrs-udid", PropertyUtil.getInstance().getUserDeviceId(mContext));
        header.put("x-smrs-did", DeviceIdUtil.getInstance().getUniqueNumber());
        header.put("x-smrs-cc2", CountryISOSelector.getRewardsCountryISO(mContext));
        // These three values are fixed and sent unchanged on every request.
        header.put("x-smrs-device-os", "1");
        header.put("x-smrs-model-id", Build.MODEL);
        header.put("x-smrs-dt", "01");
        header.put("x-smrs-ver", "1.0.05.006");

        String lang = Locale.getDefault().getLanguage();
        // The language header is left out when the default locale has no language.
        if (!TextUtils.isEmpty(lang)) {
            header.put("x-smrs-lang", lang);
        }

        String access_token = PropertyUtil.getInstance().getUserAuthAccessToken(mContext);
        if (!TextUtils.isEmpty(access_token)) {
            // Authorization is added only when a token is stored, so requests made before sign-in
            // go out without it.
            header.put("Authorization", "Bearer " + access_token);
        }

        // add mcc, mnc
        String mcc = RewardsUtils.getMCC(mContext);
        if(!TextUtils.isEmpty(mcc)) {
            header.put("x-smrs-mcc", mcc);
        }

        // Unlike mcc, mnc is put unconditionally, so the header is present even when the value is
        // empty or null.
        String mnc = RewardsUtils.getMNC(mContext);
        header.put("x-smrs-mnc", mnc);

        return header;
    }

    /**
     * Get default header {@link HashMap} for getting support country network request.
     *
     * @return a {@link HashMap} consisting of parameter for getting support country network request
     */
    public static Map<String, String> getSupportCountryHeader() {
        // Carries only the content type, with no user, device or token fields.
        Map<String, String> header = new HashMap<>();

        header.put("Content-Type", "application/json;charset=UTF-8");

        return header;
    }

    /**
     * Get default header {@link HashMap} for getting auth request from SamsungMembers network request.
     *
     * @return a {@link HashMap} consisting of parameter for getting auth request from SamsungMembers network request
     */
    public static Map<String, String> getSamsungMembersHeader(Context ctx) {
        Map<String, String> header = new HashMap<>();

        header.put("Content-Type", "application/json;charset=UTF-8");
        header.put("Accept-Language", Locale.getDefault().getLanguage());

        // x-mbrs-ch
        String csc = RewardsUtils.getCSC();
        String mcc = RewardsUtils.getMCC(ctx);
        String mnc = RewardsUtils.getMNC(ctx);

        header.put("x-mbrs-ch", csc);

        // x-mbrs-nw
        if(TextUtils.isEmpty(mcc)) {
            header.put("x-mbrs-nw", "");
        } else if(TextUtils.isEmpty(mnc)) {
            header.put("x-mbrs-nw", mcc);
        } else {
            header.put("x-mbrs-nw", mcc + "/" + mnc);
        }

        // Model name and Android release joined by a slash.
        header.put("x-mbrs-dvc", RewardsUtils.getModelName() + "/" + Build.VERSION.RELEASE);

        // x-mbrs-info
        PackageManager packageManager = ctx.getPackageManager();
        PackageInfo packageInfo = null;
        // version stays 0 if the package lookup fails, and that 0 is then sent in the info header.
        int version = 0;
        try {
            packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            version = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // x-mbrs-info = ${MbrsAppID} / ${Apk Version} / ${Package Name}
        header.put("x-mbrs-info", "YOUR_MBRS_APP_ID" + "/" + version + "/" + "com.samsung.android.rewards");

        return header;
    }

    /**
     * Determines whether [Rewards] is ready to access network or not.
     *
     * @param context A {@link Context} object
     * @param listener A {@link com.samsung.android.rewards.common.ui.NetworkDialog.NetworkErrorDialogListener}
     *                 Indicate that if the device was offline, and firing an error popup dialog.
     *                 After dismissing of the popup, this listener is called to notify it to the caller
     * @param androidVersion A flag passed on to the error popup
     * @return A boolean value. ({@code true}: If the device is online and Rewards is able to access network ,
     * {@code false}:Otherwise)
     */
    public static boolean isOnline(Context context, NetworkDialog.NetworkErrorDialogListener listener, boolean androidVersion) {
        // Shows the error popup as a side effect when the device is offline.
        return checkDataConnectionWithPopup(context, listener, androidVersion);
    }

    /**
     * Determines whether [Rewards] is ready to access network or not.
     *
     * @param context A {@link Context} object
     * @param listener A {@link com.samsung.android.rewards.common.ui.NetworkDialog.NetworkErrorDialogListener}
     *                 Indicate that if the device was offline, and firing an error popup dialog.
     *                 After dismissing of the popup, this listener is called to notify it to the caller
     * @return A boolean value. ({@code true}: If the device is online and Rewards is able to access network ,
     * {@code false}:Otherwise)
     */
    public static boolean isOnline(Context context, NetworkDialog.NetworkErrorDialogListener listener) {
        // Same check with the popup flag set to false.
        return isOnline(context, listener, false);
    }

    /**
     * Display an error popup if the device is offline
     *
     * @param context A {@link Context} object
     * @param listener A {@link com.samsung.android.rewards.common.ui.NetworkDialog.NetworkErrorDialogListener}
     *                 Indicate that if the device was offline, and firing an error popup dialog.
     *                 After dismissing of the popup, this listener is called to notify it to the caller
     * @param androidVersion A flag passed on to the error popup
     * @return A boolean value. ({@code true}: If the device is online and Rewards is able to access network ,
     * {@code false}:Otherwise)
     */
    public static boolean checkDataConnectionWithPopup(Context context, NetworkDialog.NetworkErrorDialogListener listener, boolean androidVersion) {
        // Any negative code counts as offline and is the only case that shows the popup. Zero
        // counts as online.
        boolean dataConnectionEnabled = false;
        int ret = checkDataConnectionWithoutPopup(context);
        if (ret < 0) {
            dataConnectionEnabled = false;
            // The popup receives the exact error code, so it can match its message to the cause.
            NetworkDialog.showNetworkErrorPopup(context, ret, listener, androidVersion);
        } else {
            dataConnectionEnabled = true;
        }
        return dataConnectionEnabled;
    }

    /**
     * Perform a check to determine the type of error in case the device is not online
     *
     * @param myContext A {@link Context} object
     * @return A integer value. Error constant (from -4000 to -4005) or 0 if the device is online
     * */
    public static synchronized int checkDataConnectionWithoutPopup(Context myContext) {
        // Synchronized on the class, so concurrent checks run one at a time.
        if (null == myContext) {
            LogUtil.i(TAG, "context is null");
            return -4000;
        }
        // Everything below uses the application context, never the caller's.
        Context context = myContext.getApplicationContext();
        // Wi-Fi that is connected or still connecting counts as online before any failure cause is
        // examined.
        if (isWifiConnected(context)) {
            return 0;
        }

        int ret;
        // The first matching cause wins. A Wi-Fi-only model reports -4001 whatever else holds, and
        // a phone in flight mode with mobile data off reports -4002, not -4003.
        if (isWifiOnlyModel(context)) {
            ret = -4001;
        } else if (isFlightMode(context)) {
            ret = -4002;
        } else if (isMobileDataOff(context)) {
            ret = -4003;
        } else if (isRoamingOff(context)) {
            ret = -4004;
        } else if (isReachToDataLimit(context)) {
            ret = -4005;
        } else {
            // No known cause matched, so the device counts as online without checking the other
            // networks.
            return 0;
        }

        // a connection may still exist through BT tethering or another active network
        ConnectivityManager connectivityManager = (ConnectivityManager) CommonLib.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo btInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH);
        NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
        // A connected Bluetooth network, or any connected active network, overrides the cause
        // found above and returns 0.
        if (btInfo != null && btInfo.isConnected()) {
            LogUtil.i(TAG, "BT Tethering connected");
            return 0;
        }
        if (activeInfo != null && activeInfo.isConnected()) {
            LogUtil.i(TAG, "Anyway, data connection is active");
            return 0;
        }
        LogUtil.i(TAG, "Realy network failed");
        // Only reached when a cause was found and no other network is connected, so the result is
        // always between -4001 and -4005.
        return ret;
    }

    /**
     * Checks existence of WiFi connection
     *
     * @param context A {@link Context} object
     * @return  A boolean value. ({@code true}: If the device is connected via WiFi , {@code false}:Otherwise)
     */
    public static boolean isWifiConnected(Context context) {
        // Any exception, including one from a missing connectivity service, reads as not
        // connected.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (netInfo != null && netInfo.isConnectedOrConnecting()) {
                return true;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage(), e);
        }
        return false;
    }

    /**
     * Checks existence of Wifi only model device
     *
     * @param context A {@link Context} object
     * @return A boolean value. ({@code true}: If the device is WiFi only model , {@code false}:Otherwise)
     */
    public static boolean isWifiOnlyModel(Context context) {
        // isPhone holds the result of isNonPhone, so it is true when the device has no phone
        // radio.
        boolean isPhone = isNonPhone(CommonLib.getApplicationContext());
        boolean isDataCapable = isDataCapable(context);
        LogUtil.i(TAG, "isWifiOnlyModel() isNonPhone: " + isPhone
                + " noDataCapble: " + !isDataCapable);
        // Wi-Fi-only requires both: no phone radio and no mobile network support.
        return isPhone && !isDataCapable;
    }

    /**
     * Checks whether the device has no phone radio
     *
     * @param context A {@link Context} object
     * @return  A boolean value. ({@code true}: If the device is not a phone , {@code false}:Otherwise)
     */
    protected static boolean isNonPhone(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(
                Context.TELEPHONY_SERVICE);
        return tm.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE;
    }

    /**
     * Checks existence of capable data network
     *
     * @param ctx A {@link Context} object
     * @return A boolean value. ({@code true}: If the device has capable kind of data network , {@code false}:Otherwise)
     */
    protected static boolean isDataCapable(Context ctx) {

        // A null context or ConnectivityManager counts as data-capable, which keeps
        // isWifiOnlyModel false.
        if (ctx == null) {
            LogUtil.i(TAG, "(isDataCapable)null context");
            // assume data capability no matter what.
            return true;
        }
        ConnectivityManager mgr = (ConnectivityManager) CommonLib.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mgr == null) {
            LogUtil.i(TAG, "(isDataCapable)null ConnectivityManager");
            // assume data capability no matter what.
            return true;
        }

        boolean ret = false;
        // The adapter's answer is returned as-is; the false default above is always overwritten.
        ret = APIFactory.getAdapter().isNetworkSupported(ConnectivityManager.TYPE_MOBILE, ctx);
        LogUtil.i(TAG, "(isDataCapable)ret = " + ret);
        return ret;
    }

    /**
     * Checks whether flight mode is enabled
     *
     * @param ctx A {@link Context} object
     * @return  A boolean value. ({@code true}: The device is having flight mode enabled , {@code false}:Otherwise)
     */
    public static boolean isFlightMode(Context ctx) {
        // A missing setting defaults to 0 and reads as flight mode off.
        boolean ret = Settings.Global.getInt(ctx.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        LogUtil.i(TAG, "(IsFlightMode)mode = " + ret);
        return ret;
    }

    /**
     * Checks existence of Mobile Data which includes data connection and phone
     * network
     *
     * @param context A {@link Context} object
     * @return A boolean value. ({@code true}: The device is having mobile data off , {@code false}:Otherwise)
     */
    public static boolean isMobileDataOff(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) CommonLib.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null != connectivityManager) {
            try {
                NetworkInfo netInfo = connectivityManager
                        .getNetworkInfo(ConnectivityManager.TYPE_WIMAX);
                if (netInfo == null) {
                    LogUtil.i(TAG, "(IsMobileDataOff)2/niWimax is null");
                } else {
                    LogUtil.i(TAG, "(IsMobileDataOff)2/connected = "
                            + netInfo.isConnected());
                }
                // Mobile data counts as off only when the active network is not mobile and no
                // WiMAX connection is up. An exception or a null manager also counts as off.
                return !isMobileDataEnabled(context) && (netInfo == null || !netInfo.isConnected());
            } catch (Exception e) {
                LogUtil.w(TAG, "isMobileDataOff " + e, e);
                return true;
            }
        }
        // connectivityManager == NULL return TRUE
        return true;
    }

    /**
     * Checks existence of Mobile Data connection
     *
     * @param context A {@link Context} object
     * @return A boolean value. ({@code true}: The device has mobile data enabled , {@code false}:Otherwise)
     */
    protected static boolean isMobileDataEnabled(Context context) {
        // Enabled here means the active network is currently mobile, not the user's data setting.
        // Having no active network gives false.
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = conn.getActiveNetworkInfo();

        boolean enableState = false;
        if (activeNetInfo != null) {
            enableState = activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE;

            LogUtil.i(TAG, "isMobileDataEnabled() activeNetworkInfo: " + activeNetInfo.toString());
        }
        return enableState;
    }

    /**
     * Checks data roaming connection
     *
     * @param ctx A {@link Context} object
     * @return A boolean value. ({@code true}: The device is roaming with data roaming turned off , {@code false}:Otherwise)
     */
    public static boolean isRoamingOff(Context ctx) {
        // True only when the device is roaming and the data-roaming setting is disabled.
        return isRoaming(ctx) && !isRoamingEnabled(ctx);
    }

    /**
     * Checks whether the device is roaming
     *
     * @param context A {@link Context} object
     * @return  A boolean value. ({@code true}: The device is roaming , {@code false}:Otherwise)
     */
    protected static boolean isRoaming(Context context) {
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        final ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo ni = cm.getActiveNetworkInfo();
        boolean roaming1 = false;
        boolean roaming2 = false;
        if (tm != null) {
            roaming1 = tm.isNetworkRoaming();
        } else {
            LogUtil.i(TAG, "(isRoaming)tm is null ");
        }

        if (ni != null) {
            roaming2 = ni.isRoaming();
        } else {
            LogUtil.i(TAG, "(isRoaming)ni is null ");
        }

        LogUtil.i(TAG, "(isRoaming)roaming1/roaming2 " + roaming1 + "/" + roaming2);
        // Either source reporting roaming is enough. A null telephony service or no active network
        // leaves its flag false.
        boolean roaming = roaming1 || roaming2;
        return roaming;
    }

    /**
     * Checks whether data roaming is enabled in the settings
     *
     * @param context A {@link Context} object
     * @return A boolean value. ({@code true}: Data roaming is enabled , {@code false}:Otherwise)
     */
    protected static boolean isRoamingEnabled(Context context) {

        // Only the exact value 1 counts as enabled; a missing setting defaults to 0 and reads as
        // disabled.
        int val = Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.DATA_ROAMING, 0);
        LogUtil.i(TAG, "(isRoamingEnabled)val = " + val);
        return val == 1;
    }

    /**
     * Checks existence of data limit
     *
     * @param context A {@link Context} object
     * @return  {@code true}: Reach to data limit,  {@code false}: Otherwise
     */
    public static boolean isReachToDataLimit(Context context) {
        // The decision rests entirely with the platform adapter.
        return APIFactory.getAdapter().isReachToDataLimit(context);
    }
}
