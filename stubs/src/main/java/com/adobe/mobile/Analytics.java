// Stand-in for com.adobe.mobile.Analytics (Adobe Mobile SDK, an outside analytics service that no
// registry serves): a plain stand-in that sends nothing; it keeps the last state and action
// tracked while the user is opted in.
package com.adobe.mobile;

import java.util.Map;

public final class Analytics {
    private static String lastState;
    private static String lastAction;

    private Analytics() {
    }

    public static void trackState(String state, Map<String, Object> contextData) {
        if (Config.getPrivacyStatus() == MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_IN) {
            lastState = state;
        }
    }

    public static void trackAction(String action, Map<String, Object> contextData) {
        if (Config.getPrivacyStatus() == MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_IN) {
            lastAction = action;
        }
    }
}
