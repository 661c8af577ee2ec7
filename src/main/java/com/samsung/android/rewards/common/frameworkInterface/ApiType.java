/*
 * Classifies the device once as SEM or SDL, depending on whether the package manager reports a
 * particular system feature, and caches the answer in a static field.
 */
package com.samsung.android.rewards.common.frameworkInterface;

import android.content.Context;
import android.content.pm.PackageManager;

import com.samsung.android.rewards.common.log.LogUtil;

public class ApiType {
    public static final int SDL = 0;
    public static final int SEM = 1;
    private static final String TAG = "ApiType";
    private static Integer sType;

    public static int getType(Context context) {
        LogUtil.d(TAG, "ApiType:" + sType);
        // sType is null only until the first call completes; after that the cached value is
        // returned and the context is not used.
        if (sType == null) {
            boolean sem = false;
            try {
                PackageManager pm = context.getPackageManager();
                sem = pm.hasSystemFeature("com.samsung.feature.samsung_experience_mobile");
                LogUtil.d(TAG, "India app / SEM:" + false + " / " + sem);
            } catch (Exception e) {
                LogUtil.d(TAG, "getType:" + e.toString());
            }
            // If the package manager lookup throws, sem stays false and the device is classified
            // as SDL.
            sType = sem ? SEM : SDL;
        }

        return sType;
    }
}
