/*
 * Sends error text to the Umeng MobclickAgent error report, but only when the configured V1 base
 * URL contains one particular club service host.
 */
package com.samsung.android.voc.club.utils;

import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.route.ClubController;
import com.umeng.analytics.MobclickAgent;

public class ErrorPostUtil {

    public static void PostErrorForUM(String error) {
        if (CommonConfig.BASE_URL_V1.contains("https://api.clubservice.example")) {
            MobclickAgent.reportError(ClubController.getContext(), error);
        }
    }

}
