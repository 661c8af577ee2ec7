/*
 * Stand-in for ConnectivityManager.isMobilePolicyDataEnable(), a member the maker's framework adds
 * to android.net.ConnectivityManager (android-all has none, and a platform class can't take new
 * members, so callers hand the manager here). It tells whether the data usage policy still lets
 * mobile data run; a plain device sets no mobile data limit, so it answers true.
 */
package stubs.platform;

import android.net.ConnectivityManager;

public final class SemConnectivityManager {
    private SemConnectivityManager() {
    }

    public static boolean isMobilePolicyDataEnable(ConnectivityManager connectivityManager) {
        return true;
    }
}
