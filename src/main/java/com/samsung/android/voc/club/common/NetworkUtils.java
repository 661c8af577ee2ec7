/*
 * Offers two checks of different strength. isConnected asks only whether the active network has a
 * link, using the context ClubController holds. isNetSystemUsable also needs the system to have
 * validated internet access on that network.
 */
package com.samsung.android.voc.club.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import com.samsung.android.voc.club.route.ClubController;

/**
 * Whether the club can reach its server now.
 */
public class NetworkUtils {

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) ClubController.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The active network has been checked to reach the internet. */
    public static boolean isNetSystemUsable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        // No active network, or no capabilities for it, reads as unusable.
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }
}
