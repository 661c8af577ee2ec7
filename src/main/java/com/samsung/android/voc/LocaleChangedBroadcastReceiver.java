/*
 * Refreshes notification channel text after a system locale change. Each existing channel whose id
 * NotificationHelper maps to ChannelStrings gets its name reloaded, and its description too unless
 * the description id is -1. The channel is then re-registered with createNotificationChannel.
 * Channels with no mapped strings are left untouched, and other broadcast actions are ignored.
 */
package com.samsung.android.voc;

import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.samsung.android.voc.data.config.AppConfig;

import java.util.List;

import unnamed.ChannelStrings;
import unnamed.NotificationHelper;
import unnamed.VocLogger;

public class LocaleChangedBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if(TextUtils.equals(intent.getAction(), Intent.ACTION_LOCALE_CHANGED)) {
            VocLogger.info("broadcast action, Intent.ACTION_LOCALE_CHANGED is received.");

            VocLogger.info("updateNotificationChannel");
            List<NotificationChannel> notificationChannels = NotificationHelper.getInstance().notificationManager.getNotificationChannels();
            if (notificationChannels != null) {
                // Strings come from the app-wide context held by AppConfig, not from the
                // receiver's context argument.
                Context appContext = AppConfig.getInstance().context;
                for (NotificationChannel channel : notificationChannels) {
                    String channelId = channel.getId();
                    VocLogger.debug("channelId - " + channelId);
                    ChannelStrings channelString = NotificationHelper.getChannelStrings(channelId);
                    if(channelString != null) {
                        Integer descId = channelString.descriptionResId;
                        channel.setName(appContext.getString(channelString.nameResId));
                        // A description id of -1 marks a channel without a description text, so
                        // its current description is kept.
                        if(descId != -1) {
                            channel.setDescription(appContext.getString(descId));
                        }
                        try {
                            NotificationHelper.getInstance().notificationManager.createNotificationChannel(channel);
                        } catch (IllegalArgumentException illegalarg) {
                            VocLogger.debug("channelId " + channelId +"was already removed");
                        }
                    }

                }
            }
        }
    }
}
