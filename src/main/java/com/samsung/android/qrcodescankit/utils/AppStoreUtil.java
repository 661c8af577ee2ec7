/*
 * Reports whether the store app package is installed and enabled, and opens its main activity with
 * extras that point it at a given package.
 */
package com.samsung.android.qrcodescankit.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

public class AppStoreUtil {

    public static boolean isAppStoreAvailable(Context context) {
        boolean isEnabled = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                // A missing package throws NameNotFoundException, and a null PackageManager skips
                // the lookup; both leave the result false.
                isEnabled = packageManager.getPackageInfo("com.sec.android.app.samsungapps", 0).applicationInfo.enabled;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.d("AppStoreUtil", "appStoreAvailable: " + isEnabled);
        return isEnabled;
    }

    public static void gotoAppStore(Context aContext, String packageName) {
        Log.d("AppStoreUtil", "gotoAppStore");
        Intent i = new Intent();
        i.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main");
        i.putExtra("directcall", true);
        i.putExtra("GUID", packageName);
        // NEW_TASK lets a non-Activity context start it; any start failure is printed and
        // swallowed, so the method gives callers no result.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        try {
            aContext.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
