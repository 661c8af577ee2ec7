/*
 * Persists the analytics switch. The ANALYTICS notification group's enable flag is set first, then
 * the same value is saved under the isOpenAnalyticsSwitch preference key using the application
 * context.
 */
package com.samsung.android.voc.gethelp.common.util;

import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.gethelp.common.push.VocNotification;

public class AnalyticUtils {
    public static void saveAnalyticsSwitchState(boolean state) {
        VocNotification.Group.ANALYTICS.setEnable(state);
        SharedPreferencesUtils.saveBoolean(ContextProvider.getApplicationContext(),
                "isOpenAnalyticsSwitch", state);
    }
}
