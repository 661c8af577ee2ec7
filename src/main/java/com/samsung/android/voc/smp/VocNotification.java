/*
 * Holds the per-group notification switches kept in NotificationPrefs and pushes them to the
 * server. Each Group maps a preference key, a server field and a channel id, and may name the
 * preference of a main switch that must also be on. isEnable combines the two values.
 * sendNotificationSettings sends the combined value of every group that has a server field.
 */
package com.samsung.android.voc.smp;

import android.text.TextUtils;

import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.libnetwork.network.vocengine.request.RequestType;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiProvider;
import unnamed.NotificationPrefs;
import unnamed.SettingsSync;

public abstract class VocNotification {

    public enum Group {
        BETA_NOTICE("notice", "notice", "general_notifications"),
        COMMUNITY("community", "community", "general_notifications"),
        LIKES("likes", "likes", "general_notifications", "explore"),
        COMMENTS("comments", "comments", "general_notifications", "explore"),
        ACHIEVEMENTS("achievements", "achievements", "general_notifications", "explore"),
        FOLLOWERS("followers", "followers", "general_notifications", "explore"),
        MESSAGES("messages", "", "general_notifications", "explore"),
        PENUP_POST("penup", "", "general_notifications", "explore"),
        FEEDBACK("feedback", "feedback", "general_notifications", "get_help"),
        BOOK_APPOINTMENT("bookAppointment", "", "general_notifications", "get_help"),
        CALLBACK_REQUEST("callbackRequest", "", "general_notifications", "get_help"),
        PRODUCT_REGISTRATION("productRegistration", "", "general_notifications", "get_help"),
        MAIN_EXPLORE("explore", "", ""),
        MAIN_GET_HELP("get_help", "", "")
        ;

        // <key string>
        final String prefKey;
        // server item. do not change!!
        final String serverField;
        // local channel id
        final String channelId;
        /**
         * Preference key of the main switch gating this group, or null when the group stands
         * alone. LIKES through FOLLOWERS point at MAIN_EXPLORE's key, and FEEDBACK through
         * PRODUCT_REGISTRATION point at MAIN_GET_HELP's.
         */
        final String mainKey;

        Group(String prefKey, String serverField, String channelId) {
            this(prefKey, serverField, channelId, null);
        }

        Group(String prefKey, String serverField, String channelId, String mainKey) {
            this.prefKey = prefKey;
            this.serverField = serverField;
            this.channelId = channelId;
            this.mainKey = mainKey;
        }

        public String getChannelId() {
            return channelId;
        }

        public boolean getRealValue() {
            // Unset preferences default to true, so groups start enabled.
            return NotificationPrefs.getPreferences().getBoolean(prefKey, true);
        }

        public boolean isEnable() {
            if (TextUtils.isEmpty(mainKey)) {
                return getRealValue();
            } else {
                final boolean mainValue = NotificationPrefs.getPreferences().getBoolean(mainKey, true);
                // For example, LIKES is on only when both "explore" and "likes" are true, so
                // turning MAIN_EXPLORE off disables it without touching its own preference.
                return mainValue && getRealValue();
            }
        }

        public final void setEnable(boolean enable) {
            // Writes only this group's own key, and apply saves asynchronously.
            NotificationPrefs.getPreferences().edit().putBoolean(prefKey, enable).apply();
        }
    }

    public static void sendNotificationSettings(VocEngine.VocEngineListener resultListener) {
        // When syncing is not allowed, the method returns without calling the listener.
        if (!SettingsSync.isAllowed())
            return;

        Map<String, Object> parameters = new HashMap<>();
        for (Group group : Group.values()) {
            // Groups with an empty server field, such as MESSAGES or the two main switches, are
            // kept local.
            if (TextUtils.isEmpty(group.serverField))
                continue;

            // Values are sent as the strings "true" or "false" and reflect the main switch as
            // well, not the raw preference.
            parameters.put(group.serverField, Boolean.toString(group.isEnable()));
        }

        ApiProvider.getApi().request(resultListener, RequestType.NOTIFICATION, parameters);
    }
}
