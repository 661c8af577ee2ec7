/*
 * Registers and refreshes the app's Android notification channel group and channels, and each step
 * does nothing below API level 26. initNotificationChannel creates the group first and then the
 * general channel, which createChannel places in that same group id. getChannelInfo maps a channel
 * id to its name and description string resources, and both createChannel and
 * updateNotificationChannel rely on it, so a channel id must be added there before it can be
 * created or relabelled.
 */
package com.samsung.android.voc.push;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.annotation.StringRes;
import android.support.v4.util.Pair;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.util.CommonData;
import com.samsung.android.voc.common.util.Log;

import java.util.List;

public class NotificationChannelUtil {

    // Common
    public static boolean isSupportFeature() {
        // Channels and channel groups exist only from API 26, so every method here that touches
        // them checks this first.
        return Build.VERSION.SDK_INT >= 26;
    }

    public static NotificationManager getNotificationManager() {
        // Looked up from the application context on every call rather than cached.
        return (NotificationManager) CommonData.getInstance().getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    // Group
    public static void createGroup(@StringRes int groupNameId) {

        if (isSupportFeature()) {
            Context context = CommonData.getInstance().getAppContext();
            String groupName = context.getString(groupNameId);
            // This group id literal must match the one passed to setGroup in createChannel for
            // channels to land in this group.
            NotificationChannelGroup group = new NotificationChannelGroup("SamsungMembers_group", groupName);

            getNotificationManager().createNotificationChannelGroup(group);
        }
    }

    // Channel - create
    public static void createChannel(String channelId, int importance) {

        if (isSupportFeature()) {
            // Ids unknown to getChannelInfo are logged and rejected, so no channel is created
            // without a resource-backed name.
            Pair<Integer, Integer> channelInfo = getChannelInfo(channelId);
            if (channelInfo == null) {
                Log.error("failed to create channel. channelId - " + channelId);
                return;
            }

            int nameId = channelInfo.first;
            int descriptionId = channelInfo.second;

            Context context = CommonData.getInstance().getAppContext();
            NotificationChannel channel = new NotificationChannel(channelId, context.getString(nameId), importance);
            channel.setGroup("SamsungMembers_group");
            // A description id of -1 marks a channel without a description, so the description is
            // set to null.
            String descriptionText = descriptionId != -1 ? context.getString(descriptionId) : null;
            channel.setDescription(descriptionText);

            getNotificationManager().createNotificationChannel(channel);
        }
    }

    // Channel - update
    public static void updateNotificationChannel() {

        if (isSupportFeature()) {
            Log.info("updateNotificationChannel");
            // Walks every channel the app already has and re-applies names and descriptions from
            // the current string resources; passing an existing id to createNotificationChannel
            // again updates its name and description.
            List<NotificationChannel> channels = getNotificationManager().getNotificationChannels();
            if (channels == null) {
                return;
            }

            Context context = CommonData.getInstance().getAppContext();
            for (NotificationChannel channel : channels) {
                String channelId = channel.getId();
                Log.debug("channelId - " + channelId);
                Pair<Integer, Integer> channelInfo = getChannelInfo(channelId);
                // Channels whose ids getChannelInfo doesn't know are left untouched.
                if (channelInfo == null) {
                    continue;
                }

                int nameId = channelInfo.first;
                int descriptionId = channelInfo.second;
                channel.setName(context.getString(nameId));
                if (descriptionId != -1) {
                    channel.setDescription(context.getString(descriptionId));
                }

                getNotificationManager().createNotificationChannel(channel);
            }
        }
    }

    public static Pair<Integer, Integer> getChannelInfo(String channelId) {
        int nameId = -1;
        int descriptionId = -1;

        // Only general_notifications is known, so it yields (notification_general_name, -1), and
        // any other id, including null, yields null.
        if ("general_notifications".equals(channelId) ) {
            nameId = R.string.notification_general_name;
            descriptionId = -1;
        }

        return nameId != -1 ? Pair.create(nameId, descriptionId) : null;
    }

    public static void initNotificationChannel() {
        createGroup(R.string.notification_samsung_members_group);
        createChannel("general_notifications", NotificationManager.IMPORTANCE_DEFAULT);
    }
}
