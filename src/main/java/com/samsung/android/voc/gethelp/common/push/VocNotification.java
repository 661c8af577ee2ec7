/*
 * Keeps per-category notification switches in default shared preferences and reports them to the
 * server. Each Group constant ties a preference key to a server field name and a notification
 * channel. sendToServer reads every switch and sends them all in one NOTIFICATION request.
 * setEnable stores a switch and, for marketing only, also updates the push agreement.
 */
package com.samsung.android.voc.gethelp.common.push;

import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.common.util.NetworkUtils;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.gethelp.common.smp.SmpManager;

import java.util.HashMap;
import java.util.Map;

public final class VocNotification {
    public static void sendToServer(VocEngine.IListener listener) {
        // Returns without calling the listener when offline or when get help is unsupported, so
        // the caller gets no callback in those cases.
        if (!NetworkUtils.isNetworkAvailable(CommonData.getInstance().getAppContext())) {
            return;
        }
        if (!ConfigUtils.isSupportGetHelp()) {
            return;
        }

        Map<String, String> nodeMap = new HashMap<>();
        for (Group g : Group.values()) {
            if (!TextUtils.isEmpty(g.serverField)) {
                // Values are the strings "true" or "false", keyed by server field. For example,
                // CLUB sends under "club" the value stored under the "message" preference.
                nodeMap.put(g.serverField, Boolean.toString(g.isEnable()));
            }
        }
        ApiManagerImpl.getInstance().request(listener, VocEngine.RequestType.NOTIFICATION, nodeMap);
    }

    public enum Group {
        NOTICE("notice", "notice", "general_notifications"),
        FEEDBACK("feedback", "feedback", "general_notifications"),
        COMMUNITY("community", "community", "general_notifications"),
        MARKETING("marketing", "marketing", "general_notifications"),
        ANALYTICS("analytics", "analytics", "general_notifications"),
        CLUB("message", "club", "general_notifications");

        final String prefKey;
        final String serverField;
        final String channelId;

        Group(String prefKey, String serverField, String channelId) {
            this.prefKey = prefKey;
            this.serverField = serverField;
            this.channelId = channelId;
        }

        public final boolean isEnable() {
            // A switch that was never written reads as enabled.
            return PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext()).getBoolean(
                    prefKey, true);
        }

        public final void setEnable(boolean enable) {
            // The preference is saved even when get help is unsupported; only the marketing
            // agreement update below is skipped. apply writes in the background.
            PreferenceManager.getDefaultSharedPreferences(ContextProvider.getApplicationContext()).edit().putBoolean(prefKey, enable).apply();
            if (!ConfigUtils.isSupportGetHelp()) {
                return;
            }

            if ("marketing".equals(prefKey)) {
                SmpManager.getInstance().setMktPushAgreement(enable, true);
            }
        }

        public String getChannelId() {
            return channelId;
        }
    }
}
