/*
 * Detects whether a companion watch-management or plugin package at or above a minimum version
 * code is installed, and asks such packages to produce logs by broadcast. isSupport and
 * broadcastRequest both rely on PackageManager lookups, where a missing package is caught and
 * treated as not available rather than thrown. isSuccess reads the reply intent that callers get
 * back. All methods are static and keep no state between calls.
 */
package com.samsung.android.voc.log;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.voc.data.device.DeviceInfo;

import java.util.concurrent.TimeUnit;

public class GearLog {
    private static final String TAG = "GearLog";

    static final long MAX_TIMEOUT_MILLI = TimeUnit.MINUTES.toMillis(3);

    /**
     * Pairs a package name with the lowest version code accepted for it; GEAR_PKGS is the table
     * isInstalled walks in order.
     */
    static class PkgVersion {
        final String pkgName;
        final int version;

        PkgVersion(String pkgName, int version) {
            this.pkgName = pkgName;
            this.version = version;
        }

        static final PkgVersion[] GEAR_PKGS = {
                new PkgVersion("com.samsung.android.gearoplugin", 2117030161),
                new PkgVersion("com.samsung.android.gearfit2plugin", 2007051561),
                new PkgVersion("com.samsung.android.geargplugin", 118040161),
                new PkgVersion("com.samsung.android.modenplugin", 119030151),
                new PkgVersion("com.samsung.android.gearpplugin", 119020151),
                new PkgVersion("com.samsung.android.app.watchmanager", 2119070161),
                new PkgVersion("com.samsung.android.app.watchmanager2", 19070161)
        };

        /**
         * Returns true as soon as one listed package is installed with a versionCode at or above
         * its threshold, so later entries are not queried; a package that is absent or too old
         * just moves the loop on, and false means none of the seven qualified.
         */
        static boolean isInstalled(PackageManager manager) {
            for (PkgVersion pkgs : GEAR_PKGS) {
                try {
                    final PackageInfo packageInfo = manager.getPackageInfo(pkgs.pkgName, 0);
                    Log.d("GearLog", packageInfo.packageName + packageInfo.versionCode);
                    if (packageInfo.versionCode >= pkgs.version) {
                        return true;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    Log.d("GearLog", "Not Found : " + pkgs.pkgName);
                }
            }
            Log.d("GearLog", "Not installed any pkgs");
            return false;
        }

    }

    public static boolean isSupport(Context context) {
        return PkgVersion.isInstalled(context.getPackageManager());
    }

    /**
     * A null intent, a missing "success" extra, or any value other than the exact string "1" gives
     * false; TextUtils.equals treats a null extra as unequal.
     */
    public static boolean isSuccess(Intent data) {
        if (data == null) {
            return false;
        }
        String success = data.getStringExtra("success");
        return TextUtils.equals(success, "1");
    }

    /**
     * Single-package form of the same check: a threshold of 100 accepts an installed versionCode
     * of 100 or 120 and rejects 99, and an absent package gives false.
     */
    public static boolean isAvailablePkgVersion(Context context, String pkgName, int version) {
        final PackageManager packageManager = context.getPackageManager();
        boolean available = false;
        try {
            final PackageInfo packageInfo = packageManager.getPackageInfo(pkgName, 0);
            Log.d("GearLog", packageInfo.packageName + packageInfo.versionCode);
            if (packageInfo.versionCode >= version) {
                available = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, "Not Found : " + pkgName);
        }
        return available;
    }

    /**
     * Sends the log request to one manager package when one qualifies, checking watchmanager2
     * first and only on devices where DeviceInfo.isSepLiteAvailable holds; each branch returns, so
     * at most one manager gets the broadcast.
     */
    public static void broadcastRequest(Context context) {
        String intent;
        if (DeviceInfo.isSepLiteAvailable(context) && isAvailablePkgVersion(context, "com.samsung.android.app.watchmanager2", 19070161)) {
            intent = "com.samsung.android.app.watchmanager2";
            Log.d(TAG, "Broadcasting : " + intent);
            Intent i = new Intent();
            i.setPackage(intent);
            i.setAction("com.samsung.android.gearlog_sm_request");
            context.sendBroadcast(i, "android.permission.DUMP");
            return;
        } else if (isAvailablePkgVersion(context, "com.samsung.android.app.watchmanager", 2119070161)) {
            intent = "com.samsung.android.app.watchmanager";
            Log.d(TAG, "Broadcasting : " + intent);
            Intent i = new Intent();
            i.setPackage(intent);
            i.setAction("com.samsung.android.gearlog_sm_request");
            context.sendBroadcast(i, "android.permission.DUMP");
            return;
        }

        // When neither manager qualifies, the same action goes to five plugin packages without
        // checking whether they are installed; each sendBroadcast names DUMP as the receiver
        // permission, so only a receiver holding that permission gets it.
        intent = "com.samsung.android.gearlog_sm_request";
        Log.d(TAG, "Broadcasting : " + intent);

        Intent gearOPluginIntent = new Intent();
        gearOPluginIntent.setPackage("com.samsung.android.gearoplugin");
        gearOPluginIntent.setAction(intent);
        context.sendBroadcast(gearOPluginIntent, "android.permission.DUMP");

        Intent gearFit2PluginIntent = new Intent();
        gearFit2PluginIntent.setPackage("com.samsung.android.gearfit2plugin");
        gearFit2PluginIntent.setAction(intent);
        context.sendBroadcast(gearFit2PluginIntent, "android.permission.DUMP");

        Intent gearGPluginIntent = new Intent();
        gearGPluginIntent.setPackage("com.samsung.android.geargplugin");
        gearGPluginIntent.setAction(intent);
        context.sendBroadcast(gearGPluginIntent, "android.permission.DUMP");

        Intent gearPPluginIntent = new Intent();
        gearPPluginIntent.setPackage("com.samsung.android.gearpplugin");
        gearPPluginIntent.setAction(intent);
        context.sendBroadcast(gearPPluginIntent, "android.permission.DUMP");

        Intent modenPluginIntent = new Intent();
        modenPluginIntent.setPackage("com.samsung.android.modenplugin");
        modenPluginIntent.setAction(intent);
        context.sendBroadcast(modenPluginIntent, "android.permission.DUMP");
    }
}
