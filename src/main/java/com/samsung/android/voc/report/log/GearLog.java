/*
 * Asks companion watch-manager apps to produce their logs by broadcasting one shared request
 * action, and reports whether any supported companion package is installed at a high enough
 * version. broadcastRequest picks its targets with isAvailablePkgVersion: the watchmanager2
 * package first, then watchmanager, and otherwise five plugin packages at once. Replies arrive in
 * whatever Intent the caller receives and are read through isSuccess and getErrorReason. isSupport
 * applies the same inclusive version test to every entry of the PkgVersion table.
 */
package com.samsung.android.voc.report.log;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.device.DeviceInfo;

import java.util.concurrent.TimeUnit;

public class GearLog {
    /**
     * Seven minutes expressed in milliseconds, which is 420,000.
     */
    public final static long MAX_TIMEOUT_MILLI = TimeUnit.MINUTES.toMillis(7);

    public static void broadcastRequest(Context context) {
        // Send Intent to another wearable app ( Gear Manager )
        Intent anotherWearableAppIntent = null;
        // The branch order decides the target. The isSepLiteAvailable check together with the
        // watchmanager2 version test comes first, then the watchmanager version test, and the
        // plugin fan-out runs only when both fail. A missing package fails its test instead of
        // throwing, because isAvailablePkgVersion catches NameNotFoundException.
        if (DeviceInfo.isSepLiteAvailable(context) && isAvailablePkgVersion(context, "com.samsung.android.app.watchmanager2", 19070161)) {
            SCareLog.d("GearLog", "Broadcasting : " + "com.samsung.android.app.watchmanager2");
            anotherWearableAppIntent = new Intent();
            // setPackage makes the broadcast explicit to one package. The permission argument of
            // sendBroadcast limits delivery to receivers that hold that permission.
            anotherWearableAppIntent.setPackage("com.samsung.android.app.watchmanager2");
            anotherWearableAppIntent.setAction("com.samsung.android.gearlog_sm_request");
            // A second, higher version test on the same package chooses which permission receivers
            // must hold. Below that threshold the broadcast requires android.permission.DUMP
            // instead.
            if (isAvailablePkgVersion(context, "com.samsung.android.app.watchmanager2", 121060000)) {
                context.sendBroadcast(anotherWearableAppIntent, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER");
            } else {
                context.sendBroadcast(anotherWearableAppIntent, "android.permission.DUMP");
            }
        } else if (isAvailablePkgVersion(context, "com.samsung.android.app.watchmanager", 2119070161)) {
            SCareLog.d("GearLog", "Broadcasting : " + "com.samsung.android.app.watchmanager");
            anotherWearableAppIntent = new Intent();
            anotherWearableAppIntent.setPackage("com.samsung.android.app.watchmanager");
            anotherWearableAppIntent.setAction("com.samsung.android.gearlog_sm_request");
            // This is the same permission split as the branch above, using this package's own pair
            // of thresholds.
            if (isAvailablePkgVersion(context, "com.samsung.android.app.watchmanager", 2121060000)) {
                context.sendBroadcast(anotherWearableAppIntent, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER");
            } else {
                context.sendBroadcast(anotherWearableAppIntent, "android.permission.DUMP");
            }
        } else {
            // Fallback: the same action goes to each of five plugin packages in turn, all guarded
            // by android.permission.DUMP. None of these packages is checked for installation
            // first.
            SCareLog.d("GearLog", "Broadcasting : " + "com.samsung.android.gearlog_sm_request");

            anotherWearableAppIntent = new Intent();
            anotherWearableAppIntent.setPackage("com.samsung.android.gearoplugin");
            anotherWearableAppIntent.setAction("com.samsung.android.gearlog_sm_request");
            context.sendBroadcast(anotherWearableAppIntent, "android.permission.DUMP");

            Intent fit2Intent = new Intent();
            fit2Intent.setPackage("com.samsung.android.gearfit2plugin");
            fit2Intent.setAction("com.samsung.android.gearlog_sm_request");
            context.sendBroadcast(fit2Intent, "android.permission.DUMP");

            Intent gIntent = new Intent();
            gIntent.setPackage("com.samsung.android.geargplugin");
            gIntent.setAction("com.samsung.android.gearlog_sm_request");
            context.sendBroadcast(gIntent, "android.permission.DUMP");

            Intent pIntent = new Intent();
            pIntent.setPackage("com.samsung.android.gearpplugin");
            pIntent.setAction("com.samsung.android.gearlog_sm_request");
            context.sendBroadcast(pIntent, "android.permission.DUMP");

            Intent modenIntent = new Intent();
            modenIntent.setPackage("com.samsung.android.modenplugin");
            modenIntent.setAction("com.samsung.android.gearlog_sm_request");
            context.sendBroadcast(modenIntent, "android.permission.DUMP");
        }
    }


    /**
     * A reply counts as success only when its "success" extra is exactly the string "1". A null
     * Intent, a missing extra or any other value gives false, since TextUtils.equals accepts a
     * null extra.
     */
    public static boolean isSuccess(Intent intent) {
        if(intent == null) return false;
        return TextUtils.equals(intent.getStringExtra("success"), "1");
    }
    /**
     * Returns the "errorReason" extra as sent, or null when the Intent or the extra is absent.
     */
    public static String getErrorReason(Intent intent) {
        if(intent == null) return null;
        return intent.getStringExtra("errorReason");
    }

    /**
     * Compares the installed package's integer versionCode against a minimum, inclusively, so an
     * installed versionCode equal to ver passes. An uninstalled package throws
     * NameNotFoundException, which is logged and turned into false.
     */
    public static boolean isAvailablePkgVersion(Context context, String pkg, int ver) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(pkg, 0);
            SCareLog.d("GearLog", info.packageName + info.versionCode);
            if (info.versionCode >= ver) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            SCareLog.d("GearLog", "Not Found : " + pkg);
        }
        return false;
    }


    /**
     * True when at least one package in the PkgVersion table is installed at or above its own
     * minimum versionCode.
     */
    public static boolean isSupport(Context context) {
        return PkgVersion.isInstalled(context.getPackageManager());
    }

    /**
     * Pairs a package name with the minimum versionCode that isSupport accepts for it.
     */
    private static class PkgVersion {
        public PkgVersion(String name, int v) {
            pkgName = name;
            version = v;
        }

        private final String pkgName;
        private final int version;
        /**
         * Entries are checked in array order and the scan stops at the first package that
         * qualifies. The order therefore changes only how much is logged, not the result.
         */
        private final static PkgVersion[] GEAR_PKGS = new PkgVersion[]{
                new PkgVersion("com.samsung.android.gearoplugin", 2117030161),
                new PkgVersion("com.samsung.android.gearfit2plugin", 2007051561),
                new PkgVersion("com.samsung.android.geargplugin", 118040161),
                new PkgVersion("com.samsung.android.modenplugin", 119030151),
                new PkgVersion("com.samsung.android.gearpplugin" , 119020151),
                new PkgVersion("com.samsung.android.app.watchmanager",2119070161),
                new PkgVersion("com.samsung.android.app.watchmanager2",19070161),

        };

        private static boolean isInstalled(PackageManager pm) {
            // check the gear log support vendor application version.
            for (PkgVersion pkg : GEAR_PKGS) {
                // The try sits inside the loop, so a missing package is logged and skipped instead
                // of ending the whole scan.
                try {
                    PackageInfo info = pm.getPackageInfo(pkg.pkgName, 0);
                    SCareLog.d("GearLog", info.packageName + info.versionCode);
                    if (info.versionCode >= pkg.version) {
                        return true;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    SCareLog.d("GearLog", "Not Found : " + pkg.pkgName);
                }
            }
            SCareLog.d("GearLog", "Not installed any pkgs");
            return false;
        }
    }
}
