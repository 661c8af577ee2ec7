/*
 * Static holder for one registered application-parent object, plus helpers that read the
 * application context and package name. The parent must be set through the setter first, or the
 * parent and package-name getters return null.
 */
package com.samsung.android.rewards.common;

import android.content.Context;

import com.samsung.android.voc.common.data.CommonData;

public class CommonLib {
    private static SamsungRewardsApplicationParent sApplicationParent;

    public static void setSamsungRewardsApplicationParent(SamsungRewardsApplicationParent applicationParent) {
        sApplicationParent = applicationParent;
    }

    public static SamsungRewardsApplicationParent getApplicationParent() {
        if(sApplicationParent != null) {
            return sApplicationParent;
        }

        return null;
    }

    /**
     * Unlike the other getters, this reads from CommonData and does not depend on the registered
     * parent.
     */
    public static Context getApplicationContext() {
        return CommonData.getInstance().getAppContext().getApplicationContext();
    }

    public static String getApplicationPackageName() {
        if(sApplicationParent != null) {
            return sApplicationParent.getApplicationContext().getPackageName();
        }

        return null;
    }
}
