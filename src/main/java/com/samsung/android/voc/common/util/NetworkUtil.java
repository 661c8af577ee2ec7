package com.samsung.android.voc.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.log.SCareLog;

public class NetworkUtil {

    /**
     * Network available check for NetworkCapabilities.
     * Capability returned by the Connectivity Manager takes some time, otherwise returns false.
     *
     * @param context the context
     * @return {@code true} if the network capability is valid; {@code false} otherwise.
     */
    public static boolean isNetworkCapabilityValidated(Context context) {
        if (context == null) return false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) return false;

            Network activeNetwork = connectivityManager.getActiveNetwork();
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);

            if (networkCapabilities != null) {
                return hasNetworkConnectedCapability(networkCapabilities);
            }
        } catch (Exception e) {
            SCareLog.e("NetworkAvailable", "e: " + e.getMessage());
        }
        return false;
    }
    private static boolean hasNetworkConnectedCapability(NetworkCapabilities networkCapabilities) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) return true;
        } else {
            if (!networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) return false;
        }
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
    }

    /**
     * Network available check for NetworkInfo.
     * This uses getActiveNetworkInfo() internally, so not checked if connected to empty network
     *
     * @return {@code true} if the network capability is valid; {@code false} otherwise.
     */
    @SuppressLint("MissingPermission")
    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(BaseApplication.Companion.getInstance());
    }
    /**
     * Network available check for NetworkInfo.
     * This uses getActiveNetworkInfo() internally, so not checked if connected to empty network
     *
     * @param context the context
     * @return {@code true} if the network capability is valid; {@code false} otherwise.
     */
    @SuppressLint("MissingPermission")
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) return false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) return false;

            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return (networkInfo != null && networkInfo.isConnectedOrConnecting());
        } catch (Exception e) {
            SCareLog.e("NetworkAvailable", "e: " + e.getMessage());
        }
        return false;
    }
}
