/*
 * Stand-in for the click-stream analytics SDK's Utils (absent from the tree), with the member its
 * scheduler calls: the network state, 1 when the device is connected, else 0; an error logged.
 */
package com.samsung.sdk.clickstreamanalytics.internal.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class Utils {
    private Utils() {
    }

    public static int getNetworkStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? 1 : 0;
    }

    public static void logError(String msg) {
        Debug.logError(msg);
    }
}
