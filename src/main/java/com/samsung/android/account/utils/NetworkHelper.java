/*
 * Sorts the device's connectivity into a NetworkState using the ConnectivityManager's active
 * network, the global airplane-mode and data-roaming settings, and the SIM state. getNetworkState
 * checks in a fixed order: Wi-Fi, then any connected or connecting network, then roaming, then
 * airplane mode. The first check that holds picks the state, and when none holds the result is
 * STATE_MOBILE_DATA_OFF. The helpers return false on a null context, manager or network info
 * instead of throwing. isNetworkConnected counts Wi-Fi, mobile data and roaming-on as connected,
 * based on the enum's numeric values.
 */
package com.samsung.android.account.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NetworkHelper {

    /**
     * Any non-zero airplane-mode setting counts as on, and a missing setting counts as off.
     */
    @SuppressWarnings("SpellCheckingInspection")
    private static boolean isAirplaneModeOn(@Nullable Context context) {
        //noinspection NullableProblems
        return ( null == context )
                ? false
                : Settings.Global.getInt( context.getContentResolver() , Settings.Global.AIRPLANE_MODE_ON , 0 ) != 0;
    }

    /**
     * A network that is still connecting counts as connected.
     */
    private static boolean isConnected(@Nullable NetworkInfo networkInfo) {
        //noinspection NullableProblems
        return ( null == networkInfo )
                ? false
                : networkInfo.isConnectedOrConnecting();
    }

    /**
     * Calls getMobileDataEnabled on the manager's runtime class by reflection. Any failure to find
     * or call it is logged and reported as false.
     */
    private static boolean isMobileDataOn(@Nullable Context context, @Nullable ConnectivityManager connMgr) {
        if ( null == context ||
                null == connMgr) {
            return false;
        }

        String className = connMgr.getClass().getName();
        Method method;
        Class classNm;

        try {
            classNm = Class.forName(className);
        } catch (ClassNotFoundException e) {
            Dlog.e("exception : " + e.getLocalizedMessage(), e);

            return false;
        }

        try {
            // getDeclaredMethod finds only methods declared on that exact class, not inherited
            // ones.
            method = classNm.getDeclaredMethod("getMobileDataEnabled");
        } catch (NoSuchMethodException e) {
            Dlog.e("exception : " + e.getLocalizedMessage(), e);

            return false;
        }

        // Lets the call go through even if the method is not public.
        method.setAccessible(true);

        boolean isEnabled = false;
        try {
            isEnabled = (Boolean) method.invoke(connMgr);
        } catch (IllegalAccessException e) {
            Dlog.e("IllegalAccessException", e);
        } catch (InvocationTargetException e) {
            Dlog.e("InvocationTargetException", e);
        }

        return isEnabled;
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkState networkState = getNetworkState(context);
        return networkState.isConnected();
    }

    private static boolean isRoaming(@Nullable NetworkInfo networkInfo) {
        // if no network is available networkInfo will be null
        //noinspection NullableProblems
        return (null == networkInfo)
                ? false
                : networkInfo.isRoaming();
    }

    /**
     * Reads the global data-roaming setting, where any non-zero value means roaming data is
     * allowed.
     */
    private static boolean isRoamingSet( @Nullable Context context ) {
        //noinspection NullableProblems
        return ( null == context )
                ? false
                : Settings.Global.getInt( context.getContentResolver() , Settings.Global.DATA_ROAMING, 0 ) != 0;
    }

    /**
     * Only SIM_STATE_READY counts, so an absent, locked or not-ready SIM gives false.
     */
    private static boolean isSimInserted(@Nullable Context context) {
        if (null == context) {
            return false;
        }

        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService( Context.TELEPHONY_SERVICE );
        return ((null != telephonyManager) && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY);
    }

    /**
     * True only when the active network's type is Wi-Fi. A Wi-Fi connection that is not the active
     * network gives false.
     */
    private static boolean isWifiOn(@Nullable Context context , @Nullable ConnectivityManager connMng) {
        if ( null == context || null == connMng) {
            return false;
        }

        // if no network is available networkInfo will be null
        NetworkInfo networkInfo = connMng.getActiveNetworkInfo();
        if (null == networkInfo) { return false; }

        Dlog.d("active network : " + networkInfo.getTypeName());

        return (networkInfo.getType() == ConnectivityManager.TYPE_WIFI);
    }

    public static NetworkState getNetworkState(Context context) {
        // Returned when there is no connectivity service or when none of the branches below
        // assigns a state.
        NetworkState state = NetworkState.STATE_MOBILE_DATA_OFF;
        ConnectivityManager connMng = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connMng == null) {
            return state;
        }

        NetworkInfo networkInfo = connMng.getActiveNetworkInfo ();

        // These probes only feed debug logs, and several are repeated by the branch chain below,
        // so the reflective mobile-data call can run more than once per call.
        Dlog.d("wifi on : " + isWifiOn(context, connMng));
        Dlog.d("airplane mode : " + isAirplaneModeOn(context));
        Dlog.d("sim inserted : " + isSimInserted(context));
        Dlog.d("mobile data : " + isMobileDataOn(context, connMng));
        Dlog.d("roaming : " + isRoaming(networkInfo));
        Dlog.d("roaming setting : " + isRoamingSet(context));
        Dlog.d("connected : " + isConnected(networkInfo));

        // Wi-Fi is tested before the generic connected check, so an active Wi-Fi network reports
        // STATE_WIFI_ON. Any other connected network type, not only cellular, reports
        // STATE_MOBILE_DATA_ON.
        if (isWifiOn(context, connMng)) {
            state = NetworkState.STATE_WIFI_ON;
        } else if (isConnected(networkInfo)) {
            state = NetworkState.STATE_MOBILE_DATA_ON;
        } else if (isRoaming(networkInfo)) {
            if (isRoamingSet(context)) {
                state = NetworkState.STATE_DATA_ROAMING_ON;
            } else {
                state = NetworkState.STATE_DATA_ROAMING_OFF;
            }
        } else if (isAirplaneModeOn(context)) {
            state = NetworkState.STATE_AIRPLANE_MODE_ON;
        } else {
            isMobileDataOn(context , connMng);
        }

        return state;
    }

    /**
     * Values 0 to 2 are the states isConnected treats as having data, so renumbering or reordering
     * these constants changes that result.
     */
    public enum NetworkState {
        STATE_WIFI_ON(0),
        STATE_MOBILE_DATA_ON(1),
        STATE_DATA_ROAMING_ON(2),
        STATE_AIRPLANE_MODE_ON(3),
        STATE_MOBILE_DATA_OFF(4),
        STATE_DATA_ROAMING_OFF(5);

        private final int mValue;

        private NetworkState(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        public boolean isConnected() {
            return mValue <= STATE_DATA_ROAMING_ON.getValue();
        }
    }
}
