/*
 * Sets up the app's Android notification channels and channel groups, and reports the user's block
 * settings for them to the server. initNotificationChannel builds one legacy group and channel on
 * API 26–27. On API 28 and later it removes those legacy entries and builds notice, get-help and
 * club groups with their channels; rewards channels are added or removed separately.
 * getChannelInfo is the single table from channel id to display-name resource, used both when
 * channels are created and when existing ones are renamed in updateNotificationChannel.
 * sendNotificationStatus takes the extras of a block-state change, turns the affected groups or
 * channels into a map of protocol keys to enabled flags, and sends any non-empty map as a
 * NOTIFICATION request.
 */
package com.samsung.android.voc.common.smp;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.api.ApiManagerImpl;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.HashMap;
import java.util.List;

public class NotificationChannelUtil {
    private static final String TAG = "NotificationChannelUtil";

    /**
     * Protocol keys are the names under which enabled flags are sent to the server; only the
     * message key is public.
     */
    public static final String PROTOCOL_KEY_NOTIFICATION_MESSAGE = "message";
    private static final String PROTOCOL_KEY_NOTIFICATION_FEEDBACK = "feedback";
    private static final String PROTOCOL_KEY_NOTIFICATION_NOTICE = "notice";
    private static final String PROTOCOL_KEY_NOTIFICATION_REPLY = "reply";
    private static final String PROTOCOL_KEY_NOTIFICATION_ATTENTION = "attention";
    private static final String PROTOCOL_KEY_NOTIFICATION_ADD = "add";
    private static final String PROTOCOL_KEY_NOTIFICATION_PRAISE = "praise";

    /**
     * Group ids shared by the create, delete and reporting code. The club group id is written as a
     * literal at each place it is used.
     */
    private static final String NOTIFICATION_GROUP_OF_NOTICE = "1000_SamsungMembers_group_notice";
    private static final String NOTIFICATION_GROUP_OF_GET_HELP = "3000_SamsungMembers_group_get_help";
    private static final String NOTIFICATION_GROUP_OF_REWARDS = "4000_SamsungMembers_group_rewards";

    /**
     * Notification channels exist only from API 26 (O).
     */
    static public boolean isSupportFeature() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * True only on API 26 and 27, where the single legacy group and channel are used instead of
     * the grouped layout built on API 28 and later.
     */
    static public boolean isOreoBinary() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1;
    }

    private static NotificationManager getNotificationManager() {
        // Looked up from the application context on each call; nothing is cached.
        return (NotificationManager) CommonData.getInstance().getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Below API 26 neither branch runs, so nothing is created. The rewards group is not made here;
     * createRewardsGroupAndChannels adds it.
     */
    private static void createGroups() {
        if (NotificationChannelUtil.isOreoBinary()) {
            NotificationChannelGroup group = new NotificationChannelGroup("SamsungMembers_group",
                    CommonData.getInstance().getAppContext().getString(R.string.notification_channel_group_name));
            NotificationChannelUtil.getNotificationManager().createNotificationChannelGroup(group);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            NotificationChannelGroup group = new NotificationChannelGroup(NOTIFICATION_GROUP_OF_NOTICE,
                    CommonData.getInstance().getAppContext().getString(R.string.notification_channel_group_notice));
            NotificationChannelUtil.getNotificationManager().createNotificationChannelGroup(group);

            group = new NotificationChannelGroup(NOTIFICATION_GROUP_OF_GET_HELP,
                    CommonData.getInstance().getAppContext().getString(R.string.notification_channel_group_get_help));
            NotificationChannelUtil.getNotificationManager().createNotificationChannelGroup(group);

            group = new NotificationChannelGroup("5000_SamsungMembers_group_club",
                    CommonData.getInstance().getAppContext().getString(R.string.notification_channel_group_club));
            NotificationChannelUtil.getNotificationManager().createNotificationChannelGroup(group);
        }
    }

    /**
     * Runs after createGroups in initNotificationChannel, so the group ids assigned here already
     * exist. Every id passed here has an entry in getChannelInfo; an id without one would make
     * createChannel skip it.
     */
    private static void createChannels() {
        if (NotificationChannelUtil.isOreoBinary()) {
            createChannel("SamsungMembers_group", "general_notifications",
                    NotificationManager.IMPORTANCE_DEFAULT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            createChannel(NOTIFICATION_GROUP_OF_NOTICE, "1000_SamsungMembers_channel_notice_notices",
                    NotificationManager.IMPORTANCE_DEFAULT);
            createChannel(NOTIFICATION_GROUP_OF_GET_HELP, "1000_SamsungMembers_channel_get_help_feedback",
                    NotificationManager.IMPORTANCE_DEFAULT);
            createChannel("5000_SamsungMembers_group_club", "1000_SamsungMembers_channel_club_private_message",
                    NotificationManager.IMPORTANCE_DEFAULT);
            createChannel("5000_SamsungMembers_group_club", "2000_SamsungMembers_channel_club_post_reply",
                    NotificationManager.IMPORTANCE_DEFAULT);
            createChannel("5000_SamsungMembers_group_club", "3000_SamsungMembers_channel_club_attention",
                    NotificationManager.IMPORTANCE_DEFAULT);
            createChannel("5000_SamsungMembers_group_club", "4000_SamsungMembers_channel_club_post_add",
                    NotificationManager.IMPORTANCE_DEFAULT);
            createChannel("5000_SamsungMembers_group_club", "5000_SamsungMembers_channel_club_praise",
                    NotificationManager.IMPORTANCE_DEFAULT);
        }
    }

    /**
     * Runs only on API 28 and later. Creates the rewards group first, then places its three
     * channels in it.
     */
    static void createRewardsGroupAndChannels() {
        if (isSupportFeature() && !isOreoBinary()) {
            NotificationChannelGroup group = new NotificationChannelGroup(NOTIFICATION_GROUP_OF_REWARDS,
                    CommonData.getInstance().getAppContext().getString(R.string.notification_channel_group_rewards));
            NotificationChannelUtil.getNotificationManager().createNotificationChannelGroup(group);

            createChannel(NOTIFICATION_GROUP_OF_REWARDS, "1000_SamsungMembers_channel_rewards_gift_points",
                    NotificationManager.IMPORTANCE_DEFAULT);
            createChannel(NOTIFICATION_GROUP_OF_REWARDS, "2000_SamsungMembers_channel_rewards_earned_points",
                    NotificationManager.IMPORTANCE_DEFAULT);
            createChannel(NOTIFICATION_GROUP_OF_REWARDS, "3000_SamsungMembers_channel_rewards_other_notifications",
                    NotificationManager.IMPORTANCE_DEFAULT);
        }
    }

    /**
     * Deletes the three rewards channels before their group, the reverse order of
     * createRewardsGroupAndChannels.
     */
    static void deleteRewardsGroupAndChannels() {
        if (isSupportFeature() && !isOreoBinary()) {
            deleteChannel("1000_SamsungMembers_channel_rewards_gift_points");
            deleteChannel("2000_SamsungMembers_channel_rewards_earned_points");
            deleteChannel("3000_SamsungMembers_channel_rewards_other_notifications");
            deleteChannelGroup(NOTIFICATION_GROUP_OF_REWARDS);
        }
    }

    /**
     * Does nothing below API 26. An id unknown to getChannelInfo is logged and no channel is
     * created. Badges are turned off for each channel created here.
     */
    private static void createChannel(String groupId, String channelId, int importance) {
        if (isSupportFeature()) {
            Pair<Integer, Integer> channelNameAndDescriptionId = getChannelInfo(channelId);
            if (channelNameAndDescriptionId == null) {
                SCareLog.e(TAG, "failed to create channel. channelId - " + channelId);
                return;
            }
            int channelNameResId = channelNameAndDescriptionId.first;
            int channelDescriptionResId = channelNameAndDescriptionId.second;
            Context context = CommonData.getInstance().getAppContext();

            NotificationChannel channel = new NotificationChannel(channelId, context.getString(channelNameResId), importance);
            channel.setShowBadge(false);
            channel.setGroup(groupId);
            // getChannelInfo returns -1 as the description for every id it knows, so this sets a
            // null description.
            channel.setDescription(channelDescriptionResId == -1 ? null : context.getString(channelDescriptionResId));
            getNotificationManager().createNotificationChannel(channel);
        }
    }

    /**
     * Re-applies the current name resource to each channel the app already has, by passing the
     * channel back to createNotificationChannel, which for an existing id updates its name and
     * description. Ids getChannelInfo doesn't list, such as DUMPUPLOAD, are skipped unchanged.
     */
    static public void updateNotificationChannel() {
        if (NotificationChannelUtil.isSupportFeature()) {
            SCareLog.i(TAG, "updateNotificationChannel");
            List<NotificationChannel> channelList = getNotificationManager().getNotificationChannels();
            // Guards against a null list; an empty list just skips the loop.
            if (channelList == null) {
                return;
            }

            Context context = CommonData.getInstance().getAppContext();

            for (NotificationChannel channel : channelList) {
                String channelId = channel.getId();
                SCareLog.d(TAG, "channelId - " + channelId);
                Pair<Integer, Integer> channelNameAndDescriptionId = getChannelInfo(channelId);
                if (channelNameAndDescriptionId == null) {
                    continue;
                }

                channel.setName(context.getString(channelNameAndDescriptionId.first));
                // The description is left as it is when no description resource exists, which is
                // true for every entry in getChannelInfo.
                if (channelNameAndDescriptionId.second != -1) {
                    channel.setDescription(context.getString(channelNameAndDescriptionId.second));
                }
                getNotificationManager().createNotificationChannel(channel);
            }
        }
    }

    /**
     * Returns a pair of name resource and description resource, with -1 as the description in all
     * cases, or null when the id is not listed. For the notice channel, the name is the _jpn
     * variant when SecUtilityWrapper.isJPDevice() is true, and the plain notice name otherwise.
     */
    private static Pair<Integer, Integer> getChannelInfo(String channelId) {
        int channelNameResId = -1;
        int channelDescriptionResId = -1;

        if ("general_notifications".equals(channelId)) {
            channelNameResId = R.string.notification_channel_notifications;
        } else if ("1000_SamsungMembers_channel_notice_notices".equals(channelId)) {
            channelNameResId = SecUtilityWrapper.isJPDevice() ? R.string.notification_channel_notices_notice_jpn : R.string.notification_channel_notices_notice;
        } else if ("1000_SamsungMembers_channel_get_help_feedback".equals(channelId)) {
            channelNameResId = R.string.notification_channel_get_help_feedback;
        } else if ("1000_SamsungMembers_channel_rewards_gift_points".equals(channelId)) {
            channelNameResId = R.string.notification_channel_rewards_gift_points;
        } else if ("2000_SamsungMembers_channel_rewards_earned_points".equals(channelId)) {
            channelNameResId = R.string.notification_channel_rewards_earned_points;
        } else if ("1000_SamsungMembers_channel_club_private_message".equals(channelId)) {
            channelNameResId = R.string.notification_channel_club_private_message;
        } else if ("2000_SamsungMembers_channel_club_post_reply".equals(channelId)) {
            channelNameResId = R.string.notification_channel_club_post_reply;
        } else if ("3000_SamsungMembers_channel_club_attention".equals(channelId)) {
            channelNameResId = R.string.notification_channel_club_attention;
        } else if ("4000_SamsungMembers_channel_club_post_add".equals(channelId)) {
            channelNameResId = R.string.notification_channel_club_post_add;
        } else if ("5000_SamsungMembers_channel_club_praise".equals(channelId)) {
            channelNameResId = R.string.notification_channel_club_praise;
        } else if ("3000_SamsungMembers_channel_rewards_other_notifications".equals(channelId)) {
            channelNameResId = R.string.notification_channel_rewards_other_notifications;
        }

        // -1 works as "not found" because it is the initial value and an Android resource id is
        // never -1.
        if (channelNameResId != -1) {
            return Pair.create(channelNameResId, channelDescriptionResId);
        }

        return null;
    }

    /**
     * On API 28 and later, the legacy API 26–27 channel and group and the DUMPUPLOAD channel are
     * deleted before the new layout is created, so only the grouped layout remains on those
     * levels.
     */
    public static void initNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            deleteChannel("general_notifications");
            deleteChannelGroup("SamsungMembers_group");
            deleteChannel("DUMPUPLOAD");
        }

        createGroups();
        createChannels();
    }

    /**
     * No API-level check here; every caller has already checked for API 26 or 28.
     */
    private static void deleteChannel(String channelId) {
        getNotificationManager().deleteNotificationChannel(channelId);
    }

    private static void deleteChannelGroup(String groupId) {
        getNotificationManager().deleteNotificationChannelGroup(groupId);
    }

    /**
     * Expects the extras of a block-state change. If neither a group id nor a channel id is
     * present, the change is app-wide; a group id means a group change; otherwise it is a channel
     * change. Below API 28 it returns at once.
     */
    public static void sendNotificationStatus(Bundle extras) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }

        if (extras == null) {
            SCareLog.i(TAG, "bundle is null");
            return;
        }

        String groupId = extras.getString(NotificationManager.EXTRA_NOTIFICATION_CHANNEL_GROUP_ID, null);
        String channelId = extras.getString(NotificationManager.EXTRA_NOTIFICATION_CHANNEL_ID, null);
        // A missing blocked flag defaults to false, so the change is treated as an unblock.
        boolean blockedStatus = extras.getBoolean(NotificationManager.EXTRA_BLOCKED_STATE, false);
        HashMap<String, Boolean> parameters = new HashMap<>();
        if (groupId == null && channelId == null) {
            SCareLog.d(TAG, "app blocked changed, blockedStatus : " + blockedStatus);
            // Blocking the app reports every known key as disabled without reading channel state;
            // the rewards group adds nothing.
            if (blockedStatus) {
                parameters.putAll(getParametersForNotificationGroup(NOTIFICATION_GROUP_OF_NOTICE, false));
                parameters.putAll(getParametersForNotificationGroup(NOTIFICATION_GROUP_OF_GET_HELP, false));
                parameters.putAll(getParametersForNotificationGroup(NOTIFICATION_GROUP_OF_REWARDS, false));
                parameters.putAll(getParametersForNotificationGroup("5000_SamsungMembers_group_club", false));
            } else {
                if (isSubscriptionGroup(NOTIFICATION_GROUP_OF_NOTICE)) {
                    parameters.putAll(restoreChannelsSubscription(NOTIFICATION_GROUP_OF_NOTICE));
                }

                if (isSubscriptionGroup(NOTIFICATION_GROUP_OF_GET_HELP)) {
                    parameters.putAll(restoreChannelsSubscription(NOTIFICATION_GROUP_OF_GET_HELP));
                }

                if (isSubscriptionGroup(NOTIFICATION_GROUP_OF_REWARDS)) {
                    parameters.putAll(restoreChannelsSubscription(NOTIFICATION_GROUP_OF_REWARDS));
                }

                if (isSubscriptionGroup("5000_SamsungMembers_group_club")) {
                    parameters.putAll(restoreChannelsSubscription("5000_SamsungMembers_group_club"));
                }
            }

        } else if (groupId != null) {
            SCareLog.d(TAG, "group(" + groupId + ") blocked changed, blockedStatus : " + blockedStatus);
            if (blockedStatus) {
                parameters.putAll(getParametersForNotificationGroup(groupId, false));
            } else {
                parameters.putAll(restoreChannelsSubscription(groupId));
            }
        } else {
            SCareLog.d(TAG, "channel(" + channelId + ") blocked changed, blockedStatus : " + blockedStatus);
            // The channel flag is the inverse of blocked. For example, blocking the club reply
            // channel yields {reply=false}.
            parameters.putAll(getParametersForNotificationChannel(channelId, !blockedStatus));
        }

        // Rewards-only or unknown ids give an empty map, and then no request is sent.
        if (!parameters.isEmpty()) {
            sendToServer(parameters);
        }
    }

    /**
     * A group that does not exist counts as not subscribed.
     */
    private static boolean isSubscriptionGroup(String groupId) {
        NotificationChannelGroup group = getNotificationManager().getNotificationChannelGroup(groupId);
        if (group == null) {
            return false;
        }
        return !group.isBlocked();
    }

    /**
     * A channel counts as subscribed unless its importance is IMPORTANCE_NONE; a channel that does
     * not exist counts as not subscribed.
     */
    private static boolean isSubscriptionChannel(String channelId) {
        NotificationChannel channel = getNotificationManager().getNotificationChannel(channelId);
        if (channel == null) {
            return false;
        }

        return channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }

    /**
     * Rebuilds the flags for one group from live settings. Notice and get-help each read their
     * single channel. The club group reports only the message key, taken from the group's blocked
     * state rather than from any club channel. Rewards and unknown ids give an empty map.
     */
    private static HashMap restoreChannelsSubscription(String groupId) {
        HashMap<String, Boolean> parameters = new HashMap();

        if (TextUtils.isEmpty(groupId)) {
            return parameters;
        }

        switch (groupId) {
            case NOTIFICATION_GROUP_OF_NOTICE:
                parameters.putAll(getParametersForNotificationChannel(
                       "1000_SamsungMembers_channel_notice_notices",
                       isSubscriptionChannel("1000_SamsungMembers_channel_notice_notices")));
                break;
            case NOTIFICATION_GROUP_OF_GET_HELP:
                parameters.putAll(getParametersForNotificationChannel(
                        "1000_SamsungMembers_channel_get_help_feedback",
                        isSubscriptionChannel("1000_SamsungMembers_channel_get_help_feedback")));
                break;
            case NOTIFICATION_GROUP_OF_REWARDS:
                SCareLog.i(TAG, "doesn't decide to support rewards");
                break;
            case "5000_SamsungMembers_group_club":
                String clubGroupKey = NotificationChannelUtil.PROTOCOL_KEY_NOTIFICATION_MESSAGE;
                parameters.put(clubGroupKey, isSubscriptionGroup("5000_SamsungMembers_group_club"));
                break;
            default:
                break;
        }

        return parameters;
    }

    /**
     * Uses the same key layout as restoreChannelsSubscription, but gives every key the passed
     * isEnabled value instead of live state. For example, club with false yields {message=false},
     * and notice with false yields {notice=false}.
     */
    private static HashMap getParametersForNotificationGroup(String groupId, boolean isEnabled) {
        HashMap<String, Boolean> parameters = new HashMap();

        if (TextUtils.isEmpty(groupId)) {
            SCareLog.e(TAG, "groupId is empty");
            return parameters;
        }

        switch (groupId) {
            case NOTIFICATION_GROUP_OF_NOTICE:
                parameters.putAll(getParametersForNotificationChannel("1000_SamsungMembers_channel_notice_notices", isEnabled));
                break;
            case NOTIFICATION_GROUP_OF_GET_HELP:
                parameters.putAll(getParametersForNotificationChannel("1000_SamsungMembers_channel_get_help_feedback", isEnabled));
                break;
            case NOTIFICATION_GROUP_OF_REWARDS:
                SCareLog.i(TAG, "doesn't decide to support rewards");
                break;
            case "5000_SamsungMembers_group_club":
                String clubGroupKey = NotificationChannelUtil.PROTOCOL_KEY_NOTIFICATION_MESSAGE;
                parameters.put(clubGroupKey, isEnabled);
                break;
            default:
                break;
        }

        return parameters;
    }

    /**
     * Maps a channel id to its protocol key and pairs the key with isEnabled. The three rewards
     * channels and unknown ids map to no key, which gives an empty map.
     */
    private static HashMap getParametersForNotificationChannel(String channelId, boolean isEnabled) {
        HashMap<String, Boolean> parameters = new HashMap();

        if (TextUtils.isEmpty(channelId)) {
            SCareLog.e(TAG, "channelId is empty");
            return parameters;
        }

        String key = null;
        switch (channelId) {
            case "1000_SamsungMembers_channel_notice_notices":
                key = PROTOCOL_KEY_NOTIFICATION_NOTICE;
                break;
            case "1000_SamsungMembers_channel_get_help_feedback":
                key = NotificationChannelUtil.PROTOCOL_KEY_NOTIFICATION_FEEDBACK;
                break;
            case "2000_SamsungMembers_channel_club_post_reply":
                key = PROTOCOL_KEY_NOTIFICATION_REPLY;
                break;
            case "3000_SamsungMembers_channel_club_attention":
                key = PROTOCOL_KEY_NOTIFICATION_ATTENTION;
                break;
            case "4000_SamsungMembers_channel_club_post_add":
                key = PROTOCOL_KEY_NOTIFICATION_ADD;
                break;
            case "5000_SamsungMembers_channel_club_praise":
                key = PROTOCOL_KEY_NOTIFICATION_PRAISE;
                break;
            case "1000_SamsungMembers_channel_club_private_message":
                key = NotificationChannelUtil.PROTOCOL_KEY_NOTIFICATION_MESSAGE;
                break;
            case "1000_SamsungMembers_channel_rewards_gift_points":
            case "2000_SamsungMembers_channel_rewards_earned_points":
            case "3000_SamsungMembers_channel_rewards_other_notifications":
                SCareLog.i(TAG, "doesn't decide to support rewards");
                break;
            default:
                break;
        }

        if (key != null) {
            parameters.put(key, isEnabled);
        }

        return parameters;
    }

    /**
     * Passes the map as the parameters of a VocEngine NOTIFICATION request, with null as the first
     * argument to request.
     */
    private static void sendToServer(HashMap hashMap) {
        if (hashMap == null) {
            SCareLog.i(TAG, "hashMap is null");
            return;
        }

        ApiManagerImpl.getInstance().request(null, VocEngine.RequestType.NOTIFICATION, hashMap);
    }
}
