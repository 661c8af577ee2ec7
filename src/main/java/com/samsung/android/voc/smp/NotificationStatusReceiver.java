/*
 * Reacts to push-notification actions and to the system's notification block-state broadcasts. On
 * its first broadcast, it lazily fetches a PushHandler from the application component. A delete
 * action and each block-state change are passed to that handler. A block-state change also logs an
 * analytics event, then builds a map of notification settings from the group or channel that
 * changed and sends it as a NOTIFICATION request. A select action is handled only on API levels
 * below 31.
 */
package com.samsung.android.voc.smp;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.text.TextUtils;

import com.samsung.android.voc.libnetwork.network.vocengine.request.RequestType;

import java.util.HashMap;

import unnamed.AnalyticsLogger;
import unnamed.ApiManager;
import unnamed.ApiManagerImpl;
import unnamed.ApiProvider;
import unnamed.ApplicationComponent;
import unnamed.ApplicationComponentImpl;
import unnamed.ComponentHolder;
import unnamed.Logger;
import unnamed.PushHandler;
import unnamed.PushNotificationHandler;

public class NotificationStatusReceiver extends BroadcastReceiver {

	/**
	 * Set only after pushHandler is assigned; being volatile lets the unlocked fast-path check see
	 * the handler that was assigned.
	 */
	public volatile boolean initialized = false;
	public final Object lock = new Object();

	public PushHandler pushHandler;

	/**
	 * Double-checked locking: the unlocked check skips the lock once set up, and the second check
	 * under the lock stops two concurrent broadcasts from both fetching the handler. The intent
	 * parameter is not used.
	 */
	public final void ensureInitialized(Context context, Intent intent) {
		if (initialized) return;
		synchronized (lock) {
			if (!initialized) {
				ApplicationComponentImpl holder = (ApplicationComponentImpl) (ApplicationComponent) ComponentHolder.getComponent(context);
				pushHandler = (PushHandler) holder.pushHandlerProvider.get();
				initialized = true;
			}
		}
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Runs before the null check, so even a null intent triggers setup.
		ensureInitialized(context, intent);
		if (intent == null) return;
		String action = intent.getAction();
		Logger.info("action : " + action);
		if ("com.samsung.android.voc.push.RECEIVE_DELETE".equals(action)) {
			// Delete actions pass -1 to the handler; block-state changes below pass 0.
			pushHandler.handle(-1, context);
		} else if (NotificationManager.ACTION_APP_BLOCK_STATE_CHANGED.equals(action)
						|| NotificationManager.ACTION_NOTIFICATION_CHANNEL_GROUP_BLOCK_STATE_CHANGED.equals(action)
						|| NotificationManager.ACTION_NOTIFICATION_CHANNEL_BLOCK_STATE_CHANGED.equals(action)) {
			pushHandler.handle(0, context);

			// Analytics event for the changed app, group or channel
			BaseBundle extras = intent.getExtras();
			if (extras == null) {
				Logger.info("bundle is null");
			} else {
				String groupId = extras.getString(NotificationManager.EXTRA_NOTIFICATION_CHANNEL_GROUP_ID, null);
				String channelId = extras.getString(NotificationManager.EXTRA_NOTIFICATION_CHANNEL_ID, null);
				boolean blocked = extras.getBoolean(NotificationManager.EXTRA_BLOCKED_STATE, false);
				String eventId;
				// Neither id present means the whole app's block state changed. A group id takes
				// precedence over a channel id, and unknown ids leave eventId null so no event is
				// logged.
				if (groupId == null && channelId == null) {
					eventId = "EBS384";
				} else if (groupId != null) {
					if (groupId.equals("3001_SamsungMembers_group_get_help")) {
						eventId = "EBS398";
					} else if (groupId.equals("2000_SamsungMembers_group_explore")) {
						eventId = "EBS385";
					} else {
						eventId = null;
					}
				} else {
					// This is reached only when groupId is null, and channelId must then be
					// non-null, so the switch cannot fail on a null string.
					switch (channelId) {
						case "1001_SamsungMembers_channel_get_help_feedback":
							eventId = "EBS35";
							break;
						case "6000_SamsungMembers_channel_explore_uploaded_penup_post":
							eventId = "EBS3933";
							break;
						case "3000_SamsungMembers_channel_explore_achievements":
							eventId = "EBS389";
							break;
						case "5000_SamsungMembers_channel_explore_messages":
							eventId = "EBS390";
							break;
						case "3000_SamsungMembers_channel_other_start_casting_or_recording":
							eventId = "EBS399";
							break;
						case "1000_SamsungMembers_channel_explore_likes":
							eventId = "EBS386";
							break;
						case "5000_SamsungMembers_channel_other_featured_contents":
							eventId = "EBS51";
							break;
						case "5001_SamsungMembers_channel_get_help_diagnostics_reminder":
							eventId = "EBS39";
							break;
						case "4000_SamsungMembers_channel_explore_followers":
							eventId = "EBS388";
							break;
						case "7000_SamsungMembers_channel_other_stamp_reminder":
							eventId = "EBS56";
							break;
						case "6000_SamsungMembers_channel_other_beta_program":
							eventId = "EBS397";
							break;
						case "4000_SamsungMembers_channel_other_coupons_reminder":
							eventId = "EBS50";
							break;
						case "2000_SamsungMembers_channel_explore_comments":
							eventId = "EBS387";
							break;
						default:
							eventId = null;
							break;
					}
				}
				if (eventId != null) {
					// The detail is "OFF" when the item became blocked and "ON" when it was
					// unblocked.
					AnalyticsLogger.logEventWithDetail("SBS42", eventId, blocked ? "OFF" : "ON", true, 16);
				}
			}

			// Send the changed notification settings to the server
			BaseBundle serverExtras = intent.getExtras();
			// Without extras there is nothing to send, so the method returns here, after the
			// handler call and the analytics step.
			if (serverExtras == null) {
				Logger.info("bundle is null");
				return;
			}
			String groupId = serverExtras.getString(NotificationManager.EXTRA_NOTIFICATION_CHANNEL_GROUP_ID, null);
			String channelId = serverExtras.getString(NotificationManager.EXTRA_NOTIFICATION_CHANNEL_ID, null);
			boolean blocked = serverExtras.getBoolean(NotificationManager.EXTRA_BLOCKED_STATE, false);
			HashMap settings = new HashMap<>();
			if (groupId == null && channelId == null) {
				Logger.debug("app blocked changed, blockedStatus : " + blocked);
				// When the whole app is blocked, disabled settings for all three groups are
				// merged. When it is unblocked, each group contributes its settings only if it is
				// enabled. For example, if only the explore group is enabled, the map holds only
				// the explore entries, and if none are enabled it stays empty and no request is
				// sent.
				if (blocked) {
					settings.putAll(ComponentHolder.getDisabledGroupSettings("2000_SamsungMembers_group_explore"));
					settings.putAll(ComponentHolder.getDisabledGroupSettings("3001_SamsungMembers_group_get_help"));
					settings.putAll(ComponentHolder.getDisabledGroupSettings("4000_SamsungMembers_group_rewards"));
				} else {
					if (ComponentHolder.isGroupEnabled("2000_SamsungMembers_group_explore")) {
						settings.putAll(ComponentHolder.getGroupSettings("2000_SamsungMembers_group_explore"));
					}
					if (ComponentHolder.isGroupEnabled("3001_SamsungMembers_group_get_help")) {
						settings.putAll(ComponentHolder.getGroupSettings("3001_SamsungMembers_group_get_help"));
					}
					if (ComponentHolder.isGroupEnabled("4000_SamsungMembers_group_rewards")) {
						settings.putAll(ComponentHolder.getGroupSettings("4000_SamsungMembers_group_rewards"));
					}
				}
			} else if (groupId != null) {
				Logger.debug("group(" + groupId + ") blocked changed, blockedStatus : " + blocked);
				// A group change forwards the group id as given. Whatever map ComponentHolder
				// returns for it is merged in.
				if (blocked) {
					settings.putAll(ComponentHolder.getDisabledGroupSettings(groupId));
				} else {
					settings.putAll(ComponentHolder.getGroupSettings(groupId));
				}
			} else {
				Logger.debug("channel(" + channelId + ") blocked changed, blockedStatus : " + blocked);
				// A channel setting holds the opposite of the blocked flag.
				boolean enabled = !blocked;
				HashMap channelSettings = new HashMap<>();
				// A channel id can only be non-null here, so this catches an empty id. It logs an
				// error and leaves the map empty.
				if (TextUtils.isEmpty(channelId)) {
					Logger.error("channelId is empty");
				} else {
					String settingKey;
					// Only these five channels map to a server setting key. For example, blocking
					// the likes channel yields {"likes": false}, while any other channel adds
					// nothing.
					switch (channelId) {
						case "1001_SamsungMembers_channel_get_help_feedback":
							settingKey = "feedback";
							break;
						case "3000_SamsungMembers_channel_explore_achievements":
							settingKey = "achievements";
							break;
						case "1000_SamsungMembers_channel_explore_likes":
							settingKey = "likes";
							break;
						case "4000_SamsungMembers_channel_explore_followers":
							settingKey = "followers";
							break;
						case "2000_SamsungMembers_channel_explore_comments":
							settingKey = "comments";
							break;
						default:
							settingKey = null;
							break;
					}
					if (settingKey != null) {
						channelSettings.put(settingKey, enabled);
					}
				}
				settings.putAll(channelSettings);
			}
			// The request is sent only when at least one setting was collected, so an unmapped
			// channel or an empty result causes no network call.
			if (!settings.isEmpty()) {
				ApiManager apiManager = ApiProvider.getApiManager();
				RequestType type = RequestType.NOTIFICATION;
				((ApiManagerImpl) apiManager).request(null, type, settings, false);
			}
		} else if ("com.samsung.android.voc.push.RECEIVE_SELECT".equals(action)) {
			// Selection is handled by this receiver only below API 31
			if (Build.VERSION.SDK_INT < 31) {
				// From API 31 on, this receiver ignores the select action and does nothing with
				// it.
				PushNotificationHandler.handleSelect(context, intent);
			}
		}
	}
}
