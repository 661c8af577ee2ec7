/*
 * Builds HTTP header maps for rewards server calls and checks connectivity, turning a failed check
 * into an error dialog. isOnline goes through checkDataConnectionWithPopup, which gets 0 for
 * connected or a negative NO_NETWORK code from checkDataConnectionWithoutPopup and passes any
 * negative code to RewardsNetworkDialog. With no active connection, the private helpers test
 * causes in a fixed order (flight mode, mobile data, roaming, data limit) and the first match
 * wins, though a connected Bluetooth or active network still turns the result back into 0. Headers
 * draw on the shared app context, stored user properties, the default locale and operator codes.
 */
package com.samsung.android.rewards.common;

import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.property.PropertyPlainUtil;
import com.samsung.android.rewards.common.utils.property.PropertyUtil;
import com.samsung.android.rewards.utils.RewardsCountryUtilsKt;
import com.samsung.android.voc.common.extension.ContextExtensionKt;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.device.DeviceInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class RewardsNetworkUtils {

    /**
     * Connection-state codes: 0 means connected and every failure is negative, so callers test
     * with < 0; RewardsNetworkDialog switches on these values to pick its text.
     */
    public static final int NO_NETWORK = -4000;
    public static final int NO_NETWORK_REAL_FAIL = -4001;
    public static final int NO_NETWORK_FLIGHT_ON = -4002;
    public static final int NO_MOBILE_NETWORK_DATA_ON = -4003;
    public static final int NO_NETWORK_ROAMING_DATA_ON = -4004;
    public static final int NO_NETWORK_DATA_LIMIT = -4005;

    /**
     * Header names; getDefaultHeader sets all of them, except that language and Authorization are
     * added only when non-empty.
     */
    private static final String SMRS_CONTENT_TYPE = "Content-Type";
    private static final String SMRS_DATE = "Date";
    private static final String SMRS_UID = "x-smrs-uid";
    private static final String SMRS_UDID = "x-smrs-udid";
    private static final String SMRS_DID = "x-smrs-did";
    private static final String SMRS_DEVICE_OS = "x-smrs-device-os";
    private static final String SMRS_MODEL_ID = "x-smrs-model-id";
    private static final String SMRS_DT = "x-smrs-dt";
    private static final String SMRS_VERSION = "x-smrs-ver";
    private static final String SMRS_CC2 = "x-smrs-cc2";
    private static final String SMRS_LANGUAGE = "x-smrs-lang";
    private static final String SMRS_MCC = "x-smrs-mcc";
    private static final String SMRS_MNC = "x-smrs-mnc";
    private static final String SMRS_AUTHORIZATION = "Authorization";

    /**
     * Fixed header values: the JSON body type with UTF-8, and constant strings for the x-smrs-dt
     * and device OS headers.
     */
    private static final String SMRS_CONTENT_TYPE_VALUE = "application/json;charset=UTF-8";
    private static final String SMRS_DT_VALUE = "01";
    private static final String SMRS_DEVICE_VALUE = "1";

    private static final String TAG = "CommonNetworkUtil";

    /**
     * Returns a new HashMap on each call, so callers can add or override entries; every lookup
     * uses the application context held by CommonData.
     */
    public static Map<String, String> getDefaultHeader() {
        Map<String, String> headers = new HashMap<>();
        Context context = CommonData.getInstance().getAppContext().getApplicationContext();
        headers.put(SMRS_CONTENT_TYPE, SMRS_CONTENT_TYPE_VALUE);                                    //Content-Type
        headers.put(SMRS_DATE, getCurrentTimeHeader(context));                                  //Date
        headers.put(SMRS_UID, PropertyUtil.getInstance().getUserId(context));               //x-smrs-uid
        headers.put(SMRS_UDID, PropertyUtil.getInstance().getUserDeviceId(context));            //x-smrs-udid
        headers.put(SMRS_DID, RewardsDeviceIdUtilsKt.getUniqueNumber(context));              //x-smrs-did
        headers.put(SMRS_DEVICE_OS, SMRS_DEVICE_VALUE);                                             //x-smrs-device-os
        headers.put(SMRS_MODEL_ID, DeviceInfo.getModelName());                                      //x-smrs-model-id
        headers.put(SMRS_DT, SMRS_DT_VALUE);                                                        //x-smrs-dt
        headers.put(SMRS_VERSION, CommonData.getVersionName());                                    //x-smrs-ver

        // The country header prefers the stored initial country and falls back to the current
        // country when that is null or empty.
        PropertyPlainUtil property = PropertyPlainUtil.getInstance();
        String countryCode = property.getInitializeCountry();
        if (!TextUtils.isEmpty(countryCode)) {
            headers.put(SMRS_CC2, countryCode);                                                     //x-smrs-cc2
        } else {
            headers.put(SMRS_CC2, RewardsCountryUtilsKt.getCurrentCountry(context));
        }

        // The language header is omitted when the default locale has an empty language, as the
        // root locale does.
        String language = Locale.getDefault().getLanguage();
        if (!TextUtils.isEmpty(language)) {
            headers.put(SMRS_LANGUAGE, language);
        }

        // Authorization is sent only when a non-empty access token is stored, in the form "Bearer
        // " followed by the token.
        String token = PropertyUtil.getInstance().getUserAuthAccessToken(context);
        if (!TextUtils.isEmpty(token)) {
            headers.put(SMRS_AUTHORIZATION, "Bearer " + token);
        }

        // MCC and MNC are always present; an empty or null operator code is sent as "-".
        String mcc = DeviceInfo.getMCC(context);
        if (TextUtils.isEmpty(mcc)) {
            mcc = "-";
        }
        headers.put(SMRS_MCC, mcc);
        String mnc = DeviceInfo.getMNC(context);
        if (TextUtils.isEmpty(mnc)) {
            mnc = "-";
        }
        headers.put(SMRS_MNC, mnc);

        return headers;
    }

    /**
     * Minimal header set with only the JSON content type and no user, device or auth values.
     */
    public static Map<String, String> getSupportCountryHeader() {
        Map<String, String> headers = new HashMap<>();
        headers.put(SMRS_CONTENT_TYPE, SMRS_CONTENT_TYPE_VALUE);

        return headers;
    }

    /**
     * Check network isOnline.
     *
     * @param mContext                         the context
     * @param listener                         the listener
     * @param finishOwnerActivityWhenDismissed the closed
     * @return result
     */
    public static boolean isOnline(Context mContext, RewardsNetworkDialog.NetworkErrorDialogListener listener,
                                   boolean finishOwnerActivityWhenDismissed) {
        // Returns true when connected; otherwise it shows the error dialog when the context allows
        // and returns false, leaving any retry to the listener.
        return checkDataConnectionWithPopup(mContext, listener, finishOwnerActivityWhenDismissed);
    }

    public static String getCurrentTimeHeader(Context mContext) {
        // US language with the current locale's country
        String country  = ContextExtensionKt.currentLocale(mContext).getCountry();
        Locale locale = new Locale(Locale.US.getLanguage(), country);

        // All fields are numeric and no zone or offset is written, so the text is local wall-clock
        // time in the device's default time zone.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
        return dateFormat.format(new Date());
    }

    /**
     * Check data connection with popup.
     *
     * @param context                          the context
     * @param finishOwnerActivityWhenDismissed the closed
     * @param listener                         the listener
     */
    private static boolean checkDataConnectionWithPopup(Context context, RewardsNetworkDialog.NetworkErrorDialogListener listener,
                                                        boolean finishOwnerActivityWhenDismissed) {

        // Only negative codes lead to a dialog; 0 returns true with no UI.
        int connectionState = checkDataConnectionWithoutPopup(context);

        boolean result = false;
        if (connectionState < 0) {
            // The popup's own result is ignored, so false is returned whether or not a dialog
            // could be shown, for example with a non-Activity context.
            RewardsNetworkDialog.showNetworkErrorPopup(context, connectionState, listener, finishOwnerActivityWhenDismissed);
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Check the network and return the state.
     *
     * @param context the context
     * @return the value
     */
    private static synchronized int checkDataConnectionWithoutPopup(Context context) {
        // The method is synchronized on the class, so concurrent checks run one at a time; a null
        // context yields NO_NETWORK, the generic failure code.
        if (context == null) {
            LogUtil.i(TAG, "context is null");
            return NO_NETWORK;
        }

        Context appContext = context.getApplicationContext();
        // Fast path: an active network that is connected or connecting means online; this reads
        // the CommonData context, not the one passed in.
        NetworkInfo networkInfo = ((ConnectivityManager) CommonData.getInstance().getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return 0;
        }

        // Causes are tested in priority order and the first true one is kept, so flight mode on
        // with mobile data also off yields NO_NETWORK_FLIGHT_ON; NO_NETWORK_REAL_FAIL is the
        // fallback when none apply.
        int result = 0;
        // If Wi-Fi reports connected or connecting, the diagnosis is skipped and the result stays
        // 0.
        if (!isWifiConnected(appContext)) {
            if (isFlightMode(appContext)) {
                result = NO_NETWORK_FLIGHT_ON;
            } else if (isMobileDataOff(appContext)) {
                result = NO_MOBILE_NETWORK_DATA_ON;
            } else if (isRoamingOff(appContext)) {
                result = NO_NETWORK_ROAMING_DATA_ON;
            } else if (isReachToDataLimit(appContext)) {
                result = NO_NETWORK_DATA_LIMIT;
            } else {
                result = NO_NETWORK_REAL_FAIL;
            }

            // We should check BT Tethering..
            ConnectivityManager mConnManager = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo niBTNetwork = mConnManager.getNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH);

            NetworkInfo niActiveNetwork = mConnManager.getActiveNetworkInfo();
            // Either a connected Bluetooth network or an active network that is now connected
            // overrides the diagnosed code and counts as online.
            if (null != niBTNetwork && niBTNetwork.isConnected()) {
                LogUtil.i(TAG, "BT Tethering connected");
                return 0;
            } else if (null != niActiveNetwork && niActiveNetwork.isConnected()) {
                LogUtil.i(TAG, "Anyway, data connection is active");
                return 0;
            } else {
                LogUtil.i(TAG, "Realy network failed");
            }
        }

        return result;
    }

    /**
     * Is wifi connected.
     *
     * @param context the  context
     * @return result
     */
    private static boolean isWifiConnected(Context context) {
        // Any exception, such as a null ConnectivityManager, is logged and reported as not
        // connected.
        boolean retVal = false;
        try {
            String name = Context.CONNECTIVITY_SERVICE;
            ConnectivityManager connManager = (ConnectivityManager) context.getApplicationContext().getSystemService(name);
            NetworkInfo wifiNetwork = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiNetwork != null) {
                retVal = wifiNetwork.isConnectedOrConnecting();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage(), e);
        }
        return retVal;
    }

    /**
     * Is flight mode.
     *
     * @param context the  context
     * @return result
     */
    private static boolean isFlightMode(Context context) {
        ContentResolver cv = context.getContentResolver();
        int mode = 0;
        // Reads the global airplane setting; a missing value defaults to 0, and any nonzero value
        // counts as on.
        mode = Settings.Global.getInt(cv, Settings.Global.AIRPLANE_MODE_ON, 0);
        boolean isFlightMode = (mode != 0);
        LogUtil.i(TAG, "(IsFlightMode)mode = " + isFlightMode);
        return isFlightMode;
    }

    /**
     * Is mobile data off.
     *
     * @param context the context
     * @return result
     */
    private static boolean isMobileDataOff(Context context) {
        // Returns false only when isMobileDataEnabled is true or a WiMAX network is connected;
        // with no mobile active network and no WiMAX network it returns true, as it does for a
        // missing service or any exception.
        ConnectivityManager mgr = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (mgr == null) {
            return true;
        }

        boolean retVal = true;

        try {
            // The probe for a connected fallback network queries the WiMAX type, not TYPE_MOBILE.
            NetworkInfo niMobile = mgr.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);

            if (niMobile == null) {
                LogUtil.i(TAG, "(IsMobileDataOff)2/niWimax is null");
            } else {
                LogUtil.i(TAG, "(IsMobileDataOff)2/connected = " + niMobile.isConnected());
            }

            if (!isMobileDataEnabled(context)) {
                if (niMobile == null) {
                    return retVal;
                }
                if (niMobile.isConnected() == false) {
                    return retVal;
                }
            }

            retVal = false;
        } catch (Exception e) {
            LogUtil.w(TAG, "isMobileDataOff " + e, e);
            retVal = true;
        }

        return retVal;
    }

    /**
     * Is mobile data enabled.
     *
     * @param context the context
     * @return result
     */
    private static boolean isMobileDataEnabled(Context context) {
        // Reports only whether the active network is of the mobile type; a null active network
        // gives false.
        ConnectivityManager cManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cManager.getActiveNetworkInfo();
        boolean isMobileDataEnabled = false;
        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                isMobileDataEnabled = true;
            }
            LogUtil.i(TAG, "isMobileDataEnabled() activeNetworkInfo: " + networkInfo.toString());
        }
        return isMobileDataEnabled;
    }

    /**
     * is Roaming Off.
     *
     * @param context the context
     * @return result
     */
    private static boolean isRoamingOff(Context context) {
        // The && short-circuits, so when the device is not roaming the data roaming setting is
        // never read and the result is false.
        boolean isOff = false;
        isOff = isRoaming(context) && !isRoamingEnabled(context);
        return isOff;
    }

    /**
     * Is roaming.
     *
     * @param context the context
     * @return result
     */
    private static boolean isRoaming(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isNetworkRoaming = false;
        boolean isNiRoaming = false;
        // Roaming counts if either the telephony service or the active network reports it; a
        // missing manager or network is treated as not roaming for that source.
        if (tm != null) {
            isNetworkRoaming = tm.isNetworkRoaming();
        } else {
            LogUtil.i(TAG, "(isRoaming)tm is null ");
        }

        NetworkInfo ni = conn.getActiveNetworkInfo();
        if (ni != null) {
            isNiRoaming = ni.isRoaming();
        } else {
            LogUtil.i(TAG, "(isRoaming)ni is null ");
        }

        LogUtil.i(TAG, "(isRoaming)roaming1/roaming2 " + isNetworkRoaming + "/" + isNiRoaming);

        return isNetworkRoaming || isNiRoaming;
    }

    /**
     * Is roaming enabled.
     *
     * @param context the context
     * @return result
     */
    private static boolean isRoamingEnabled(Context context) {
        ContentResolver cr = context.getContentResolver();
        int val = 0;
        // Only the value 1 counts as enabled; a missing setting defaults to 0, meaning disabled.
        val = Settings.Global.getInt(cr, Settings.Global.DATA_ROAMING, 0);
        LogUtil.i(TAG, "(isRoamingEnabled)val = " + val);
        return val == 1 ? true : false;
    }

    /**
     * Is reach to data limit.
     *
     * @param context the context
     * @return result
     */
    private static boolean isReachToDataLimit(Context context) {
        // Any reflection failure makes isMobilePolicyDataEnable return true, so the limit is
        // not reported as reached.
        return !isMobilePolicyDataEnable(context);
    }

    /**
     * isMobilePolicyDataEnable.
     *
     * @param context the context
     * @return result
     */
    private static boolean isMobilePolicyDataEnable(Context context) {
        // Looks up a public no-argument isMobilePolicyDataEnable method on the runtime class of
        // the ConnectivityManager and unboxes its Boolean result; a missing, inaccessible or
        // throwing method is logged and reported as true.
        ConnectivityManager mConnService = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        Class cmClass = mConnService.getClass();
        try {
            Method isMobilePolicyDataEnable = cmClass.getMethod("isMobilePolicyDataEnable");
            boolean chinaResult = (Boolean) isMobilePolicyDataEnable.invoke(mConnService);
            return chinaResult;
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            LogUtil.e(TAG, "isMobilePolicyDataEnable() "
                    + e.getClass().getName() + ": " + e.getMessage());
            return true;
        }
    }

}
