/*
 * Helpers to start the app download for a fixed external package and to compare dotted four-part
 * version strings numerically.
 */
package com.samsung.android.rewards.common.utils;

import android.content.Context;

import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.utils.RewardsPackageUtils;

public class RewardsUpdateUtils {
    private static final String TAG = RewardsUpdateUtils.class.getSimpleName();

    /**
     * Delegates to RewardsPackageUtils.downloadApp with a hard-coded package name; the context is
     * passed through unchanged.
     */
    public static void updateMembersApp(Context context) {
        RewardsPackageUtils.downloadApp(context, "com.samsung.android.voc");
    }

    public static boolean versionUpDownCheck(String aServerVersion, String bAppVersion) {
        boolean upDownFlg = false;
        // version check
        if (aServerVersion != null && aServerVersion.length() > 0) {
            String aIndex[];
            aIndex = aServerVersion.split("[.]");
            if (aIndex != null && aIndex.length == 4) {
                if (bAppVersion != null && bAppVersion.length() > 0) {
                    String bIndex[];
                    bIndex = bAppVersion.split("[.]");

                    if (bIndex != null && bIndex.length == 4) {
                        for (int i = 0; i < 4; i++) {
                            try {
                                int a = Integer.parseInt(aIndex[i]);
                                int b = Integer.parseInt(bIndex[i]);
                                if (a > b) {
                                    upDownFlg = true;
                                    break;
                                } else if (a < b) {
                                    break;
                                }
                            } catch (Exception e) {
                                LogUtil.v(TAG, "versionUpDownCheck parseInt error");
                            }
                        }
                    }
                } else {
                    LogUtil.v(TAG, "versionUpDownCheck b version is error");
                }
            }
        }
        LogUtil.d(TAG, "Upgrade - versionUpDownCheck result : " + upDownFlg);
        return upDownFlg;
    }
}
