/*
 * Builds the HTTP header maps sent with server requests and decides whether the device can reach
 * the network, showing an error dialog when it cannot. checkDataConnectionWithoutPopup runs a
 * fixed chain of checks (Wi-Fi, Wi-Fi-only hardware, airplane mode, mobile data, roaming, data
 * limit) and returns 0 when the network is usable or a distinct negative code for the first check
 * that fails. checkDataConnectionWithPopup and both isOnline overloads turn that code into a
 * boolean and pass negative codes to NetworkDialog. Before a negative code is returned, a
 * connected Bluetooth network or any other connected active network turns it back into 0.
 */
package com.samsung.android.rewards.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.samsung.android.rewards.common.CommonLib;
import com.samsung.android.rewards.common.frameworkInterface.APIFactory;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.ui.NetworkDialog;
import com.samsung.android.rewards.common.util.internal.DeviceIdUtil;
import com.samsung.android.voc.data.device.DeviceInfo;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CommonNetworkUtil {
    /**
     * APP_VERSION is sent as the x-smrs-ver header and DATETYPE as x-smrs-dt in every default
     * header map.
     */
    public static final String APP_VERSION = "1.0.05.006";
    public static final String CONTENT_TYPE = "application/json;charset=UTF-8";
    public static final String DATETYPE = "01";

    /**
     * Returns a new map on each call, so callers can add entries without touching other requests.
     * Language and Authorization are added only when they are not empty. MCC and MNC are always
     * present, with "-" used when the device reports an empty value.
     */
    public static Map<String, String> getDefaultHeader() {
        Map<String, String> requestProperties = new HashMap();
        Context context = CommonLib.getApplicationContext();
        requestProperties.put("Content-Type", CONTENT_TYPE);
        // Formatted with the locale of the application context's configuration, and no zone offset
        // is included in the value.
        requestProperties.put("Date", DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss", context));
        requestProperties.put("x-smrs-uid", PropertyUtil.getInstance().getUserId(context));
        requestProperties.put("x-smrs-udid", PropertyUtil.getInstance().getUserDeviceId(context));
        requestProperties.put("x-smrs-did", DeviceIdUtil.getInstance().getUniqueNumber());
        requestProperties.put("x-smrs-cc2", CountryUtilsKt.getCurrentCountry(context));
        requestProperties.put("x-smrs-device-os", "1");
        requestProperties.put("x-smrs-model-id", Build.MODEL);
        requestProperties.put("x-smrs-dt", DATETYPE);
        requestProperties.put("x-smrs-ver", APP_VERSION);
        String sLang = Locale.getDefault().getLanguage();
        if (!TextUtils.isEmpty(sLang)) {
            requestProperties.put("x-smrs-lang", sLang);
        }
        String accessToken = PropertyUtil.getInstance().getUserAuthAccessToken(context);
        if (!TextUtils.isEmpty(accessToken)) {
            // When no token is stored, the Authorization header is left out rather than sent
            // empty.
            requestProperties.put("Authorization", "Bearer " + accessToken);
        }
        String mcc = DeviceInfo.getMCC(context);
        if (TextUtils.isEmpty(mcc)) {
            mcc = "-";
        }
        requestProperties.put("x-smrs-mcc", mcc);
        // sLang is reused here to hold the MNC; the language header was already put into the map
        // above, so overwriting the variable does not change it.
        sLang = DeviceInfo.getMNC(context);
        if (TextUtils.isEmpty(sLang)) {
            sLang = "-";
        }
        requestProperties.put("x-smrs-mnc", sLang);
        return requestProperties;
    }

    /**
     * Holds only the content type, with no identity, token or date headers.
     */
    public static Map<String, String> getSupportCountryHeader() {
        Map<String, String> requestProperties = new HashMap();
        requestProperties.put("Content-Type", CONTENT_TYPE);
        return requestProperties;
    }

    /**
     * display_errpopup is passed through as show_popup; the two-argument overload below passes
     * false.
     */
    public static boolean isOnline(Context context, NetworkDialog.NetworkErrorDialogListener listener, boolean display_errpopup) {
        return checkDataConnectionWithPopup(context, listener, display_errpopup);
    }

    public static boolean isOnline(Context context, NetworkDialog.NetworkErrorDialogListener listener) {
        return isOnline(context, listener, false);
    }

    /**
     * Any code of 0 or above counts as online. On a negative code, showNetworkErrorPopup is still
     * called with the code and the flag, whatever the flag's value.
     */
    public static boolean checkDataConnectionWithPopup(Context context, NetworkDialog.NetworkErrorDialogListener listener, boolean show_popup) {
        int networkStatus = checkDataConnectionWithoutPopup(context);
        if (networkStatus >= 0) {
            return true;
        }
        NetworkDialog.showNetworkErrorPopup(context, networkStatus, listener, show_popup);
        return false;
    }

    /**
     * Both the synchronized modifier and the inner block lock on the CommonNetworkUtil class, so
     * concurrent callers run the whole check chain one at a time.
     */
    public static synchronized int checkDataConnectionWithoutPopup(Context context) {
        int netstate;
        synchronized (CommonNetworkUtil.class) {
            // A null context yields -4000 at once, and the Bluetooth and active-network fallback
            // below is skipped.
            if (context == null) {
                LogUtil.i("CommonNetworkUtil", "context is null");
                netstate = -4000;
            } else {
                context = context.getApplicationContext();
                // Checks run in this order and the first one that applies sets the code. For
                // example, a Wi-Fi-only device in airplane mode reports -4001, not -4002. A Wi-Fi
                // network that is connected or connecting skips every later check.
                if (isWifiConnected(context)) {
                    netstate = 0;
                } else if (isWifiOnlyModel(context)) {
                    netstate = -4001;
                } else if (isFlightMode(context)) {
                    netstate = -4002;
                } else if (isMobileDataOff(context)) {
                    netstate = -4003;
                } else if (isRoamingOff(context)) {
                    netstate = -4004;
                } else if (isReachToDataLimit(context)) {
                    netstate = -4005;
                } else {
                    netstate = 0;
                }
                // Fallback for any negative code from the chain. For example, if mobile data is
                // reported off (-4003) while some other active network, such as Bluetooth, is
                // connected, the result becomes 0.
                if (netstate < 0) {
                    NetworkInfo ni_bt = ((ConnectivityManager) CommonLib.getApplicationContext().getSystemService("connectivity")).getNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH);
                    NetworkInfo nwInfo = ((ConnectivityManager) CommonLib.getApplicationContext().getSystemService("connectivity")).getActiveNetworkInfo();
                    if (ni_bt != null && ni_bt.isConnected()) {
                        LogUtil.i("CommonNetworkUtil", "BT Tethering connected");
                        netstate = 0;
                    } else if (nwInfo == null || !nwInfo.isConnected()) {
                        LogUtil.i("CommonNetworkUtil", "Realy network failed");
                    } else {
                        LogUtil.i("CommonNetworkUtil", "Anyway, data connection is active");
                        netstate = 0;
                    }
                }
            }
        }
        return netstate;
    }

    public static boolean isWifiConnected(Context context) {
        boolean connected = false;
        try {
            // A Wi-Fi network that is still connecting counts as connected. Any exception is
            // logged and reported as not connected.
            NetworkInfo ni = ((ConnectivityManager) context.getApplicationContext().getSystemService("connectivity")).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (ni != null) {
                if (ni.isConnectedOrConnecting()) {
                    connected = true;
                }
            }
        } catch (Exception e) {
            LogUtil.e("CommonNetworkUtil", e.getMessage(), e);
        }
        return connected;
    }

    /**
     * True only when the phone type is NONE and isDataCapable returns false. A null context or a
     * missing ConnectivityManager makes isDataCapable return true, so in those cases the device
     * never counts as Wi-Fi-only.
     */
    public static boolean isWifiOnlyModel(Context context) {
        boolean ret = false;
        boolean isNonPhone = isNonPhone(CommonLib.getApplicationContext());
        boolean noDataCapble = !isDataCapable(context);
        if (isNonPhone) {
            if (noDataCapble) {
                ret = true;
            }
        }
        LogUtil.i("CommonNetworkUtil", "isWifiOnlyModel() isNonPhone: " + isNonPhone + " noDataCapble: " + noDataCapble);
        return ret;
    }

    protected static boolean isNonPhone(Context context) {
        boolean nonPhone = false;
        if (((TelephonyManager) context.getApplicationContext().getSystemService("phone")).getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            nonPhone = true;
        }
        return nonPhone;
    }

    protected static boolean isDataCapable(Context context) {
        if (context == null) {
            LogUtil.i("CommonNetworkUtil", "(isDataCapable)null context");
            return true;
        } else if (((ConnectivityManager) CommonLib.getApplicationContext().getSystemService("connectivity")) == null) {
            LogUtil.i("CommonNetworkUtil", "(isDataCapable)null ConnectivityManager");
            return true;
        } else {
            // Passes network type 0 and the given context to the adapter from APIFactory, and
            // returns the adapter's answer unchanged.
            boolean ret = APIFactory.getAdapter().isNetworkSupported(0, context);
            LogUtil.i("CommonNetworkUtil", "(isDataCapable)ret = " + ret);
            return ret;
        }
    }

    public static boolean isFlightMode(Context context) {
        boolean mode;
        // When the airplane_mode_on setting is missing it defaults to 0, which counts as off; any
        // nonzero value counts as on.
        if (Settings.Global.getInt(context.getContentResolver(), "airplane_mode_on", 0) == 0) {
            mode = false;
        } else {
            mode = true;
        }
        LogUtil.i("CommonNetworkUtil", "(IsFlightMode)mode = " + mode);
        return mode;
    }

    /**
     * Returns true when the active network is not mobile and no WiMAX network is connected, and
     * false whenever the active network is mobile. A missing ConnectivityManager or any exception
     * during the checks also returns true.
     */
    public static boolean isMobileDataOff(Context context) {
        boolean wimaxDisconnected = true;
        ConnectivityManager conManager = (ConnectivityManager) CommonLib.getApplicationContext().getSystemService("connectivity");
        boolean niConnected = false;
        if (conManager == null) {
            return true;
        }
        try {
            NetworkInfo niWimax = conManager.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);
            if (niWimax == null) {
                LogUtil.i("CommonNetworkUtil", "(IsMobileDataOff)2/niWimax is null");
            } else {
                LogUtil.i("CommonNetworkUtil", "(IsMobileDataOff)2/connected = " + niWimax.isConnected());
            }
            // niConnected stays false when mobile is the active network. Otherwise it takes
            // wimaxDisconnected, so a connected WiMAX network keeps the result false.
            if (!isMobileDataEnabled(context)) {
                if (niWimax != null) {
                    if (niWimax.isConnected()) {
                        wimaxDisconnected = false;
                    }
                }
                niConnected = wimaxDisconnected;
            }
            return niConnected;
        } catch (Exception e) {
            LogUtil.w("CommonNetworkUtil", "isMobileDataOff " + e, e);
            return true;
        }
    }

    /**
     * Reads the type of the currently active network, not a data setting. It is false while Wi-Fi
     * is the active network, even if mobile data is switched on.
     */
    protected static boolean isMobileDataEnabled(Context context) {
        boolean ret = false;
        NetworkInfo ni = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        if (ni != null) {
            if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                ret = true;
            }
            LogUtil.i("CommonNetworkUtil", "isMobileDataEnabled() activeNetworkInfo: " + ni.toString());
        }
        return ret;
    }

    public static boolean isRoamingOff(Context context) {
        // true ^ x equals !x. The result is true only when the device is roaming and data roaming
        // is not enabled. When the device is not roaming, the result is false and the setting is
        // never read.
        return isRoaming(context) ? true ^ isRoamingEnabled(context) : false;
    }

    /**
     * Roaming when either the telephony manager or the active network reports it. A null telephony
     * manager or no active network leaves that source false.
     */
    protected static boolean isRoaming(Context context) {
        boolean roaming1 = false;
        boolean roaming2 = false;
        TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
        NetworkInfo conInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        if (tm != null) {
            roaming1 = tm.isNetworkRoaming();
        } else {
            LogUtil.i("CommonNetworkUtil", "(isRoaming)tm is null ");
        }
        if (conInfo != null) {
            roaming2 = conInfo.isRoaming();
        } else {
            LogUtil.i("CommonNetworkUtil", "(isRoaming)ni is null ");
        }
        LogUtil.i("CommonNetworkUtil", "(isRoaming)roaming1/roaming2 " + roaming1 + "/" + roaming2);
        if (roaming1 || roaming2) {
            return true;
        }
        return false;
    }

    protected static boolean isRoamingEnabled(Context context) {
        boolean enabled = false;
        // Only the exact value 1 counts as enabled; a missing setting defaults to 0.
        int val = Settings.Global.getInt(context.getContentResolver(), "data_roaming", 0);
        LogUtil.i("CommonNetworkUtil", "(isRoamingEnabled)val = " + val);
        if (val == 1) {
            enabled = true;
        }
        return enabled;
    }

    public static boolean isReachToDataLimit(Context context) {
        // Relies entirely on the adapter that APIFactory returns.
        return APIFactory.getAdapter().isReachToDataLimit(context);
    }
}
