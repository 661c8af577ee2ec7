/*
 * Stores per-type notification on/off switches in SharedPreferences, keyed by each NotifyType's
 * string value. Reads pass true as the fallback, so a switch that was never saved counts as on.
 */
package com.samsung.android.voc.club.utils;

import com.samsung.android.voc.club.route.ClubController;

public class NotifySwitchManager {

    public static void switchNotify(NotifyType type, boolean switcher) {
        SharedPreferencesUtils.saveBoolean(ClubController.getContext(), type.getValue(), switcher);
    }

    public static boolean isNotifyOn(NotifyType type) {
        return SharedPreferencesUtils.getBoolean(ClubController.getContext(), type.getValue(), true);
    }

    /**
     * The values serve both as preference keys and as the push type and subType strings that
     * NotificationUtil matches, so renaming one changes which stored switch is read.
     */
    public enum NotifyType {
        NOTICE("notice"),
        COMMUNITY("message"),
        PRIMSG("private"),
        POST_REPLY("comment"),
        FRIEND_POST("friendpost"),
        FOLLOW("follow"),
        POST_EDITING("good"),
        PRAISED("praise"),
        ATUSER("atuser"),
        GET_HELP("gethelp")
        ;

        String value;

        NotifyType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

}
