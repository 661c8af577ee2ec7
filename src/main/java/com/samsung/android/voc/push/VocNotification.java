/*
 * Maps push type names to notification title resources and to groups, whose on/off switches live
 * in the default SharedPreferences under each group's prefKey and default to on. Type.isEnable
 * defers to its group, so switching a group off silences all of its types at once. sendToServer
 * reports each group's current state to the server as a "true" or "false" string, and only when
 * the network is available.
 */
package com.samsung.android.voc.push;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.samsung.android.voc.Utility;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.engine.VocEngine;

import java.util.HashMap;

/**
 * Notification Type & Group Information.
 */

public final class VocNotification {
	/**
	 * Each type carries the name matched against a message's "type" field, a title string resource
	 * and its group. Several types share the same title resource.
	 */
	public enum Type {
		QNA("qna", 2131362924, Group.FEEDBACK),
		ERROR("error", 2131362364, Group.FEEDBACK),
		SUGGESTION("suggestion", 2131363160, Group.FEEDBACK),
		INTERNAL_VOC("intlvoc", 2131362479, Group.FEEDBACK),
		NOTICE("notice", 2131362619, Group.NOTICE),
		BETA_NOTICE("betanoti", 2131362619, Group.NOTICE),
		BETA("beta", 2131362068, Group.NOTICE),
		RETAIL("retail", 2131363027, Group.FEEDBACK),
		LOYALTY("loyalty", 2131362924, Group.MARKETING),
		COMMUNITY("community", 2131362924, Group.COMMUNITY);

		private final String typeName;
		@StringRes
		private final int notiTitleRes;
		private final Group group;

		Type(String typeName, @StringRes int notiTitleRes, Group group) {
			this.typeName = typeName;
			this.notiTitleRes = notiTitleRes;
			this.group = group;
		}

		public boolean isEnable() {
			return group.isEnable();
		}

		/**
		 * Matching is exact and case-sensitive. A null or unknown name matches nothing and returns
		 * null.
		 */
		public static Type getType(String typeName) {
			for (Type type : Type.values()) {
				if (type.typeName.equals(typeName)) {
					return type;
				}
			}
			return null;
		}

		@StringRes
		public int getNotiTitleRes() {
			return notiTitleRes;
		}

		public Group getGroup() {
			return group;
		}
	}

	/**
	 * Does nothing when no network is available. The listener may be null and is passed through to
	 * ApiManager unchanged.
	 */
	public static void sendToServer(@Nullable VocEngine.IListener listener) {
		if (Utility.isNetworkAvailable()) {
			HashMap<String, Object> paramMap = new HashMap<>(4);
			for (VocNotification.Group group : Group.values()) {
				paramMap.put(group.serverField, Boolean.toString(group.isEnable()));
			}

			ApiManager.getInstance().request(listener, VocEngine.RequestType.NOTIFICATION, paramMap);
		}
	}

	@SuppressWarnings("WeakerAccess")
	public enum Group {
		/**
		 * All four groups share the same channel id, so every notification group posts to one
		 * channel.
		 */
		NOTICE("notice", "notice", "general_notifications"),
		FEEDBACK("feedback", "feedback", "general_notifications"),
        COMMUNITY("community", "community", "general_notifications"),
        MARKETING("marketing", "marketing", "general_notifications");

		final String prefKey;
		final String serverField;
		final String channelId;

		Group(String prefKey, String serverField, String channelId) {
			this.prefKey = prefKey;
			this.serverField = serverField;
			this.channelId = channelId;
		}

		public final boolean isEnable() {
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
			return pref.getBoolean(prefKey, true);
		}

		/**
		 * Saving the marketing group's value also passes it to PpmtWrapper as the marketing push
		 * agreement.
		 */
		public final void setEnable(boolean enabled) {
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
			pref.edit().putBoolean(prefKey, enabled).apply();

			if ("marketing".equals(prefKey)) {
				PpmtWrapper.setMktPushAgreement(enabled);
			}
		}

		public String getChannelId() {
			return channelId;
		}
	}
}
