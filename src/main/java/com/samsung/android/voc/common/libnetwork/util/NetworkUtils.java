/*
 * Reports whether the device has an active network that is connected or connecting, using the
 * application instance when no context is given.
 */
package com.samsung.android.voc.common.libnetwork.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.log.SCareLog;

public class NetworkUtils {
    static public boolean isNetworkAvailable() {
        // Uses the application singleton, so it can be called where no context is at hand.
        return isNetworkAvailable(BaseApplication.Companion.getInstance());
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo networkInfo;
        // A null context, a missing service, no active network and any exception all give false;
        // no exception reaches the caller.
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            }
            networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isConnectedOrConnecting();
            }
            return false;
        } catch (Exception e) {
            SCareLog.e("NetworkAvailable", "e: " + e.getMessage());
            return false;
        }
    }
}
