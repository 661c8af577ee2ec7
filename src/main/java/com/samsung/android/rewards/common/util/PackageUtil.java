/*
 * Looks up installed packages through PackageManager with no flags. A missing package gives false
 * or an empty version name instead of an exception, and a null context also yields an empty
 * version name.
 */
package com.samsung.android.rewards.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

public class PackageUtil {
    private static final String TAG = PackageUtil.class.getSimpleName();

    public static boolean isPackageExisted(Context context, @NonNull String pkgName) {
        try {
            context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.i(TAG, e.getMessage(), e);
            return false;
        }
        return true;
    }

    public static String getPackageVersionName(Context context, @NonNull String pkgName) {
        String version = "";
        try {
            version = context == null ? "" : context.getPackageManager().getPackageInfo(pkgName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // do nothing.
        }
        return version;
    }

    public static String getAppVersionName() {
        return "1.0.01.008";
    }
}
