/*
 * Supplies request headers for the rewards backend and works out why the device has no data
 * connection. checkDataConnectionWithoutPopup returns 0 or a negative code by checking the active
 * network, then Wi-Fi, then a fixed order of causes through the isXxx helpers, and
 * checkDataConnectionWithPopup turns a negative code into an error dialog. The header builder
 * gathers ids, country, language, token and carrier codes from the property stores and device
 * info. The data limit check calls a hidden platform method through reflection and treats a failed
 * lookup as no limit.
 */
package com.samsung.android.rewards.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.ui.NetworkDialog;
import com.samsung.android.rewards.common.util.RSA;
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil;
import com.samsung.android.rewards.common.utils.property.PropertyUtil;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.device.DeviceInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class RewardsNetworkUtils {
    private final static String TAG = "CommonNetworkUtil";

    /**
     * bp request header
     */
    public static Map<String, String> getDefaultHeader() {
        Map<String, String> header = new HashMap<>();
        // Uses the application context held by the voc common CommonData, a different class from
        // the imported config CommonData used for the version name below.
        Context context = com.samsung.android.voc.common.data.CommonData.getInstance().getAppContext().getApplicationContext();
        header.put("Content-Type", "application/json;charset=UTF-8");
        header.put("Date", RewardsDateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss", context));
        header.put("x-smrs-uid", PropertyUtil.getInstance().getUserId(context));
        header.put("x-smrs-udid", PropertyUtil.getInstance().getUserDeviceId(context));
        // May compute the device id by hashing on each call when none is stored.
        header.put("x-smrs-did", RewardsDeviceIdUtils.getInstance().getUniqueNumber(context));
        header.put("x-smrs-device-os", "1");
        header.put("x-smrs-model-id", DeviceInfo.getModelName());
        header.put("x-smrs-dt", "01");
        header.put("x-smrs-ver", CommonData.readVersionName(context));

        // A country stored at initialization wins; the current country lookup is only the
        // fallback, so headers keep that country until the store is cleared.
        String country = PropertyPlainUtil.getInstance().getInitializeCountry();
        if (!TextUtils.isEmpty(country)) {
            header.put("x-smrs-cc2", country);
        } else {
            header.put("x-smrs-cc2", RewardsCountryUtilsKt.getCurrentCountry(context));
        }

        String lang = Locale.getDefault().getLanguage();
        if (!TextUtils.isEmpty(lang)) {
            header.put("x-smrs-lang", lang);
        }

        // Authorization is omitted entirely for an empty token, so such requests carry no bearer
        // header.
        String authKey = PropertyUtil.getInstance().getUserAuthAccessToken(context);
        if (!TextUtils.isEmpty(authKey)) {
            header.put("Authorization", "Bearer " + authKey);
        }

        String mcc = DeviceInfo.getMCC(context);
        // Carrier codes are always sent; an empty value is sent as a dash.
        header.put("x-smrs-mcc", TextUtils.isEmpty(mcc) ? "-" : mcc);

        String mnc = DeviceInfo.getMNC(context);
        header.put("x-smrs-mnc", TextUtils.isEmpty(mnc) ? "-" : mnc);

        return header;
    }
    public static Map<String, String> getSupportCountryHeader() {

        // Carries only the content type, with no user or device fields.
        Map<String, String> header = new HashMap<>();

        header.put("Content-Type",  "application/json;charset=UTF-8");

        return header;
    }

    /**
     * include popup show
     */
    public static boolean isOnline(Context context, NetworkDialog.NetworkErrorDialogListener networkErrorDialogListener, boolean isFinishCurrent) {
        // Same result as checkDataConnectionWithPopup, including the dialog on failure.
        return checkDataConnectionWithPopup(context, networkErrorDialogListener,isFinishCurrent);
    }

    /**
     * By popup networkErrorCode
     *
     * @return false for network is not connected
     */
    public static boolean checkDataConnectionWithPopup(Context context, NetworkDialog.NetworkErrorDialogListener networkErrorDialogListener, boolean isFinishCurrent) {
        boolean isConnected = true;

        int networkErrorCode = checkDataConnectionWithoutPopup(context);

        // Any negative code, including -4000 for a null context, shows the popup; 0 returns true
        // with no dialog.
        if (networkErrorCode < 0) {
            NetworkDialog.showNetworkErrorPopup(context, networkErrorCode, networkErrorDialogListener,isFinishCurrent);
            isConnected = false;
        }

        return isConnected;
    }

    /**
     * By without networkErrorCode
     *
     * @return 0 for network is connected, a negative error code otherwise
     */
    public synchronized static int checkDataConnectionWithoutPopup(Context context) {
        // Stays 0 when Wi-Fi reports connected or connecting even if it is not the active network,
        // because the cause block below is then skipped.
        int networkErrorCode = 0;
        if (context == null) {
            LogUtil.i(TAG, "context is null");
            networkErrorCode = -4000;
            return networkErrorCode;
        }

        // The application context feeds the helper checks; the first connectivity manager comes
        // from CommonData instead.
        context = context.getApplicationContext();

        ConnectivityManager connectManager = (ConnectivityManager) com.samsung.android.voc.common.data.CommonData.getInstance().getAppContext().getSystemService( Context.CONNECTIVITY_SERVICE);

        NetworkInfo ni = connectManager.getActiveNetworkInfo();
        // Connecting also counts as online, so a network still coming up returns 0.
        if (ni != null && ni.isConnectedOrConnecting()) {
            return 0;
        }

        // no wifi connection
        if (!isWifiConnected(context)) {

            // Airplane mode is Enabled/Disabled
            if (isFlightMode(context)) {
                // Causes are checked in this order and the first match wins, e.g. airplane mode
                // with mobile data off gives -4002, not -4003.
                networkErrorCode = -4002;
            } else if (isMobileDataOff(context)) {
                networkErrorCode = -4003;
            } else if (isRoamingOff(context)) {
                networkErrorCode = -4004;
            } else if (isReachToDataLimit(context)) {
                // When isMobilePolicyDataEnable can't be called it returns true, so this branch
                // is skipped and -4001 is used.
                networkErrorCode = -4005;
            } else {
                // Reached when none of the listed causes matches.
                networkErrorCode = -4001;
            }

            // for Bluetooth tethering / Anyway data connection
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Even after a cause is picked, a connected Bluetooth network or an active network
            // that is now connected clears the code to 0; only isConnected counts here, not
            // connecting.
            NetworkInfo networkInfo_bt_tethering = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            if (networkInfo_bt_tethering != null && networkInfo_bt_tethering.isConnected()) {
                LogUtil.i(TAG, "BT Tethering connected");
                networkErrorCode = 0;
            } else if (networkInfo != null && networkInfo.isConnected()) {
                LogUtil.i(TAG, "Anyway, data connection is active");
                networkErrorCode = 0;
            } else {
                LogUtil.i(TAG, "Realy network failed");
            }
        }

        return networkErrorCode;
    }

    public static boolean isWifiConnected(Context context) {
        boolean result = false;

        try {
            ConnectivityManager connMgr = (ConnectivityManager) context.getApplicationContext().getSystemService( Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            if (ni != null) {
                // Connecting counts as connected; any exception, such as a missing service,
                // returns false.
                result = ni.isConnectedOrConnecting();
            }
        }

        catch (Exception ex)
        {
            LogUtil.e(TAG, ex.getMessage(), ex);
        }

        return result;
    }

    /**
     * Check for airplane mode
     */
    public static boolean isFlightMode(Context context) {
        // Any non-zero setting counts as airplane mode; a missing setting reads as 0.
        int mode = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);
        boolean isFlightMode =  (mode != 0);

        LogUtil.i(TAG, "(IsFlightMode)mode = " + isFlightMode);
        return isFlightMode;
    }


    public static boolean isMobileDataOff(Context context) {
        // Without a connectivity manager the result stays true, so data is treated as off.
        boolean result = true;

        ConnectivityManager connMgr = (ConnectivityManager) context.getApplicationContext().getSystemService( Context.CONNECTIVITY_SERVICE);
        NetworkInfo niWimax = null;

        if (connMgr != null) {
            try {
                niWimax = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);

                if (niWimax == null) {
                    LogUtil.i(TAG, "(IsMobileDataOff)2/niWimax is null");
                } else {
                    LogUtil.i(TAG, "(IsMobileDataOff)2/connected = " + niWimax.isConnected());
                }

                // Data counts as off when the active network is not mobile and WiMAX is absent or
                // not connected; e.g. with no active network and no WiMAX this returns true.
                if (!isMobileDataEnabled(context) && (niWimax == null || (niWimax != null && !niWimax.isConnected()))) {
                    result = true;
                } else {
                    result = false;
                }

            } catch (Exception ex) {
                LogUtil.w(TAG, "isMobileDataOff " + ex, ex);
                result = true;  // If error occurs, just handle as mobiledata-off
            }
        }

        return result;
    }

    /**
     * Check if the mobile data enabled.
     *
     * @param context
     *            The context
     * @return True if enabled
     */
    protected static boolean isMobileDataEnabled(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        boolean mobileDataEnabled = false;

        // mobile data
        if (networkInfo != null) {
            // Reports whether the active network is mobile, not the user's data setting; no active
            // network gives false.
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                mobileDataEnabled = true;
            }
            LogUtil.i(TAG, "isMobileDataEnabled() activeNetworkInfo: " + networkInfo.toString());
        }

        return mobileDataEnabled;
    }


    public static boolean isRoamingOff(Context context) {
        // True only when roaming and the data roaming setting is not enabled.
        return isRoaming(context)
                && !isRoamingEnabled(context);
    }

    /**
     * Check if the roaming is on
     *
     * @param context
     *            The context
     * @return True if on
     */
    protected static boolean isRoaming(Context context) {
        boolean roaming1 = false, roaming2 = false;

        TelephonyManager tMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService( Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = connMgr.getActiveNetworkInfo();

        if (tMgr != null) {
            roaming1 = tMgr.isNetworkRoaming();
        } else {
            LogUtil.i(TAG, "(isRoaming)tm is null ");
        }

        if (ni != null) {
            roaming2 = ni.isRoaming();
        } else {
            LogUtil.i(TAG, "(isRoaming)ni is null ");
        }

        LogUtil.i(TAG, "(isRoaming)roaming1/roaming2 " + roaming1 + "/" + roaming2);

        // Either the telephony state or the active network reporting roaming is enough.
        if (roaming1 || roaming2) {
            return true;
        }

        return false;
    }


    /**
     * Check if the roaming enabled.
     *
     * @param context
     *            The context
     * @return True if enabled
     */
    protected static boolean isRoamingEnabled(Context context) {
        int val = Settings.Global.getInt(context.getContentResolver(), "data_roaming", 0);

        LogUtil.i(TAG, "(isRoamingEnabled)val = " + val);
        // Only exactly 1 counts as enabled; a missing setting reads as 0.
        return (val == 1);
    }

    public static String getSAGuidHash(Context context) {

        String hashedValue = "";
        try {
            // Hashes the account user id through RSA.getParamHash; a NoSuchAlgorithmException
            // yields an empty string, while other exceptions propagate.
            hashedValue = RSA.getParamHash(PropertyUtil.getInstance().getSamsungAccountUserId(context));
        } catch (NoSuchAlgorithmException e) {
            LogUtil.w(TAG, "getSAGuidHash() " + e, e);
        }

        return hashedValue;
    }

    public static boolean isReachToDataLimit(Context context) {
        // A limit is reported whenever mobile policy data is not enabled. A failed check counts
        // as enabled.
        boolean dataLimit = !isMobilePolicyDataEnable(context);

        return dataLimit;
    }


    public static boolean isMobilePolicyDataEnable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        Method connOrMcm;
        try {
            // hidden platform API, looked up by reflection
            connOrMcm = connectivityManager.getClass().getMethod("isMobilePolicyDataEnable");
            // The reflected result is unboxed to boolean; a missing method or failed call falls
            // through to true, while a null manager or other runtime error propagates to the
            // caller.
            return (boolean) connOrMcm.invoke(connectivityManager);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            LogUtil.e(TAG, "isMobilePolicyDataEnable() " + e.getClass().getName() + ": " + e.getMessage());
        }

        return true;

    }
}
