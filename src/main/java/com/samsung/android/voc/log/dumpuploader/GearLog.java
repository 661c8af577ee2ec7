/*
 * Detects whether a supported wearable manager or plugin app is installed, and asks it by
 * broadcast to produce wearable logs. isSuccess and getErrorReason read the app's reply intent.
 * Install support comes from PkgVersion's table of package names and minimum version codes.
 * broadcastRequest picks its target with isAvailablePkgVersion: the watchmanager2 package when SEP
 * Lite is available and it is recent enough, otherwise the watchmanager package, otherwise every
 * legacy plugin package.
 */
package com.samsung.android.voc.log.dumpuploader;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.voc.data.device.DeviceInfo;

import java.util.concurrent.TimeUnit;

public class GearLog {

    /**
     * Seven minutes converted to 420000 milliseconds.
     */
    public static final long MAX_TIMEOUT_MILLI = TimeUnit.MINUTES.toMillis(7L);

    public static boolean isSupport(Context ctx) {
        PackageManager manager = ctx.getPackageManager();
        // True as soon as any GEAR_PKGS entry is installed at or above its minimum version code.
        return PkgVersion.isInstalled(manager);
    }

    /**
     *
     * @param intent gearlog intent
     * @return result from SM app
     */
    public static boolean isSuccess(final Intent intent) {
        if (intent == null) {
            return false;
        }

        final String success = intent.getStringExtra("success");
        // Only the exact string "1" counts as success; a missing extra or any other value,
        // including "true", gives false.
        return TextUtils.equals(success, "1");
    }

    /**
     *
     * @param intent gearlog intent
     * @return failure reason from SM app
     */
    public static String getErrorReason(final Intent intent) {
        if (intent == null) {
            return null;
        }

        // Null when the intent is null or carries no errorReason extra.
        return intent.getStringExtra("errorReason");
    }

    /**
     * Compares the installed versionCode with the given minimum, inclusive; a package that is not
     * installed yields false, and the failed lookup is logged.
     */
    public static boolean isAvailablePkgVersion(final Context context, final String packageName, final int versoinCode) {
        PackageManager pm = context.getPackageManager();
        try {
            final PackageInfo pkg = pm.getPackageInfo(packageName, 0);
            Log.d("GearLog", pkg.packageName + pkg.versionCode);
            if (pkg.versionCode >= versoinCode) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("GearLog", "Not Found : " + packageName);
        }

        return false;
    }

    /**
     * Sends the gear log request broadcast to the installed gear manager or plugin apps.
     *
     * @param context
     */
    public static void broadcastRequest(Context context) {
        // The watchmanager2 branch needs both SEP Lite and a minimum version. If either check
        // fails, control falls to the watchmanager check and then to the plugin broadcasts.
        if (DeviceInfo.isSepLiteAvailable(context) &&
                isAvailablePkgVersion(context, "com.samsung.android.app.watchmanager2", 19070161)) {
            Log.d("GearLog", "Broadcasting : com.samsung.android.app.watchmanager2");
            Intent intent = new Intent();
            intent.setPackage("com.samsung.android.app.watchmanager2");
            intent.setAction("com.samsung.android.gearlog_sm_request");
            // The permission argument limits delivery to receivers holding that permission. Builds
            // at or above this higher version code get the unified host manager permission, and
            // older builds get DUMP.
            if (isAvailablePkgVersion(context, "com.samsung.android.app.watchmanager2", 121060000)) {
                context.sendBroadcast(intent, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER");
            } else {
                context.sendBroadcast(intent, Manifest.permission.DUMP);
            }
        } else if (isAvailablePkgVersion(context, "com.samsung.android.app.watchmanager", 2119070161)){
            Log.d("GearLog", "Broadcasting : com.samsung.android.app.watchmanager");
            Intent intent = new Intent();
            intent.setPackage("com.samsung.android.app.watchmanager");
            intent.setAction("com.samsung.android.gearlog_sm_request");
            // The same split as above for the watchmanager package, with its own higher threshold.
            if (isAvailablePkgVersion(context, "com.samsung.android.app.watchmanager", 2121060000)) {
                context.sendBroadcast(intent, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER");
            } else {
                context.sendBroadcast(intent, Manifest.permission.DUMP);
            }
        } else {
            // With no qualifying manager, the same action goes to each of five plugin packages,
            // each limited to DUMP holders. A package that is not installed has no receiver, so it
            // gets nothing.
            Log.d("GearLog", "Broadcasting : com.samsung.android.gearlog_sm_request");
            Intent gear = new Intent();
            gear.setPackage("com.samsung.android.gearoplugin");
            gear.setAction("com.samsung.android.gearlog_sm_request");
            context.sendBroadcast(gear, Manifest.permission.DUMP);

            Intent gearfit2 = new Intent();
            gearfit2.setPackage("com.samsung.android.gearfit2plugin");
            gearfit2.setAction("com.samsung.android.gearlog_sm_request");
            context.sendBroadcast(gearfit2, Manifest.permission.DUMP);

            Intent gearg = new Intent();
            gearg.setPackage("com.samsung.android.geargplugin");
            gearg.setAction("com.samsung.android.gearlog_sm_request");
            context.sendBroadcast(gearg, Manifest.permission.DUMP);

            Intent gearp = new Intent();
            gearp.setPackage("com.samsung.android.gearpplugin");
            gearp.setAction("com.samsung.android.gearlog_sm_request");
            context.sendBroadcast(gearp, Manifest.permission.DUMP);

            Intent moden = new Intent();
            moden.setPackage("com.samsung.android.modenplugin");
            moden.setAction("com.samsung.android.gearlog_sm_request");
            context.sendBroadcast(moden, Manifest.permission.DUMP);
        }
    }

    /**
     * Pairs a package name with the lowest versionCode that counts as supported.
     */
    private static class PkgVersion {
        private final String pkgName;
        private final int version;

        // gear manager / plugin packages with their minimum supported version
        private final static PkgVersion[] GEAR_PKGS = {
                new PkgVersion("com.samsung.android.gearoplugin", 2117030161),
                new PkgVersion("com.samsung.android.gearfit2plugin", 2007051561),
                new PkgVersion("com.samsung.android.geargplugin", 118040161),
                new PkgVersion("com.samsung.android.modenplugin", 119030151),
                new PkgVersion("com.samsung.android.gearpplugin", 119020151),
                new PkgVersion("com.samsung.android.app.watchmanager", 2119070161),
                new PkgVersion("com.samsung.android.app.watchmanager2", 19070161),
        };

        public PkgVersion(String pkg, int ver) {
            pkgName = pkg;
            version = ver;
        }

        /**
         *
         * @return true If one of gear manager is installed
         */
        private static boolean isInstalled(PackageManager manager) {
            // Checks entries in table order and stops at the first supported one; a missing
            // package or an older version moves on to the next entry.
            for (PkgVersion pkg : GEAR_PKGS) {
                try {
                    PackageInfo pkgInfo = manager.getPackageInfo(pkg.pkgName, 0);
                    Log.d("GearLog", pkgInfo.packageName + pkgInfo.versionCode);
                    if (pkgInfo.versionCode >= pkg.version) {
                        return true;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    Log.d("GearLog", "Not Found : " + pkg.pkgName);
                }
            }
            Log.d("GearLog", "Not installed any pkgs");
            return false;
        }
    }
}
