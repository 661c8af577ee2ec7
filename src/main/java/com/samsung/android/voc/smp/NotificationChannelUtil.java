/*
 * Registers, relabels and removes the app's Android notification channels and channel groups, and
 * reports block changes of channels or groups to the server. The create and delete helpers share
 * one pattern: check the feature gates, then call createChannel or deleteChannel, which look up
 * the system NotificationManager from the app context on every call. createChannel and
 * updateNotificationChannel both resolve a channel id through getChannelInfo to get its string
 * resources, so an id missing there is never created or relabeled. initNotificationChannel deletes
 * old ids before creating the current set. sendNotificationStatus turns a block-state bundle into
 * key/boolean parameters and sends one request only when at least one key results.
 */
package com.samsung.android.voc.smp;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.samsung.android.voc.R;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.NotificationUtil;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.config.Feature;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;

import java.util.HashMap;
import java.util.List;

/**
 * Static helpers only; no state is kept here, and all channel state lives in the system
 * NotificationManager.
 */
public class NotificationChannelUtil {

    /**
     * Returns true only when the configuration data manager exists and reports Feature.KHOROS; a
     * missing manager counts as not supported, so callers need no null check.
     */
    public static boolean isLithuimNativeCommunity() {
        ConfigurationDataManager configurationDataManager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        if (configurationDataManager == null) {
            return false;
        }
        return configurationDataManager.hasFeature(Feature.KHOROS);
    }

    /**
     * Same lookup as above but for Feature.BOOKINGTRACKING, again false when the configuration
     * data manager is missing.
     */
    public static boolean isSupportBookingTracking () {
        ConfigurationDataManager configurationDataManager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        if (configurationDataManager == null) {
            return false;
        }
        return configurationDataManager.hasFeature(Feature.BOOKINGTRACKING);
    }

    /**
     * Fetched fresh from the application context on every call, so no manager reference is held
     * between calls.
     */
    private static NotificationManager getNotificationManager() {
        return (NotificationManager) CommonData.getInstance().getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Skipped when the support check fails or isOreoBinary is true. The group is registered before
     * its two channels, which then carry its key.
     */
    static void createRewardsGroupAndChannels() {
        if (!NotificationUtil.isSupportFeature() || NotificationUtil.isOreoBinary()) {
            return;
        }

        // Group ids double as the keys given to setGroup on their channels, so both spellings must
        // match exactly.
        String rewardsGroupKey = "4000_SamsungMembers_group_rewards";
        String rewardsGroupName = CommonData.getInstance().getAppContext().getString(R.string.notification_channel_group_rewards);
        NotificationChannelGroup rewardsNotificationChannelGroup = new NotificationChannelGroup(rewardsGroupKey, rewardsGroupName);
        getNotificationManager().createNotificationChannelGroup(rewardsNotificationChannelGroup);
        createChannel(rewardsGroupKey, "2000_SamsungMembers_channel_rewards_earned_points", NotificationManager.IMPORTANCE_DEFAULT);
        createChannel(rewardsGroupKey, "3000_SamsungMembers_channel_rewards_other_notifications", NotificationManager.IMPORTANCE_DEFAULT);
    }

    /**
     * Deletes the two rewards channels before the group that holds them, under the same gates as
     * creation.
     */
    static void deleteRewardsGroupAndChannels() {
        if (!NotificationUtil.isSupportFeature() || NotificationUtil.isOreoBinary()) {
            return;
        }

        deleteChannel("2000_SamsungMembers_channel_rewards_earned_points");
        deleteChannel("3000_SamsungMembers_channel_rewards_other_notifications");
        deleteChannelGroup("4000_SamsungMembers_group_rewards");
    }

    /**
     * Runs only when Feature.KHOROS is present and the shared gates pass; the group is created
     * before the six channels that are attached to it.
     */
    static void createExploreGroupAndChannels() {
        if ( !isLithuimNativeCommunity() ||
                !NotificationUtil.isSupportFeature() || NotificationUtil.isOreoBinary()) {
            return;
        }

        String exploreGroupKey = "2000_SamsungMembers_group_explore";
        if (isLithuimNativeCommunity()) {
            String exploreGroupName = CommonData.getInstance().getAppContext().getString(R.string.community_header);
            NotificationChannelGroup exploreNotificationChannelGroup = new NotificationChannelGroup(exploreGroupKey, exploreGroupName);
            getNotificationManager().createNotificationChannelGroup(exploreNotificationChannelGroup);
        }
        createChannel(exploreGroupKey, "1000_SamsungMembers_channel_explore_likes", NotificationManager.IMPORTANCE_DEFAULT);
        createChannel(exploreGroupKey, "2000_SamsungMembers_channel_explore_comments", NotificationManager.IMPORTANCE_DEFAULT);
        createChannel(exploreGroupKey, "3000_SamsungMembers_channel_explore_achievements", NotificationManager.IMPORTANCE_DEFAULT);
        createChannel(exploreGroupKey, "4000_SamsungMembers_channel_explore_followers", NotificationManager.IMPORTANCE_DEFAULT);
        createChannel(exploreGroupKey, "5000_SamsungMembers_channel_explore_messages", NotificationManager.IMPORTANCE_DEFAULT);
        createChannel(exploreGroupKey, "6000_SamsungMembers_channel_explore_uploaded_penup_post", NotificationManager.IMPORTANCE_DEFAULT);
    }

    /**
     * Has no gate of its own, though createChannel still checks isSupportFeature;
     * initNotificationChannel calls it only on its non-isOreoBinary branch. Creates the get-help
     * group and three of its channels; the booking and callback channels join the same key through
     * createBookingTrackingChannel.
     */
    static void createGetHelpGroupAndChannels() {
        String getHelpGroupKey = "3000_SamsungMembers_group_get_help";
        String getHelpGroupName = CommonData.getInstance().getAppContext().getString(R.string.get_help_header);
        NotificationChannelGroup getHelpNotificationChannelGroup = new NotificationChannelGroup(getHelpGroupKey, getHelpGroupName);
        getNotificationManager().createNotificationChannelGroup(getHelpNotificationChannelGroup);
        createChannel(getHelpGroupKey, "1001_SamsungMembers_channel_get_help_feedback", NotificationManager.IMPORTANCE_DEFAULT);
        createChannel(getHelpGroupKey, "4001_SamsungMembers_channel_get_help_product_registration", NotificationManager.IMPORTANCE_DEFAULT);
        createChannel(getHelpGroupKey, "5001_SamsungMembers_channel_get_help_diagnostics_reminder", NotificationManager.IMPORTANCE_DEFAULT);

    }

    /**
     * Gate is the inverse of the explore creator: the explore channels and group are removed only
     * when Feature.KHOROS is absent.
     */
    static void deleteExploreGroupAndChannels() {
        if (isLithuimNativeCommunity() ||
                !NotificationUtil.isSupportFeature() || NotificationUtil.isOreoBinary()) {
            return;
        }

        deleteChannel("1000_SamsungMembers_channel_explore_likes");
        deleteChannel("2000_SamsungMembers_channel_explore_comments");
        deleteChannel("3000_SamsungMembers_channel_explore_achievements");
        deleteChannel("4000_SamsungMembers_channel_explore_followers");
        deleteChannel("5000_SamsungMembers_channel_explore_messages");
        deleteChannel("6000_SamsungMembers_channel_explore_uploaded_penup_post");
        deleteChannelGroup("2000_SamsungMembers_group_explore");
    }

    /**
     * Passing a null group key leaves the beta notice channel outside any group.
     */
    static void createOneUiBetaChannel() {
        if (!NotificationUtil.isSupportFeature() || NotificationUtil.isOreoBinary()) {
            return;
        }

        createChannel(null, "1000_SamsungMembers_channel_other_one_ui_beta_notice", NotificationManager.IMPORTANCE_DEFAULT);
    }

    static void deleteOneUiBetaChannel() {
        if (!NotificationUtil.isSupportFeature() || NotificationUtil.isOreoBinary()) {
            return;
        }

        deleteChannel("1000_SamsungMembers_channel_other_one_ui_beta_notice");
    }

    /**
     * Does not create the get-help group itself; it only attaches two channels to the key that
     * createGetHelpGroupAndChannels registers.
     */
    static void createBookingTrackingChannel () {
        if (!NotificationUtil.isSupportFeature() || NotificationUtil.isOreoBinary()) {
            return;
        }
        String getHelpGroupKey = "3000_SamsungMembers_group_get_help";
        createChannel(getHelpGroupKey, "2001_SamsungMembers_channel_get_help_book_appointment", NotificationManager.IMPORTANCE_DEFAULT);
        createChannel(getHelpGroupKey, "3001_SamsungMembers_channel_get_help_callback_request", NotificationManager.IMPORTANCE_DEFAULT);
    }

    /**
     * Removes only the two booking channels and leaves the get-help group and its other channels
     * in place.
     */
    static void deleteBookingTrackingChannel() {
        if (!NotificationUtil.isSupportFeature() || NotificationUtil.isOreoBinary()) {
            return;
        }

        deleteChannel("2001_SamsungMembers_channel_get_help_book_appointment");
        deleteChannel("3001_SamsungMembers_channel_get_help_callback_request");
    }

    /**
     * Every channel creation goes through here: resolve name and description resources via
     * getChannelInfo, build the channel, register it. An id with no entry is logged and skipped.
     * Example: the achievements id yields a name and a description; the likes id yields
     * description -1, so the description is set to null.
     */
    private static void createChannel(String channelGroupKey, String channelKey, int importance) {
        if (!NotificationUtil.isSupportFeature()) {
            return;
        }

        Pair<Integer, Integer> channelInfo = getChannelInfo(channelKey);
        if (channelInfo == null) {
            MLog.error("failed to create channel. channelId - " + channelKey);
            return;
        }

        // The casts unbox the pair values; getChannelInfo only builds pairs from two ints, so
        // neither element is null.
        int channelNameId = (int) channelInfo.first;
        int descriptionId = (int) channelInfo.second;
        Context context = CommonData.getInstance().getAppContext();
        NotificationChannel notificationChannel = new NotificationChannel(
                channelKey,
                context.getString(channelNameId),
                importance);

        // A null group key leaves the channel ungrouped.
        notificationChannel.setGroup(channelGroupKey);
        notificationChannel.setDescription((descriptionId != -1) ? context.getString(descriptionId) : null);
        getNotificationManager().createNotificationChannel(notificationChannel);
    }

    /**
     * Re-registers each existing channel with the name from current string resources so its label
     * follows them. Channels whose ids are unknown to getChannelInfo are left unchanged.
     */
    public static void updateNotificationChannel() {
        if (!NotificationUtil.isSupportFeature()) {
            return;
        }
        MLog.info("updateNotificationChannel");
        List<NotificationChannel> list = getNotificationManager().getNotificationChannels();
        if (list != null) {
            Context context = CommonData.getInstance().getAppContext();
            for (NotificationChannel channel : list) {
                String id = channel.getId();
                MLog.debug("channelId - " + id);
                Pair<Integer, Integer> channelInfo = getChannelInfo(id);
                if (channelInfo == null) {
                    continue;
                }
                int channelNameId = channelInfo.first;
                channel.setName(context.getString(channelNameId));
                // Unlike createChannel, a -1 description leaves the existing description in place
                // instead of clearing it.
                if (channelInfo.second != -1) {
                    channel.setDescription(context.getString(channelInfo.second));
                }
                // Creating with an id that already exists updates that channel's name and
                // description rather than adding a second channel.
                getNotificationManager().createNotificationChannel(channel);
            }
        }
    }

    /**
     * Maps a channel id to a pair of string resource ids (name, description), where a -1
     * description means none. Returns null for an unknown id, and also for null, because equals is
     * called on the literal. Only the achievements channel has a description.
     */
    private static Pair<Integer, Integer> getChannelInfo(String id) {
        int name = -1;
        int description = -1;
        if ("general_notifications".equals(id)) {
            name = R.string.notification_channel_notifications;
        } else if ("1000_SamsungMembers_channel_explore_likes".equals(id)) {
            name = R.string.notification_channel_explore_likes;
        } else if ("2000_SamsungMembers_channel_explore_comments".equals(id)) {
            name = R.string.notification_channel_explore_comments;
        } else if ("3000_SamsungMembers_channel_explore_achievements".equals(id)) {
            name = R.string.notification_channel_explore_achievements;
            description = R.string.notification_channel_explore_achievements_desc;
        } else if ("4000_SamsungMembers_channel_explore_followers".equals(id)) {
            name = R.string.notification_channel_explore_followers;
        } else if ("5000_SamsungMembers_channel_explore_messages".equals(id)) {
            name = R.string.notification_channel_explore_messages;
        } else if ("6000_SamsungMembers_channel_explore_uploaded_penup_post".equals(id)) {
            name = R.string.notification_channel_explore_uploaded_penup_posts;
        } else if ("2000_SamsungMembers_channel_rewards_earned_points".equals(id)) {
            name = R.string.notification_channel_rewards_points_earned;
        } else if ("3000_SamsungMembers_channel_rewards_other_notifications".equals(id)) {
            name = R.string.notification_channel_rewards_points_access_information;
        } else if ("1000_SamsungMembers_channel_other_one_ui_beta_notice".equals(id)) {
            name = R.string.notification_channel_other_one_ui_beta_notice;
        } else if ("3000_SamsungMembers_channel_other_start_casting_or_recording".equals(id)) {
            name = R.string.notification_channel_other_casting_or_recording_started;
        } else if ("1001_SamsungMembers_channel_get_help_feedback".equals(id)) {
            name = R.string.notification_feedbacks;
        } else if ("2001_SamsungMembers_channel_get_help_book_appointment".equals(id)) {
            name = R.string.booking_title;
        } else if ("3001_SamsungMembers_channel_get_help_callback_request".equals(id)) {
            name = R.string.request_support_title;
        } else if ("4001_SamsungMembers_channel_get_help_product_registration".equals(id)) {
            name = R.string.my_activity_product_registration;
        } else if ("5001_SamsungMembers_channel_get_help_diagnostics_reminder".equals(id)) {
            name = R.string.push_diagnostics_reminder_title;
        }
        // -1 marks "not found" for the name; generated resource ids are never -1, so a match
        // always overwrites it.
        if (name != -1) {
            return Pair.create(name, description);
        } else {
            return null;
        }
    }

    /**
     * Old ids are deleted first and the current set is created afterwards. This order matters
     * because deleteOldChannels removes the get-help group, which createGetHelpGroupAndChannels
     * then recreates. When isOreoBinary is true, one general channel inside a single group is made
     * instead.
     */
    public static void initNotificationChannel() {
        deleteOldChannels();
        if (NotificationUtil.isOreoBinary()) {
            String channelGroupKey = "SamsungMembers_group";
            String channelGroupName = CommonData.getInstance().getAppContext().getString(R.string.notification_channel_group_name);
            NotificationChannelGroup group = new NotificationChannelGroup(channelGroupKey, channelGroupName);
            getNotificationManager().createNotificationChannelGroup(group);
            createChannel(channelGroupKey, "general_notifications", NotificationManager.IMPORTANCE_DEFAULT);
        } else {
            createChannel(null, "3000_SamsungMembers_channel_other_start_casting_or_recording", NotificationManager.IMPORTANCE_DEFAULT);
            createGetHelpGroupAndChannels();
        }
    }

    /**
     * Acts only on API 28 and later; below that nothing is deleted. Among others it removes the
     * general channel and its group, which initNotificationChannel recreates on its isOreoBinary
     * branch.
     */
    private static void deleteOldChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            deleteChannel("general_notifications");
            deleteChannelGroup("SamsungMembers_group");

            deleteChannel("DUMPUPLOAD");
            deleteChannel("1000_SamsungMembers_channel_rewards_gift_points");

            deleteChannel("1000_SamsungMembers_channel_notice_notices");

            deleteChannel("1000_SamsungMembers_channel_get_help_feedback");
            deleteChannel("2000_SamsungMembers_channel_other_get_help_and_send_feedback");

            deleteChannelGroup("1000_SamsungMembers_group_notice");
            deleteChannelGroup("3000_SamsungMembers_group_get_help");
        }
    }

    /**
     * Opens the system notification settings screen for this app's package; FLAG_ACTIVITY_NEW_TASK
     * starts it in a new task.
     */
    public static void goToNotificationSetting(Activity activity) {

        Intent intent;

        intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);

        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Thin wrappers, so every deletion uses the same NotificationManager lookup as creation.
     */
    private static void deleteChannel(String channelId) {
        getNotificationManager().deleteNotificationChannel(channelId);
    }

    private static void deleteChannelGroup(String groupId) {
        getNotificationManager().deleteNotificationChannelGroup(groupId);
    }

    /**
     * Turns a notification block-state bundle into subscription flags for the server. Returns
     * early below API 28, where group blocked state cannot be read, and when the bundle is null.
     * The keys read below are the platform's NotificationManager extra names for group id, channel
     * id and blocked state.
     */
    static void sendNotificationStatus(Bundle extras) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }

        if (extras == null) {
            MLog.info("bundle is null");
            return;
        }

        String groupId = extras.getString("android.app.extra.NOTIFICATION_CHANNEL_GROUP_ID", null);
        String channelId = extras.getString("android.app.extra.NOTIFICATION_CHANNEL_ID", null);
        boolean blockedStatus = extras.getBoolean("android.app.extra.BLOCKED_STATE", false);
        HashMap params = new HashMap();
        // No group id and no channel id means the whole app's block state changed. Example:
        // blocking the app gives {community=false, gethelp=false}; the rewards group adds no key.
        if (groupId == null && channelId == null) {
            MLog.debug("app blocked changed, blockedStatus : " + blockedStatus);
            if (blockedStatus) {
                params.putAll(getParametersForNotificationGroup("2000_SamsungMembers_group_explore", false));
                params.putAll(getParametersForNotificationGroup("3000_SamsungMembers_group_get_help", false));
                params.putAll(getParametersForNotificationGroup("4000_SamsungMembers_group_rewards", false));
            } else {
                // On unblock, a group is reported only if it exists and is not blocked on its own,
                // so a group the user blocked separately stays unreported.
                if (isSubscriptionGroup("2000_SamsungMembers_group_explore")) {
                    params.putAll(restoreChannelsSubscription("2000_SamsungMembers_group_explore"));
                }
                if (isSubscriptionGroup("3000_SamsungMembers_group_get_help")) {
                    params.putAll(restoreChannelsSubscription("3000_SamsungMembers_group_get_help"));
                }
                if (isSubscriptionGroup("4000_SamsungMembers_group_rewards")) {
                    params.putAll(restoreChannelsSubscription("4000_SamsungMembers_group_rewards"));
                }
            }
        } else if (groupId != null) {
            MLog.debug("group("+ groupId + ") blocked changed, blockedStatus : " + blockedStatus);
            if (blockedStatus) {
                params.putAll(getParametersForNotificationGroup(groupId, false));
            } else {
                params.putAll(restoreChannelsSubscription(groupId));
            }
        } else {
            MLog.debug("channel("+ channelId + ") blocked changed, blockedStatus : " + blockedStatus);
            // The channel flag is the inverse of blocked: unblocking the likes channel sends
            // {likes=true}.
            params.putAll(getParametersForNotificationChannel(channelId, !blockedStatus));
        }
        // Ids with no server key, such as rewards channels, leave params empty, and then no
        // request is sent.
        if (!params.isEmpty()) {
            sendToServer(params);
        }
    }

    /**
     * A group that does not exist counts as not subscribed.
     */
    private static boolean isSubscriptionGroup(String groupId) {
        NotificationChannelGroup group = getNotificationManager().getNotificationChannelGroup(groupId);
        if (group == null) {
            return false;
        } else {
            return !group.isBlocked();
        }
    }

    /**
     * Reports a group's subscription as read back from the system rather than assuming true. An
     * empty id, the rewards group or an unknown id adds no key.
     */
    private static HashMap restoreChannelsSubscription(String groupId) {
        HashMap params = new HashMap();
        if (TextUtils.isEmpty(groupId)) {
            return params;
        }

        switch(groupId) {
            case "2000_SamsungMembers_group_explore":
                params.put("community", isSubscriptionGroup("2000_SamsungMembers_group_explore"));
                break;
            case "3000_SamsungMembers_group_get_help":
                params.put("gethelp", isSubscriptionGroup("3000_SamsungMembers_group_get_help"));
                break;
            case "4000_SamsungMembers_group_rewards":
                MLog.info("doesn't decide to support rewards");
                break;
            default:
                break;
        }
        return params;
    }

    /**
     * Maps a group id to its server key with the given status. An empty id is logged and gives an
     * empty map; the rewards group and unknown ids give no key.
     */
    private static  HashMap getParametersForNotificationGroup(String groupId, boolean status) {
        HashMap params = new HashMap();
        if (TextUtils.isEmpty(groupId)) {
            MLog.error("groupId is empty");
            return params;
        }

        switch(groupId) {
            case "2000_SamsungMembers_group_explore":
                params.put("community", status);
                break;
            case "3000_SamsungMembers_group_get_help":
                params.put("gethelp", status);
                break;
            case "4000_SamsungMembers_group_rewards":
                MLog.info("doesn't decide to support rewards");
                break;
            default:
                break;
        }
        return params;
    }

    /**
     * Maps a channel id to its server key. The rewards ids, the casting/recording id and any id
     * not listed, including the uploaded penup post channel, map to null and add nothing.
     */
    private static HashMap getParametersForNotificationChannel(String channelId, boolean status) {
        HashMap params = new HashMap();
        if (TextUtils.isEmpty(channelId)) {
            MLog.error("channelId is empty");
            return params;
        }

        String key;
        switch(channelId) {
            case "1000_SamsungMembers_channel_explore_likes":
                key = "likes";
                break;
            case "2000_SamsungMembers_channel_explore_comments":
                key = "comments";
                break;
            case "3000_SamsungMembers_channel_explore_achievements":
                key = "achievements";
                break;
            case "4000_SamsungMembers_channel_explore_followers":
                key = "followers";
                break;
            case "5000_SamsungMembers_channel_explore_messages":
                key = "messages";
                break;
            case "1001_SamsungMembers_channel_get_help_feedback":
                key = "feedback";
                break;
            case "2001_SamsungMembers_channel_get_help_book_appointment":
                key = "bookAppointment";
                break;
            case "3001_SamsungMembers_channel_get_help_callback_request":
                key = "callbackRequest";
                break;
            case "4001_SamsungMembers_channel_get_help_product_registration":
                key = "productRegistration";
                break;
            case "5001_SamsungMembers_channel_get_help_diagnostics_reminder":
                key = "diagnosticsReminder";
                break;
            case "1000_SamsungMembers_channel_other_one_ui_beta_notice":
                key = "notice";
                break;
            case "2000_SamsungMembers_channel_rewards_earned_points":
            case "3000_SamsungMembers_channel_rewards_other_notifications":
            case "3000_SamsungMembers_channel_other_start_casting_or_recording":
            default:
                key = null;
                break;
        }
        if (key != null) {
            params.put(key, status);
        }
        return params;
    }

    /**
     * Sends the parameters as a VocEngine NOTIFICATION request through ApiManager; a null map is
     * only logged.
     */
    private static void sendToServer(HashMap hashMap) {
        if (hashMap == null) {
            MLog.error("hashMap is null");
        } else {
            ApiManager.getInstance().request(null, VocEngine.RequestType.NOTIFICATION, hashMap);
        }
    }
}
