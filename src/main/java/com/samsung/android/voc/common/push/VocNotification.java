/*
 * Per-group notification switches, saved in the default shared preferences, and a request that
 * reports them all to the server. Each group maps a preference key to a server field and a
 * notification channel; every group here uses the same channel. sendToServer reads each group's
 * current switch and sends it as a string, but only with a network connection and when Get Help is
 * supported.
 */
package com.samsung.android.voc.common.push;

import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.samsung.android.voc.common.api.ApiManagerImpl;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.common.smp.SmpManager;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.common.util.NetworkUtils;

import java.util.HashMap;

public final class VocNotification {
    public enum Group {
        NOTICE("notice", "notice", "general_notifications"),
        FEEDBACK("feedback", "feedback", "general_notifications"),
        COMMUNITY("community", "community", "general_notifications"),
        MARKETING("marketing", "marketing", "general_notifications"),
        ANALYTICS("analytics", "analytics", "general_notifications"),
        /**
         * CLUB stores its switch under the key message, while its server field is club.
         */
        CLUB("message", "club", "general_notifications");

        final String prefKey;
        final String serverField;
        final String channelId;

        Group(String prefKey, String serverField, String channelId) {
            this.prefKey = prefKey;
            this.serverField = serverField;
            this.channelId = channelId;
        }

        public String getChannelId() {
            return channelId;
        }

        /**
         * A switch that was never set reads as enabled.
         */
        public final boolean isEnable() {
            return PreferenceManager.getDefaultSharedPreferences(BaseApplication.Companion.getInstance()).getBoolean(prefKey, true);
        }

        public final void setEnable(boolean enable) {
            // The preference is saved asynchronously before any other step, so it is kept even
            // when Get Help support is off.
            PreferenceManager.getDefaultSharedPreferences(BaseApplication.Companion.getInstance()).edit().putBoolean(prefKey, enable).apply();

            if (!ConfigUtils.isSupportGetHelp()) {
                return;
            }

            // SMP push mkt agreement sync.
            if (MARKETING.prefKey.equals(prefKey)) {
                SmpManager.getInstance().setMktPushAgreement(enable, true);
            }
        }
    }

    public static void sendToServer(final VocEngine.IListener listener) {
        // Returns with no callback to the listener when offline or when Get Help is not supported.
        if (!NetworkUtils.isNetworkAvailable(CommonData.getInstance().getAppContext())) {
            return;
        }

        if (!ConfigUtils.isSupportGetHelp()) {
            return;
        }

        final HashMap<String, Object> map = new HashMap<>();
        for (Group group : Group.values()) {
            if (!TextUtils.isEmpty(group.serverField)) {
                // Values are sent as the strings true or false; for example, notice maps to true
                // when that switch was never turned off.
                map.put(group.serverField, Boolean.toString(group.isEnable()));
            }
        }

        ApiManagerImpl.getInstance().request(listener, VocEngine.RequestType.NOTIFICATION, map);
    }
}
