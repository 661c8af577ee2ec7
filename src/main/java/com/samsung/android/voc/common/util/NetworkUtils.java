package com.samsung.android.voc.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.samsung.android.voc.common.log.SCareLog;

/**
 * Network state for the screens, each check on the context given: whether any network is up,
 * whether Wi-Fi is connected, and whether the active network is Wi-Fi.
 */
public final class NetworkUtils {
    private static final String TAG = "NetworkUtils";

    private NetworkUtils() {
    }

    /**
     * False for a null context, a missing connectivity service, no active network, or any
     * exception. A network that is still connecting counts as available.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo networkInfo = activeNetwork(context);
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * True when the Wi-Fi network is connected, whether or not it is the active one.
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = connectivity(context);
        if (cm == null) {
            return false;
        }
        try {
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return wifi != null && wifi.isConnected();
        } catch (Exception e) {
            SCareLog.e(TAG, "isWifiConnected: " + e.getMessage());
            return false;
        }
    }

    /**
     * Looks only at the active network's type, not at whether it is connected.
     */
    public static boolean isWifiNetwork(Context context) {
        NetworkInfo networkInfo = activeNetwork(context);
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static ConnectivityManager connectivity(Context context) {
        if (context == null) {
            return null;
        }
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = connectivity(context);
        if (cm == null) {
            return null;
        }
        try {
            return cm.getActiveNetworkInfo();
        } catch (Exception e) {
            SCareLog.e(TAG, "activeNetwork: " + e.getMessage());
            return null;
        }
    }
}
