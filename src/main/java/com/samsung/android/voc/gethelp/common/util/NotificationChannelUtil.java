/*
 * Keeps the app's Android notification channels and channel groups in a known state and turns them
 * into boolean setting maps. initChannels drives the setup: it removes retired ids, creates each
 * group before the channels placed in it, and sends every new channel through createChannel, which
 * takes its title from getChannelStringIds. buildGroupSettingMap and buildChannelSettingMap turn
 * an id plus a given flag into a map keyed by short names such as "notice" or "message".
 * getChannelSettingMap fills the same keys from live system state. Calls that reach the system
 * rely on ContextProvider.context being set.
 */
package com.samsung.android.voc.gethelp.common.util;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.util.Pair;

import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class NotificationChannelUtil {
    /**
     * Looks the service up again on every call; if ContextProvider.context is null, this line
     * throws NullPointerException.
     */
    public static NotificationManager getNotificationManager() {
        return (NotificationManager) ContextProvider.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Creates or re-registers one channel at default importance with badges off. An id that
     * getChannelStringIds does not know is logged and nothing is created.
     */
    public static void createChannel(@Nullable String groupId, final String channelId) {
        Context context = ContextProvider.context;

        // For example, "2000_SamsungMembers_channel_club_post_reply" gives (2131954676, -1), so
        // the title comes from that resource and the description is set to null.
        Pair<Integer, Integer> channelData = getChannelStringIds(channelId);
        if (null == channelData) {
            SCareLog.e(TAG, "failed to create channel. channelId - " + channelId);
            return;
        }

        @StringRes int titleRes = channelData.first;
        @StringRes int descRes = channelData.second;

        NotificationChannel channel = new NotificationChannel(channelId,
                context.getString(titleRes),
                NotificationManager.IMPORTANCE_DEFAULT);
        channel.setShowBadge(false);
        // A null groupId leaves the channel ungrouped; initChannels passes null for its three
        // ungrouped channels.
        if (null != groupId) {
            channel.setGroup(groupId);
        }
        // The -1 sentinel from getChannelStringIds means no description, and that method always
        // returns -1 here.
        channel.setDescription(-1 != descRes ? context.getString(descRes) : null);

        getNotificationManager().createNotificationChannel(channel);
    }

    /**
     * Any exception is logged and swallowed, so a failed delete does not stop the rest of
     * initChannels.
     */
    public static void deleteChannel(String channelId) {
        try {
            getNotificationManager().deleteNotificationChannel(channelId);
        } catch (Exception e) {
            SCareLog.e(TAG, "Fail to delete channel: " + e.getLocalizedMessage());
        }
    }

    /**
     * Errors are logged and swallowed, as in deleteChannel.
     */
    public static void deleteChannelGroup(String channelGroup) {
        try {
            getNotificationManager().deleteNotificationChannelGroup(channelGroup);
        } catch (Exception e) {
            SCareLog.e(TAG, "Fail to delete channel group: " + e.getLocalizedMessage());
        }
    }

    /**
     * Order matters here: retired ids are deleted first, then each group is created before its
     * channels. Features that are turned off have their channels and groups removed, so each run
     * brings the set back in line with current config and device state.
     */
    public static void initChannels() {
        // delete channel: general_notifications
        deleteChannel("general_notifications");

        // delete group: SamsungMembers_group
        deleteChannelGroup("SamsungMembers_group");

        // These ids are deleted on every run and are never created by this class.
        deleteChannel("DUMPUPLOAD");
        deleteChannel("1000_SamsungMembers_channel_notice_notices");
        deleteChannelGroup("1000_SamsungMembers_group_notice");

        // create group: group club
        String clubGroupName = ContextProvider.context.getString(2131954681);
        // The club group is registered before its six channels so that setGroup in createChannel
        // names an existing group.
        NotificationChannelGroup clubGroup = new NotificationChannelGroup("5000_SamsungMembers_group_club", clubGroupName);
        getNotificationManager().createNotificationChannelGroup(clubGroup);
        createChannel("5000_SamsungMembers_group_club", "1000_SamsungMembers_channel_club_private_message");
        createChannel("5000_SamsungMembers_group_club", "2000_SamsungMembers_channel_club_post_reply");
        createChannel("5000_SamsungMembers_group_club", "3000_SamsungMembers_channel_club_attention");
        createChannel("5000_SamsungMembers_group_club", "4000_SamsungMembers_channel_club_post_add");
        createChannel("5000_SamsungMembers_group_club", "5000_SamsungMembers_channel_club_praise");
        createChannel("5000_SamsungMembers_group_club", "6000_SamsungMembers_channel_club_ATUSER");

        CommonData.getInstance();
        // When get-help is off, both get-help channels and their group are deleted, so channels
        // left from a run with it on are cleared.
        boolean showGetHelp = ConfigUtils.isGetHelpEnabled();
        if (showGetHelp) {
            // create group: group get help
            String getHelpGroupName = ContextProvider.context.getString(2131954682);
            NotificationChannelGroup getHelpGroup =
                    new NotificationChannelGroup("3000_SamsungMembers_group_get_help", getHelpGroupName);
            getNotificationManager().createNotificationChannelGroup(getHelpGroup);
            createChannel("3000_SamsungMembers_group_get_help", "1000_SamsungMembers_channel_get_help_feedback");
        } else {
            deleteChannel("1000_SamsungMembers_channel_get_help_feedback");
            deleteChannel("1000_SamsungMembers_channel_get_help_iafd_optimize");
            deleteChannelGroup("3000_SamsungMembers_group_get_help");
        }

        // channels without a group
        boolean isBetas = DeviceInfo.isBetaDevice();
        // The beta-notice channel exists only on devices that DeviceInfo.isBetaDevice reports as
        // beta, and it is removed elsewhere.
        if (isBetas) {
            createChannel(null, "1000_SamsungMembers_channel_other_one_ui_beta_notice");
        } else {
            deleteChannel("1000_SamsungMembers_channel_other_one_ui_beta_notice");
        }

        // These two ungrouped channels are created on every run with no condition. The
        // featured-contents title follows SecUtilityWrapper.useAlternateNoticeTitle.
        createChannel(null, "3000_SamsungMembers_channel_other_start_casting_or_recording");
        createChannel(null, "5000_SamsungMembers_channel_other_featured_contents");

        // Scans the channels already registered for the app and acts only on "ppmt_marketing_cid".
        // This method never creates that channel from scratch; it only re-registers it when it
        // already exists.
        List<NotificationChannel> channels = getNotificationManager().getNotificationChannels();
        if (channels == null) {
            return;
        }
        Iterator<NotificationChannel> channelIterator = channels.iterator();
        while (channelIterator.hasNext()) {
            String channelId = channelIterator.next().getId();
            SCareLog.debug(TAG, "channelId - " + channelId);

            if (!channelId.equals("ppmt_marketing_cid")) {
                continue;
            }

            // This id maps to title resource 2131951829, so a pair comes back for it.
            Pair<Integer, Integer> channelData = getChannelStringIds(channelId);
            if (null == channelData) {
                SCareLog.e(TAG, "failed to create channel. channelId - " + channelId);
                return;
            }

            @StringRes int titleRes = channelData.first;
            @StringRes int descRes = channelData.second;

            Context context = ContextProvider.context;
            // Unlike createChannel, this channel uses high importance with sound, vibration and
            // lights all turned off, and it gets no group.
            NotificationChannel channel = new NotificationChannel(channelId,
                    context.getString(titleRes),
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(null, null);
            channel.enableVibration(false);
            channel.enableLights(false);

            channel.setDescription(-1 != descRes ? context.getString(descRes) : null);

            getNotificationManager().createNotificationChannel(channel);
            // Stops after the first match, since a channel id occurs at most once in the list.
            return;
        }
    }

    /**
     * Log tag shared by every SCareLog call in this class.
     */
    private static final String TAG = "NotificationChannelUtil";

    // whether notifications of the app are disabled.
    public static boolean isNotificationDisabled() {
        // Reads the app-wide notification switch through NotificationManagerCompat rather than any
        // single channel; true means the user turned off all of the app's notifications.
        Context context = ContextProvider.context;
        NotificationManagerCompat managerCompat = NotificationManagerCompat.from(context);
        return !managerCompat.areNotificationsEnabled();
    }

    /**
     * @param channelId notification channel id
     * @return title string resource and description string resource (-1 for none), or null for an unknown channel
     */
    public static Pair<Integer, Integer> getChannelStringIds(final String channelId) {
        // Walks an if-else chain of known ids, and the description half of the pair is always -1.
        // For example, "ppmt_marketing_cid" gives (2131951829, -1), while "DUMPUPLOAD" or a null
        // id matches nothing and gives null.
        int titleRes = -1;

        if ("general_notifications".equals(channelId)) {
            titleRes = 2131954688;
        } else if ("1000_SamsungMembers_channel_notice_notices".equals(channelId)
                || "5000_SamsungMembers_channel_other_featured_contents".equals(channelId)) {
            // Both ids share a title, chosen by SecUtilityWrapper.useAlternateNoticeTitle each
            // time this method runs.
            titleRes = SecUtilityWrapper.useAlternateNoticeTitle() ? 2131954687 : 2131954686;
        } else if ("1000_SamsungMembers_channel_get_help_feedback".equals(channelId)) {
            titleRes = 2131954679;
        } else if ("1000_SamsungMembers_channel_get_help_iafd_optimize".equals(channelId)) {
            titleRes = 2131954680;
        } else if ("1000_SamsungMembers_channel_rewards_gift_points".equals(channelId)) {
            titleRes = 2131954692;
        } else if ("2000_SamsungMembers_channel_rewards_earned_points".equals(channelId)) {
            titleRes = 2131954691;
        } else if ("1000_SamsungMembers_channel_club_private_message".equals(channelId)) {
            titleRes = 2131954678;
        } else if ("2000_SamsungMembers_channel_club_post_reply".equals(channelId)) {
            titleRes = 2131954676;
        } else if ("3000_SamsungMembers_channel_club_attention".equals(channelId)) {
            titleRes = 2131954674;
        } else if ("4000_SamsungMembers_channel_club_post_add".equals(channelId)) {
            titleRes = 2131954675;
        } else if ("5000_SamsungMembers_channel_club_praise".equals(channelId)) {
            titleRes = 2131954677;
        } else if ("6000_SamsungMembers_channel_club_ATUSER".equals(channelId)) {
            titleRes = 2131954673;
        } else if ("3000_SamsungMembers_channel_rewards_other_notifications".equals(channelId)) {
            titleRes = 2131954693;
        } else if ("ppmt_marketing_cid".equals(channelId)) {
            titleRes = 2131951829;
        } else if ("3000_SamsungMembers_channel_other_start_casting_or_recording".equals(channelId)) {
            titleRes = 2131954689;
        } else if ("1000_SamsungMembers_channel_other_one_ui_beta_notice".equals(channelId)) {
            titleRes = 2131954690;
        }

        // -1 is the "not found" sentinel; a known id always yields a positive resource id.
        return -1 != titleRes ? new Pair<>(titleRes, -1) : null;
    }

    /**
     * Map keys used by the setting-map methods; they differ from channel ids, for example mentions
     * holds "atuser".
     */
    private static final String reply = "reply";
    private static final String feedback = "feedback";
    private static final String mentions = "atuser";
    private static final String message = "message";
    private static final String notice = "notice";
    private static final String praise = "praise";
    private static final String add = "add";
    private static final String attention = "attention";

    /**
     * @param groupId notification group id
     * @return setting map of the group
     */
    public static HashMap buildGroupSettingMap(String groupId) {
        // A null or empty id gives an empty map. The notice group gives {"notice": false}, the
        // club group {"message": false}, the get-help group {"feedback": false}, and the rewards
        // group or any other id an empty map. Every value produced here is false.
        HashMap<String, Boolean> groupMap = new HashMap<>();

        if (TextUtils.isEmpty(groupId)) {
            SCareLog.e(TAG, "groupId is empty");
            return groupMap;
        }

        switch (groupId) {
            case "1000_SamsungMembers_group_notice":
                groupMap.putAll(buildChannelSettingMap("1000_SamsungMembers_channel_notice_notices", false));
                break;

            case "5000_SamsungMembers_group_club":
                // The whole club group is represented by the single message key, not one key for
                // each of its six channels.
                groupMap.put(message, false);
                break;

            case "3000_SamsungMembers_group_get_help":
                groupMap.putAll(buildChannelSettingMap("1000_SamsungMembers_channel_get_help_feedback", false));
                break;

            case "4000_SamsungMembers_group_rewards":
                SCareLog.i(TAG, "doesn't decide to support rewards");
                break;
            default:
                break;
        }

        return groupMap;
    }

    /**
     * @param channelId notification channel id
     * @return setting map of the channel
     */
    public static HashMap buildChannelSettingMap(String channelId, boolean isChecked) {
        // Maps a channel id to one settings key holding isChecked. For example,
        // "6000_SamsungMembers_channel_club_ATUSER" with true gives {"atuser": true}. The three
        // notice-style ids share the "notice" key, and a null or empty id gives an empty map.
        HashMap<String, Boolean> channelMap = new HashMap<>();

        if (TextUtils.isEmpty(channelId)) {
            SCareLog.e(TAG, "channelId is empty");
            return channelMap;
        }

        String channelKey = null;
        switch (channelId) {
            case "1000_SamsungMembers_channel_notice_notices":
            case "1000_SamsungMembers_channel_other_one_ui_beta_notice":
            case "5000_SamsungMembers_channel_other_featured_contents":
                channelKey = notice;
                break;
            case "1000_SamsungMembers_channel_get_help_feedback":
                channelKey = feedback;
                break;
            case "1000_SamsungMembers_channel_rewards_gift_points":
            case "2000_SamsungMembers_channel_rewards_earned_points":
            case "3000_SamsungMembers_channel_rewards_other_notifications":
            // The casting channel shares this branch with the rewards ids, so it logs the same
            // message and yields an empty map.
            case "3000_SamsungMembers_channel_other_start_casting_or_recording":
                SCareLog.i(TAG, "doesn't decide to support rewards");
                break;
            case "1000_SamsungMembers_channel_club_private_message":
                channelKey = message;
                break;
            case "5000_SamsungMembers_channel_club_praise":
                channelKey = praise;
                break;
            case "6000_SamsungMembers_channel_club_ATUSER":
                channelKey = mentions;
                break;
            case "2000_SamsungMembers_channel_club_post_reply":
                channelKey = reply;
                break;
            case "3000_SamsungMembers_channel_club_attention":
                channelKey = attention;
                break;
            case "4000_SamsungMembers_channel_club_post_add":
                channelKey = add;
                break;

            default:
                break;
        }

        // Ids with no key, whether listed above or unknown, give an empty map rather than a null
        // entry.
        if (null != channelKey) {
            channelMap.put(channelKey, isChecked);
        }

        return channelMap;
    }

    /**
     * Opens the system notification settings page for this app's package, using the given activity
     * if there is one and the application context if not.
     */
    public static void openNotificationSettings(@Nullable Activity activity) {
        // This action string and the extra below equal Settings.ACTION_APP_NOTIFICATION_SETTINGS
        // and Settings.EXTRA_APP_PACKAGE.
        Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
        if (activity != null) {
            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
            activity.startActivity(intent);
        } else {
            Context context = ContextProvider.context;

            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());

            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
            // an Activity; without it startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    /**
     * @param settingsChannelId notification group id
     * @return current setting map of the group
     */
    public static HashMap getChannelSettingMap(String settingsChannelId) {
        // Reports current system state under the keys used by buildGroupSettingMap. Notice and
        // get-help count as enabled when their channel exists and its importance is not
        // IMPORTANCE_NONE. For example, if the user blocked the feedback channel, the result is
        // {"feedback": false}. A missing channel also gives false.
        HashMap channelSetting = new HashMap();

        if (TextUtils.isEmpty(settingsChannelId)) {
            return channelSetting;
        }

        switch (settingsChannelId) {
            case "1000_SamsungMembers_group_notice":
                NotificationChannel channel = getNotificationManager().getNotificationChannel("1000_SamsungMembers_channel_notice_notices");
                boolean isEnabled = channel != null && channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
                channelSetting.putAll(buildChannelSettingMap("1000_SamsungMembers_channel_notice_notices", isEnabled));
                break;
            case "3000_SamsungMembers_group_get_help":
                NotificationChannel channelFeedback = getNotificationManager().getNotificationChannel("1000_SamsungMembers_channel_get_help_feedback");
                boolean isFeedbackEnabled = channelFeedback != null && channelFeedback.getImportance() != NotificationManager.IMPORTANCE_NONE;
                channelSetting.putAll(buildChannelSettingMap("1000_SamsungMembers_channel_get_help_feedback", isFeedbackEnabled));
                break;
            case "5000_SamsungMembers_group_club":
                // The literal "message" equals the message constant, so this key matches
                // buildGroupSettingMap; the value comes from whether the group exists and is not
                // blocked.
                channelSetting.put("message", isChannelGroupEnabled("5000_SamsungMembers_group_club"));
                break;
            case "4000_SamsungMembers_group_rewards":
                SCareLog.i(TAG, "doesn't decide to support rewards");
                break;
            default:
                break;
        }

        return channelSetting;
    }

    /**
     * Check whether a channel group exists and is not blocked.
     *
     * @param channelGroupId notification group id
     * @return true if the group exists and is not blocked.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    public static boolean isChannelGroupEnabled(final String channelGroupId) {
        // Returns false when the group is not registered, for example before initChannels has
        // created the club group.
        NotificationChannelGroup group = getNotificationManager().getNotificationChannelGroup(channelGroupId);
        if (null == group) {
            return false;
        }


        return !group.isBlocked();
    }
}
