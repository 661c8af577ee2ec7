/*
 * Turns an incoming push payload into an Android notification. showSppMessage copies the JSON
 * fields into a private Message holder and returns early if a required field fails to parse;
 * otherwise it passes the holder to showMessage. showMessage logs the push id and drops the
 * message when its guid differs from the signed-in user id. For a matching user it builds a view
 * intent from the message's action link, labels the notification by subType and posts it under the
 * message id. One shared instance is reached through getInstance.
 */
package com.samsung.android.community.network.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import com.samsung.android.community.R;
import com.samsung.android.voc.common.util.CommonData;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityPushManager {

    /**
     * volatile lets other threads see the fully built instance, which the double-checked locking
     * in getInstance depends on.
     */
    private static volatile CommunityPushManager instance;

    public static CommunityPushManager getInstance() {

        if (instance == null) {
            synchronized (CommunityPushManager.class) {
                if (instance == null) {
                    instance = new CommunityPushManager();
                }
            }
        }

        return instance;
    }


    private void showMessage(Context context, Message message) {
        Log.debug(message);

        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("pushID", message.pushId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A push addressed to another account is only logged as discarded and never shown.
        if (!message.userId.equals(CommonData.getInstance().getSaUserId())) {
            UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.COMM_PUSH_MANAGER,
                    UserEventLog.InteractionObjectID.COMM_PUSH_MANAGER_SETTINGS_OFF_DISCARD,
                    jsonObj.toString());
        } else {
            UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.COMM_PUSH_MANAGER,
                    UserEventLog.InteractionObjectID.COMM_PUSH_MANAGER_RX_MESSAGE,
                    jsonObj.toString());

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.putExtra("pushID", message.pushId);

            String action = message.action + "&projectId="
                    + message.betaProjectId + "&isFromPush=" + "true";
            Log.debug("action - " + action);
            Uri uri = Uri.parse(action);

            intent.setData(uri);

            // The message id is the request code, so a later push with the same id reuses this
            // PendingIntent and FLAG_UPDATE_CURRENT replaces its extras and data.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, message.id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_icon);

            // Subtypes other than the two below leave the ticker and title empty; the message
            // title still shows as the content text.
            CharSequence label = "";

            if (message.subType.equalsIgnoreCase("resp_to_my_post")) {
                label = context.getText(R.string.community_push_label_new_comment);
            } else if (message.subType.equalsIgnoreCase("resp_to_my_comment")) {
                label = context.getText(R.string.community_push_label_new_reply);
            }

            Notification.Builder builder = new Notification.Builder(context)
                    .setSmallIcon(R.drawable.stat_sys_samsung_members)
                    .setLargeIcon(largeIcon)
                    .setTicker(label)
                    .setContentTitle(label)
                    .setContentText(message.title)
                    .setContentIntent(pendingIntent)
                    .setGroup("SamsungMembers")
                    .setAutoCancel(true);

            // Notification channels exist only from Android O, so older releases skip the channel
            // id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId(message.channelId);
            }

            Notification notification = builder.build();

            // Setting every bit of defaults makes sound, vibration and lights all follow the
            // system defaults.
            notification.defaults |= 0xffffffff;

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Posting under message.id replaces any notification already shown with the same id.
            notificationManager.notify(message.id, notification);

        }
    }

    /**
     * Every field read in the first block is required: JSONObject.get throws when a key is
     * missing, and a non-string value fails the cast, so either way no notification is shown.
     */
    public void showSppMessage(Context context, JSONObject data, String channelId) {
        Message message = new Message();

        try {
            message.type = (String) data.get("type");
            message.id = data.getInt("id");
            message.title = (String) data.get("title");
            message.subText = (String) data.get("subText");
            message.bigText = (String) data.get("bigText");
            message.summary = (String) data.get("summary");
            message.imgUrl = (String) data.get("imgUrl");
            message.action = (String) data.get("action");

            message.contentType = (String) data.get("contentType");
            message.pushId = (String) data.get("pushId");
            message.time = (String) data.get("time");
            message.subType = (String) data.get("subType");
            message.userId = (String) data.get("guid");
            message.channelId = channelId;

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            // betaProjectId is optional: a missing or non-numeric value falls back to 0, which is
            // then appended to the action link as projectId=0.
            message.betaProjectId = data.getInt("betaProjectId");
        } catch (JSONException e) {
            message.betaProjectId = 0;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        showMessage(context, message);
    }

    /**
     * Plain holder filled by showSppMessage and read by showMessage, so it does no checking of its
     * own.
     */
    private static class Message {
        public String type;
        public int id;
        public String title;
        public String subText;
        public String summary;
        public String bigText;
        public String imgUrl;
        public String action;
        public String contentType;
        public String pushId;
        public String time;
        public String subType;
        public String userId;
        public String channelId;
        public int betaProjectId;
    }

}
