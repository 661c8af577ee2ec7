/*
 * Sets up this app's Android notification channel groups and channels, and reports the user's
 * on/off choices for them to the server. initNotificationChannel first removes an older
 * single-group layout, then createGroups and createChannels build the grouped layout, with each
 * channel taking its title from getChannelInfo, which maps a channel id to string resources.
 * Reward channels are added or removed separately through the package-private create/delete pair.
 * When the system reports a block change, sendNotificationStatus turns the affected app, group or
 * channel into a map of server keys to subscription booleans using the getParameters and restore
 * helpers, and sendToServer posts that map as a NOTIFICATION request.
 */
package com.samsung.android.voc.gethelp.common.smp;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.util.Pair;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.HashMap;
import java.util.List;

/**
 * Holds no fields, so no state is kept between calls. Each lookup goes through
 * getNotificationManager, except areNotisDisabled, which uses NotificationManagerCompat on the
 * CommonData context.
 */
public class NotificationChannelUtil {

    private static NotificationManager getNotificationManager() {
        return (NotificationManager) ContextProvider.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * isOreoBinary returns false, so the else branch runs and creates the notice (1000), get-help
     * (3000) and club (5000) groups. The group id strings must match exactly the ids used by
     * createChannels and sendNotificationStatus.
     */
    private static void createGroups() {
        if (isOreoBinary()) {
            String groupName = ContextProvider.getApplicationContext().getString(R.string.notification_channel_group_name);
            NotificationChannelGroup groupSamsungMembers = new NotificationChannelGroup("SamsungMembers_group", groupName);
            getNotificationManager().createNotificationChannelGroup(groupSamsungMembers);
        } else {
            String groupName1 = ContextProvider.getApplicationContext().getString(R.string.notification_channel_group_notice);
            NotificationChannelGroup notificationChannelGroup1 = new NotificationChannelGroup("1000_SamsungMembers_group_notice", groupName1);
            getNotificationManager().createNotificationChannelGroup(notificationChannelGroup1);

            String groupName2 = ContextProvider.getApplicationContext().getString(R.string.notification_channel_group_get_help);
            NotificationChannelGroup notificationChannelGroup2 = new NotificationChannelGroup("3000_SamsungMembers_group_get_help", groupName2);
            getNotificationManager().createNotificationChannelGroup(notificationChannelGroup2);

            String groupName3 = ContextProvider.getApplicationContext().getString(R.string.notification_channel_group_club);
            NotificationChannelGroup notificationChannelGroup3 = new NotificationChannelGroup("5000_SamsungMembers_group_club", groupName3);
            getNotificationManager().createNotificationChannelGroup(notificationChannelGroup3);
        }
    }

    /**
     * Must run after createGroups, because each channel here is assigned to a group id created
     * there. The club group gets six channels. The marketing channel is not added here;
     * updateSmpMarketChannel only rebuilds it if it already exists.
     */
    private static void createChannels() {
        if (isOreoBinary()) {
            createChannel("SamsungMembers_group", "general_notifications", NotificationManager.IMPORTANCE_DEFAULT);
        }else {
            createChannel("1000_SamsungMembers_group_notice", "1000_SamsungMembers_channel_notice_notices", NotificationManager.IMPORTANCE_DEFAULT);
            createChannel("3000_SamsungMembers_group_get_help", "1000_SamsungMembers_channel_get_help_feedback", NotificationManager.IMPORTANCE_DEFAULT);

            createChannel("5000_SamsungMembers_group_club", "1000_SamsungMembers_channel_club_private_message", NotificationManager.IMPORTANCE_DEFAULT);
            createChannel("5000_SamsungMembers_group_club", "2000_SamsungMembers_channel_club_post_reply", NotificationManager.IMPORTANCE_DEFAULT);
            createChannel("5000_SamsungMembers_group_club", "3000_SamsungMembers_channel_club_attention", NotificationManager.IMPORTANCE_DEFAULT);
            createChannel("5000_SamsungMembers_group_club", "4000_SamsungMembers_channel_club_post_add", NotificationManager.IMPORTANCE_DEFAULT);
            createChannel("5000_SamsungMembers_group_club", "5000_SamsungMembers_channel_club_praise", NotificationManager.IMPORTANCE_DEFAULT);
            createChannel("5000_SamsungMembers_group_club", "6000_SamsungMembers_channel_club_ATUSER", NotificationManager.IMPORTANCE_DEFAULT);
            updateSmpMarketChannel();
        }
    }

    /**
     * Adds the rewards group (4000) and its three channels, creating the group before the channels
     * that point to it. deleteRewardsGroupAndChannels removes this same set, deleting the channels
     * before the group.
     */
    static void createRewardsGroupAndChannels() {
        if (isSupportFeature() && !NotificationChannelUtil.isOreoBinary()){
            String groupName = ContextProvider.getApplicationContext().getString(R.string.notification_channel_group_rewards);
            NotificationChannelGroup notificationChannelGroup1 = new NotificationChannelGroup("4000_SamsungMembers_group_rewards", groupName);
            getNotificationManager().createNotificationChannelGroup(notificationChannelGroup1);

            createChannel("4000_SamsungMembers_group_rewards", "1000_SamsungMembers_channel_rewards_gift_points",
                    NotificationManager.IMPORTANCE_DEFAULT);
            createChannel("4000_SamsungMembers_group_rewards", "2000_SamsungMembers_channel_rewards_earned_points",
                    NotificationManager.IMPORTANCE_DEFAULT);
            createChannel("4000_SamsungMembers_group_rewards", "3000_SamsungMembers_channel_rewards_other_notifications",
                    NotificationManager.IMPORTANCE_DEFAULT);
        }
    }

    static void deleteRewardsGroupAndChannels() {
        if (isSupportFeature() && !NotificationChannelUtil.isOreoBinary()) {
            deleteChannel("1000_SamsungMembers_channel_rewards_gift_points");
            deleteChannel("2000_SamsungMembers_channel_rewards_earned_points");
            deleteChannel("3000_SamsungMembers_channel_rewards_other_notifications");

            deleteChannelGroup("4000_SamsungMembers_group_rewards");
        }
    }

    /**
     * Checks whether notifications are disabled for the whole app.
     *
     * @return true Notification disabled
     */
    public static boolean areNotisDisabled() {
        // This app-level switch covers every channel, which is why isChannelEnabled checks it
        // before looking at any single channel.
        boolean notisDisabled = !NotificationManagerCompat.from(CommonData.getInstance().getAppContext())
                .areNotificationsEnabled();

        SCareLog.debug("NotificationChannelUtil","areNotisDisabled - " + notisDisabled);

        return notisDisabled;
    }

    /**
     * Checks from broad to narrow: the app switch, whether the channel exists, the block state of
     * the channel's group, and then the channel's importance. The first level that fails returns
     * false. Example: a default-importance channel inside a blocked club group returns false, even
     * though its own importance is not NONE.
     */
    public static boolean isChannelEnabled(String channelId) {
        if (areNotisDisabled()) {
            return false;
        }

        NotificationChannel notificationChannel = getNotificationManager().getNotificationChannel(channelId);
        if (notificationChannel == null) {
            SCareLog.w("NotificationChannelUtil", "isChannelEnabled. the channel, " + channelId + " is not exist");
            return false;
        }

        String groupId = notificationChannel.getGroup();
        if (groupId != null) {
            NotificationChannelGroup group = getNotificationManager().getNotificationChannelGroup(groupId);
            if (group != null && group.isBlocked()) {
                return false;
            }
        }

        int importance = notificationChannel.getImportance();

        SCareLog.d("NotificationChannelUtil", "isChannelEnabled. importance is " + importance + " for " + channelId);

        return (importance != NotificationManager.IMPORTANCE_NONE);
    }

    /** A channel of default importance, as a feature's notice creates its own before posting. */
    public static void createChannel(String groupId, String channelId) {
        createChannel(groupId, channelId, NotificationManager.IMPORTANCE_DEFAULT);
    }

    /**
     * Returns silently for ids that getChannelInfo does not map, so a new channel id needs an
     * entry there before it can be created. Every channel made here has its badge turned off and
     * is placed in the given group.
     */
    private static void createChannel(String groupId, String channelId, int importance) {
        if (!isSupportFeature()) {
            return;
        }

        Pair channelInfo = getChannelInfo(channelId);
        if (channelInfo == null) {
            SCareLog.e("NotificationChannelUtil", "failed to create channel. channelId - " + channelId);
            return;
        }

        final int titleResId = (Integer) channelInfo.first;
        final int descriptionResId = (Integer) channelInfo.second;

        Context context = ContextProvider.getApplicationContext();
        NotificationChannel mChannel1 = new NotificationChannel(channelId, context.getString(titleResId), importance);
        mChannel1.setShowBadge(false);
        mChannel1.setGroup(groupId);

        // getChannelInfo leaves descriptionResId at -1 for every id it maps, so the description
        // set here is null for all shown channels.
        String description = null;
        if (descriptionResId != -1)
            description = context.getString(descriptionResId);
        mChannel1.setDescription(description);

        getNotificationManager().createNotificationChannel(mChannel1);
    }

    /**
     * Only rebuilds the marketing channel when the device already has it; this method never
     * creates it from nothing. The rebuilt channel has high importance, no sound, no vibration, no
     * lights and no group.
     */
    private static void updateSmpMarketChannel() {
        if (isSupportFeature() && !isOreoBinary() && containSMPMarketing()) {
            final int importance = NotificationManager.IMPORTANCE_HIGH;
            final String channelId = "ppmt_marketing_cid";

            Pair channelInfo = getChannelInfo(channelId);
            if (channelInfo == null) {
                SCareLog.e("NotificationChannelUtil", "failed to create channel. channelId - " + channelId);
                return;
            }

            final int titleResId = (Integer) channelInfo.first;
            final int descriptionResId = (Integer) channelInfo.second;

            Context context = ContextProvider.getApplicationContext();
            NotificationChannel marketChannel = new NotificationChannel(channelId, context.getString(titleResId), importance);
            marketChannel.setSound(null, null);
            marketChannel.enableVibration(false);
            marketChannel.enableLights(false);

            String description = null;
            if (descriptionResId != -1)
                description = context.getString(descriptionResId);
            marketChannel.setDescription(description);
            getNotificationManager().createNotificationChannel(marketChannel);
        }
    }

    private static boolean containSMPMarketing() {
        // Scans all of this app's channels in turn. A null list counts as the channel not being
        // present.
        List<NotificationChannel> channels = getNotificationManager().getNotificationChannels();
        if (channels != null) {
            for (NotificationChannel channel : channels) {
                String channelId = channel.getId();
                SCareLog.d("NotificationChannelUtil", "channelId - " + channelId);

                if (channelId.equals("ppmt_marketing_cid")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Update NotificationChannel name & description
     */
    public static void updateNotificationChannel() {
        if (!isSupportFeature()) {
            return;
        }

        SCareLog.i("NotificationChannelUtil", "updateNotificationChannel");
        // Only channels that getChannelInfo maps are touched, so channels with other ids are left
        // as they are. Passing an existing channel back to createNotificationChannel refreshes its
        // name and description, so titles are re-read from the current resources.
        List<NotificationChannel> channels = getNotificationManager().getNotificationChannels();
        if (channels != null) {
            Context context = ContextProvider.getApplicationContext();
            for (NotificationChannel channel : channels) {
                String channelId = channel.getId();
                SCareLog.d("NotificationChannelUtil", "channelId - " + channelId);

                Pair channelInfo = getChannelInfo(channelId);
                if (channelInfo != null) {
                    channel.setName(context.getString(((Integer) channelInfo.first).intValue()));
                    // A -1 description keeps the description the channel already has, rather than
                    // clearing it as createChannel would.
                    if (((Integer) channelInfo.second).intValue()!= -1) {
                        channel.setDescription(context.getString(((Integer) channelInfo.second).intValue()));
                    }
                    getNotificationManager().createNotificationChannel(channel);
                }
            }
        }
    }

    /**
     * Maps a channel id to a pair of (title string resource, description resource), where -1 means
     * no resource. Returns null when no title matched. For example, an unknown id returns null,
     * while the club reply id returns (notification_channel_club_post_reply, -1). The notice title
     * uses a separate resource when SecUtilityWrapper.isJPDevice() is true.
     */
    private static Pair<Integer, Integer> getChannelInfo(String channelId) {
        int titleResId = -1;
        int descriptionResId = -1;

        if ("general_notifications".equals(channelId)) {
            titleResId = R.string.notification_channel_notifications;
        } else if ("1000_SamsungMembers_channel_notice_notices".equals(channelId)) {
            if (SecUtilityWrapper.isJPDevice()) {
                titleResId = R.string.notification_channel_notices_notice_jpn;
            } else {
                titleResId = R.string.notification_channel_notices_notice;
            }
        } else if ("1000_SamsungMembers_channel_get_help_feedback".equals(channelId)) {
            titleResId = R.string.notification_channel_get_help_feedback;
        } else if ("1000_SamsungMembers_channel_get_help_iafd_optimize".equals(channelId)) {
            titleResId = R.string.notification_channel_get_help_iafd_optimize;
        } else if ("1000_SamsungMembers_channel_rewards_gift_points".equals(channelId)) {
            titleResId = R.string.notification_channel_rewards_gift_points;

        } else if ("2000_SamsungMembers_channel_rewards_earned_points".equals(channelId)) {

            titleResId = R.string.notification_channel_rewards_earned_points;
        } else if ("1000_SamsungMembers_channel_club_private_message".equals(channelId)) {
            titleResId = R.string.notification_channel_club_private_message;
        } else if ("2000_SamsungMembers_channel_club_post_reply".equals(channelId)) {
            titleResId = R.string.notification_channel_club_post_reply;
        } else if ("3000_SamsungMembers_channel_club_attention".equals(channelId)) {
            titleResId = R.string.notification_channel_club_attention;
        } else if ("4000_SamsungMembers_channel_club_post_add".equals(channelId)) {
            titleResId = R.string.notification_channel_club_post_add;
        } else if ("5000_SamsungMembers_channel_club_praise".equals(channelId)) {
            titleResId = R.string.notification_channel_club_praise;
        } else if ("6000_SamsungMembers_channel_club_ATUSER".equals(channelId)) {
            titleResId = R.string.notification_channel_club_at_user;
        } else if ("3000_SamsungMembers_channel_rewards_other_notifications".equals(channelId)) {
            titleResId = R.string.notification_channel_rewards_other_notifications;
        } else if ("ppmt_marketing_cid".equals(channelId)) {
            titleResId = R.string.chan_mkt;
        }

        return titleResId != -1 ? Pair.create(titleResId, descriptionResId) : null;
    }

    /**
     * Deletes the single general channel, its group and the DUMPUPLOAD channel, then builds the
     * grouped layout. Groups are created before channels because createChannels refers to their
     * ids.
     */
    public static void initNotificationChannel() {
        deleteChannel("general_notifications");
        deleteChannelGroup("SamsungMembers_group");
        deleteChannel("DUMPUPLOAD");

        createGroups();
        createChannels();
    }
    /**
     * Returning false selects the grouped layout in createGroups and createChannels, and lets the
     * rewards and marketing branches run.
     */
    public static boolean isOreoBinary() {
        return false;
    }

    /**
     * Returning true lets the guards in createChannel, updateNotificationChannel,
     * updateSmpMarketChannel and the rewards methods pass.
     */
    public static boolean isSupportFeature() {
        return true;
    }

    /**
     * Opens the system notification settings page for this package. Without an Activity, the
     * application context starts it, and starting an activity from a non-Activity context needs
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void goToNotificationSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        if (activity != null) {
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            activity.startActivity(intent);
        } else {
            Context context = ContextProvider.getApplicationContext();
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private static void deleteChannel(String channelId) {
        getNotificationManager().deleteNotificationChannel(channelId);
    }

    private static void deleteChannelGroup(String groupId) {
        getNotificationManager().deleteNotificationChannelGroup(groupId);
    }

    /**
     * Reads the extras that the system puts in the block-state-changed broadcasts. Which ids are
     * null tells the scope: both null means the app switch, a group id means a group, and
     * otherwise it is a single channel. Map values are subscription flags (true means receive), so
     * a block becomes false.
     */
    public static void sendNotificationStatus(Bundle bundle) {
        if (bundle == null) {
            SCareLog.i("NotificationChannelUtil", "bundle is null");
            return;
        }

        String groupId = bundle.getString(NotificationManager.EXTRA_NOTIFICATION_CHANNEL_GROUP_ID, null);
        String channelId = bundle.getString(NotificationManager.EXTRA_NOTIFICATION_CHANNEL_ID, null);
        boolean blockedStatus = bundle.getBoolean(NotificationManager.EXTRA_BLOCKED_STATE, false);
        HashMap paramList = new HashMap();

        // If groupId and channelId are null, means 'Notification' on/off is changed.
        if (groupId == null && channelId == null) {
            SCareLog.d("NotificationChannelUtil", "app blocked changed, blockedStatus : " + blockedStatus);
            // App blocked: every known group reports false without reading channel state. Trace:
            // the map becomes {notice=false, feedback=false, message=false}, because the rewards
            // group adds nothing.
            if (blockedStatus) {
                paramList.putAll(getParametersForNotificationGroup("1000_SamsungMembers_group_notice", false));
                paramList.putAll(getParametersForNotificationGroup("3000_SamsungMembers_group_get_help", false));
                paramList.putAll(getParametersForNotificationGroup("4000_SamsungMembers_group_rewards", false));
                paramList.putAll(getParametersForNotificationGroup("5000_SamsungMembers_group_club", false));
            } else {
                // App unblocked: only groups that exist and are not blocked restore their
                // channels' current state, so a group that is still blocked sends nothing.
                if (isSubscriptionGroup("1000_SamsungMembers_group_notice")) {
                    paramList.putAll(restoreChannelsSubscription("1000_SamsungMembers_group_notice"));
                }
                if (isSubscriptionGroup("3000_SamsungMembers_group_get_help")) {
                    paramList.putAll(restoreChannelsSubscription("3000_SamsungMembers_group_get_help"));
                }
                if (isSubscriptionGroup("4000_SamsungMembers_group_rewards")) {
                    paramList.putAll(restoreChannelsSubscription("4000_SamsungMembers_group_rewards"));
                }
                if (isSubscriptionGroup("5000_SamsungMembers_group_club")) {
                    paramList.putAll(restoreChannelsSubscription("5000_SamsungMembers_group_club"));
                }
            }
        } else if (groupId != null) { // Group On/Off status is changed
            SCareLog.d("NotificationChannelUtil", "group(" + groupId + ") blocked changed, blockedStatus : " + blockedStatus);
            if (blockedStatus) {
                paramList.putAll(getParametersForNotificationGroup(groupId, false));
            } else {
                // A group that is unblocked reports each channel's current importance, so a
                // channel that is off inside it still reports false.
                paramList.putAll(restoreChannelsSubscription(groupId));
            }
        } else { // Channel On/Off status is changed
            // get opposite blockedStatus to subscription value
            SCareLog.d("NotificationChannelUtil", "channel(" + channelId + ") blocked changed, blockedStatus : " + blockedStatus);
            // Example: blocking the club praise channel gives {praise=false}. A rewards channel
            // gives an empty map, so nothing is sent.
            paramList.putAll(getParametersForNotificationChannel(channelId, !blockedStatus));
        }

        // An empty map, as from rewards ids or an unknown group, skips the request entirely.
        if (!paramList.isEmpty()) {
            sendToServer(paramList);
        }
    }

    /**
     * A group that is missing from the manager counts as unsubscribed, so an app unblock skips
     * groups that were never created.
     */
    private static boolean isSubscriptionGroup(String groupId) {
        NotificationChannelGroup group = getNotificationManager().getNotificationChannelGroup(groupId);
        if (group == null) {
            return false;
        }
        return !group.isBlocked();
    }

    /**
     * Subscribed means the channel exists and its importance is not NONE. This matches the last
     * check in isChannelEnabled, without the app-level or group checks.
     */
    private static boolean isSubscriptionChannel(String channelId) {
        NotificationChannel channel = getNotificationManager().getNotificationChannel(channelId);
        if (channel == null) {
            return false;
        }

        return (channel.getImportance() != NotificationManager.IMPORTANCE_NONE);
    }

    /**
     * Rebuilds a group's server flags from current state. Notice and get-help each report their
     * single channel. Club reports only the message key, taken from the club group's block state
     * rather than from any club channel. Rewards reports nothing. Empty or unknown ids return an
     * empty map.
     */
    private static HashMap restoreChannelsSubscription(String groupId) {
        HashMap paramList = new HashMap();
        if (TextUtils.isEmpty(groupId)) {
            return paramList;
        }

        switch (groupId) {
            case "1000_SamsungMembers_group_notice":
                paramList.putAll(getParametersForNotificationChannel("1000_SamsungMembers_channel_notice_notices",
                        isSubscriptionChannel("1000_SamsungMembers_channel_notice_notices")));
                break;
            case "3000_SamsungMembers_group_get_help":
                paramList.putAll(getParametersForNotificationChannel("1000_SamsungMembers_channel_get_help_feedback",
                        isSubscriptionChannel("1000_SamsungMembers_channel_get_help_feedback")));
                break;
            case "4000_SamsungMembers_group_rewards":
                SCareLog.i("NotificationChannelUtil", "doesn't decide to support rewards");
                break;
            case "5000_SamsungMembers_group_club":
                paramList.put("message", isSubscriptionGroup("5000_SamsungMembers_group_club"));
                break;
            default:
                break;
        }

        return paramList;
    }

    /**
     * Sets a group's server flags to the given boolean without reading any channel, and the
     * boolean is written unchanged as each flag. Callers in sendNotificationStatus pass false when
     * the app or group is blocked.
     */
    private static HashMap getParametersForNotificationGroup(String groupId, boolean blockedStatus) {
        HashMap paramList = new HashMap();
        if (TextUtils.isEmpty(groupId)) {
            SCareLog.e("NotificationChannelUtil", "groupId is empty");
            return paramList;
        }

        switch (groupId) {
            case "1000_SamsungMembers_group_notice":
                paramList.putAll(getParametersForNotificationChannel("1000_SamsungMembers_channel_notice_notices", blockedStatus));
                break;
            case "3000_SamsungMembers_group_get_help":
                paramList.putAll(getParametersForNotificationChannel("1000_SamsungMembers_channel_get_help_feedback", blockedStatus));
                break;
            case "4000_SamsungMembers_group_rewards":
                SCareLog.i("NotificationChannelUtil", "doesn't decide to support rewards");
                break;
            case "5000_SamsungMembers_group_club":
                paramList.put("message", blockedStatus);
                break;
            default:
                break;
        }

        return paramList;
    }

    /**
     * Translates a channel id into its server key and puts the boolean under that key. Each club
     * channel has its own key (message, reply, attention, add, praise, atuser). Reward ids and
     * unknown ids leave the key null, which gives an empty map.
     */
    private static HashMap getParametersForNotificationChannel(String channelId, boolean blockedStatus) {
        HashMap paramList = new HashMap();
        if (TextUtils.isEmpty(channelId)) {
            SCareLog.e("NotificationChannelUtil", "channelId is empty");
            return paramList;
        }

        String key = null;

        switch (channelId) {
            case "1000_SamsungMembers_channel_notice_notices":
                key = "notice";
                break;
            case "1000_SamsungMembers_channel_get_help_feedback":
                key = "feedback";
                break;
            case "1000_SamsungMembers_channel_rewards_gift_points":
            case "2000_SamsungMembers_channel_rewards_earned_points":
            case "3000_SamsungMembers_channel_rewards_other_notifications":
                SCareLog.i("NotificationChannelUtil", "doesn't decide to support rewards");
                break;
            case "1000_SamsungMembers_channel_club_private_message":
                key = "message";
                break;
            case "2000_SamsungMembers_channel_club_post_reply":
                key = "reply";
                break;
            case "3000_SamsungMembers_channel_club_attention":
                key = "attention";
                break;
            case "4000_SamsungMembers_channel_club_post_add":
                key = "add";
                break;
            case "5000_SamsungMembers_channel_club_praise":
                key = "praise";
                break;
            case "6000_SamsungMembers_channel_club_ATUSER":
                key = "atuser";
                break;
            default:
                break;
        }

        if (key != null) {
            paramList.put(key, blockedStatus);
        }

        return paramList;
    }

    /**
     * Posts the map as a NOTIFICATION request through ApiManagerImpl, passing null as the first
     * argument. sendNotificationStatus calls this only with a non-empty map.
     */
    private static void sendToServer(HashMap paramList) {
        if (paramList == null) {
            SCareLog.i("NotificationChannelUtil", "hashMap is null");
            return;
        }
        ApiManagerImpl.getInstance().request(null, VocEngine.RequestType.NOTIFICATION, paramList);
    }
}
