/*
 * Turns a push payload (a JSON string) into an Android notification and into events posted on the
 * app's RxBus, and syncs the push registration id with the server. showNotify is the entry point:
 * isSignInMessage takes sign-in payloads and posts them on the bus, and any other payload is
 * posted as a PushType by sendToUpdate. Payloads that pass isNotify (login, duplicate notice ids,
 * per-type switches in NotifySwitchManager) get a channel from getChannelInfo and their text and
 * tap target from processMessage. getChannelInfo writes the static notifiId and notifiName fields
 * that showNotify reads right after it, so that call must stay ahead of the channel creation.
 */
package com.samsung.android.voc.club.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.home.SignMsgBean;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.bean.CommunityPushBean;
import com.samsung.android.voc.club.common.bean.NoticePushBean;
import com.samsung.android.voc.club.common.http.ApiService;
import com.samsung.android.voc.club.common.http.HttpManager;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.push.PushType;
import com.samsung.android.voc.club.common.utils.RxSchedulers;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.main.home.ShowGlobalDialogUtil;
import com.samsung.android.voc.club.ui.msg.MsgActivity;
import com.samsung.android.voc.club.ui.msg.NotificationDetailActivity;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationUtil {

    /**
     * Channel id and name passed from getChannelInfo to showNotify. They keep the last value
     * written, so a message whose subType matches no channel branch (for example "friendpost",
     * which isNotify can still accept) reuses the channel of the previous push.
     */
    private static String notifiId = "general_notifications";
    private static String notifiName = "Notifications";
    /**
     * In-memory copies of the last newly recorded notice and message ids, checked by
     * isDuplicatePush before the stored lists. They start empty and are lost when the process
     * ends.
     */
    private static String latestNoticeId = "";
    private static String latestMessageId = "";

    /**
     * Order matters: sign-in filtering first, then the bus update, then the show/suppress
     * decision. Listeners therefore get a PushType even when isNotify suppresses the notification
     * itself.
     */
    public static void showNotify(Context context, String content) {
        UsabilityLogger.pageLog("SBSC25");
        UsabilityLogger.eventLog("SBSC25", "ECMC59");

        if (isSignInMessage(content)) {
            return;
        }

        sendToUpdate(content);
        if (!isNotify(context, content)) {
            return;
        }
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The clock value cast to int gives each notification its own id, so a new push does not
        // replace one still on screen. The cast keeps only the low 32 bits of the millisecond
        // time.
        int builderId = (int) System.currentTimeMillis();

        // Must run before the channel below is built, because it sets the notifiId and notifiName
        // that the channel and the builder use.
        getChannelInfo(context, content);

        // The channel is created on every push. For an id that already exists, Android keeps the
        // user's settings for that channel rather than resetting them.
        NotificationChannel notificationChannel = new NotificationChannel(
                notifiId,
                notifiName,
                NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.setShowBadge(false);
        mNotificationManager.createNotificationChannel(notificationChannel);

        Notification.Builder builder = new Notification.Builder(context, notifiId);

        processMessage(context, content, builder);
        builder.setContentTitle(context.getResources().getString(R.string.app_name_chn));
        builder.setSmallIcon(R.mipmap.app_icon);
        builder.setAutoCancel(true);
        builder.setOnlyAlertOnce(true);
        Notification notification = builder.build();
        notification.defaults = Notification.DEFAULT_SOUND;
        mNotificationManager.notify(builderId, notification);

        UsabilityLogger.eventLog("SBSC25", "ECMC60");

    }

    /**
     * Parses the payload again and picks the tap target by type: "message" opens MsgActivity with
     * the isSystem flag, and "notice" opens NotificationDetailActivity with the notice id and
     * title. On a JSONException, the builder is left without content intent or text, but the usage
     * event at the end is still logged.
     */
    private static void processMessage(Context context, String content, Notification.Builder builder) {
        try {
            JSONObject pushJson = new JSONObject(content);

            Intent intent = null;

            switch (pushJson.getString("type")) {
                case "message": {
                    CommunityPushBean communityPushBean = new Gson().fromJson(content, CommunityPushBean.class);
                    intent = new Intent(context, MsgActivity.class);
                    intent.putExtra("type", "message");
                    intent.putExtra("isSystem", communityPushBean.isSystem());
                }
                break;
                case "notice":
                    NoticePushBean noticePushBean = new Gson().fromJson(content, NoticePushBean.class);
                    intent = new Intent(context, NotificationDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The notice id arrives as a string and is parsed to an int for the detail
                    // screen; for example "42" becomes 42.
                    bundle.putInt("HomeNId", Integer.valueOf(noticePushBean.getId()));
                    bundle.putBoolean("push_to_notice_detail", true);
                    // Appending "" turns a null content into the text "null" rather than a null
                    // extra.
                    bundle.putString("push_to_notice_detail_title", noticePushBean.getContent() + "");
                    intent.putExtras(bundle);
                    break;
            }

            PendingIntent pendingIntent;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // A request code taken from the clock gives each push its own PendingIntent, so a
                // later push does not replace the extras of an earlier one.
                pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }
            builder.setContentIntent(pendingIntent);
            builder.setContentText(pushJson.getString("content"));
            ShowGlobalDialogUtil.getInstance().showGlobalDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UsabilityLogger.eventLog("SBSC25", "ECMC61");
    }

    /**
     * Checks run in a fixed order. A logged-out user or a payload with no "type" gets false. A
     * notice already seen gets false. A message with an empty subType is always shown, bypassing
     * every switch. A notice follows the NOTICE switch. A message needs the COMMUNITY switch on
     * and then the switch whose value equals its subType. For example, subType "praise" needs
     * COMMUNITY and PRAISED on. A subType matching no NotifyType, or a missing "id" or "subType"
     * (a JSONException), gives false.
     */
    private static boolean isNotify(Context context, String content) {

        if (!LoginUtils.isLogin()) {
            return false;
        }

        try {
            JSONObject PushMsg = new JSONObject(content);
            if (!PushMsg.has("type")) {
                return false;
            }
            String type = PushMsg.getString("type");
            String id = PushMsg.getString("id");
            // isDuplicatePush also records an unseen id, so this check marks the notice as seen.
            if (type.equals("notice") && isDuplicatePush(context, type, id)) {
                return false;
            }

            if (type.equals("message") && PushMsg.getString("subType").equals("")) {
                return true;
            }

            if (type.equals("notice")) {
                return NotifySwitchManager.isNotifyOn(NotifySwitchManager.NotifyType.NOTICE);
            }

            if (type.equals("message")) {
                if (!NotifySwitchManager.isNotifyOn(NotifySwitchManager.NotifyType.COMMUNITY)) {
                    return false;
                }
                String subType = PushMsg.getString("subType");
                for (NotifySwitchManager.NotifyType notifyType : NotifySwitchManager.NotifyType.values()) {
                    if (notifyType.getValue().equals(subType)) {
                        return NotifySwitchManager.isNotifyOn(notifyType);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Always false, so getChannelInfo always takes its per-type branch.
     */
    public static boolean isOreoBinary() {
        return false;
    }

    /**
     * Maps type and subType to a channel id and a localized name. An empty subType and "private"
     * share the private-message channel. A payload with no "type", a type other than notice or
     * message, or an unmatched subType leaves the previous channel in place.
     */
    private static void getChannelInfo(Context context, String content) {

        if (isOreoBinary()) {
            notifiId = "general_notifications";
            notifiName = context.getResources().getString(com.samsung.android.voc.R.string.notification_channel_notifications);
        } else {
            try {
                JSONObject PushMsg = new JSONObject(content);

                if (!PushMsg.has("type")) {
                    return;
                }

                String type = PushMsg.getString("type");

                if (type.equals("notice")) {
                    notifiId = "1000_SamsungMembers_channel_notice_notices";
                    notifiName = context.getResources().getString(R.string.notification_channel_notices_notice);
                } else if (type.equals("message")) {
                    String subType = PushMsg.getString("subType");
                    if (subType.equals("")) {
                        notifiId = "1000_SamsungMembers_channel_club_private_message";
                        notifiName = context.getResources().getString(R.string.notification_channel_club_private_message);
                    }
                    if (subType.equals("private")) {
                        notifiId = "1000_SamsungMembers_channel_club_private_message";
                        notifiName = context.getResources().getString(R.string.notification_channel_club_private_message);
                    }
                    if (subType.equals("comment")) {
                        notifiId = "2000_SamsungMembers_channel_club_post_reply";
                        notifiName = context.getResources().getString(R.string.notification_channel_club_post_reply);
                    }
                    if (subType.equals("follow")) {
                        notifiId = "3000_SamsungMembers_channel_club_attention";
                        notifiName = context.getResources().getString(R.string.notification_channel_club_attention);
                    }
                    if (subType.equals("good")) {
                        notifiId = "4000_SamsungMembers_channel_club_post_add";
                        notifiName = context.getResources().getString(R.string.notification_channel_club_post_add);
                    }
                    if (subType.equals("praise")) {
                        notifiId = "5000_SamsungMembers_channel_club_praise";
                        notifiName = context.getResources().getString(R.string.notification_channel_club_praise);
                    }
                    if (subType.equals("atuser")) {
                        notifiId = "6000_SamsungMembers_channel_club_ATUSER";
                        notifiName = context.getResources().getString(R.string.notification_channel_club_at_user);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts a PushType on the RxBus so open screens can react to the push. Message pushes are
     * dropped while logged out, but notices are posted regardless of login. A payload without
     * "type" throws JSONException, and nothing is posted.
     */
    public static void sendToUpdate(String content) {
        try {
            JSONObject PushMsg = new JSONObject(content);

            if (PushMsg.getString("type").equals("message")) {
                if (!LoginUtils.isLogin()) {
                    return;
                }
            }

            PushType pushType = new PushType();

            // 1: system message, 2: user message, 0: anything else (notices included)
            switch (PushMsg.getString("type")) {
                case "message":
                    CommunityPushBean communityPushBean = new Gson().fromJson(content, CommunityPushBean.class);
                    if (communityPushBean.isSystem()) {
                        pushType.setPushType(1);
                    } else {
                        pushType.setPushType(2);
                    }
                    break;
                case "notice":
                    pushType.setPushType(0);
                    break;
                default:
                    pushType.setPushType(0);
                    break;
            }
            RxBus.getDefault().post(pushType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true for an id already seen, checking the in-memory latest id first and then the
     * JSON list stored under a per-type key. Any type other than "notice" uses the message key and
     * field.
     */
    public static boolean isDuplicatePush(Context context, String type, String id) {
        SharedPreferences sharedPreferences = SharedPreferencesUtils.getSharedPreferences(context);

        String key;
        if (type.equals("notice")) {
            if (latestNoticeId.equals(id)) {
                return true;
            }
            key = "notice_id_set";
        } else {
            if (latestMessageId.equals(id)) {
                return true;
            }
            key = "message_id_set";
        }

        String json = sharedPreferences.getString(key, null);

        // The first id for a key starts a one-element list and returns false. This path does not
        // update the in-memory latest id.
        if (TextUtils.isEmpty(json)) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            List<String> stringList = new ArrayList<>();
            stringList.add(id);
            editor.putString(key, new Gson().toJson(stringList));
            editor.apply();
            return false;
        }

        List<String> stringList = new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());

        for (String string : stringList) {
            if (string.equals(id)) {
                return true;
            }
        }

        // keep only the 10 most recent ids
        stringList.add(id);
        // For example, a stored list of ids 1 to 10 plus new id 11 reaches size 11, and removing
        // index 0 leaves ids 2 to 11.
        if (stringList.size() == 11) {
            stringList.remove(0);
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, new Gson().toJson(stringList));
        editor.apply();

        if (type.equals("notice")) {
            latestNoticeId = id;
        } else {
            latestMessageId = id;
        }

        return false;
    }


    /**
     * A non-empty id is stored both in CommonConfig.SppRegId and in preferences. An empty one
     * falls back to the stored preference, then to CommonConfig. The id is sent to the server only
     * when it is non-empty, the user is logged in and it is not the literal "000".
     */
    public static void clientIdRefresh(String clientId) {

        if (TextUtils.isEmpty(clientId)) {
            clientId = SharedPreferencesUtils.getString(ClubController.getContext(), "key_spp_reg_id", "");
            if(TextUtils.isEmpty(clientId)){
                clientId = CommonConfig.SppRegId;
            }
        } else {
            CommonConfig.SppRegId = clientId;
            SharedPreferencesUtils.saveString(ClubController.getContext(), "key_spp_reg_id", clientId);
        }

        if (TextUtils.isEmpty(clientId)) {
            return;
        }

        if (!LoginUtils.isLogin()) {
            return;
        }

        if (clientId.equals("000")) {
            return;
        }

        // getHeaderCH is called twice, and a null result is sent as "". The server reply is only
        // logged.
        HttpManager.getInstance().getApiService(ApiService.class).clientIdRefresh(clientId, DeviceInfo.getModelName(),
                DeviceInfo.getAndroidVersion(), DeviceInfo.getHeaderCH(ClubController.getContext()) != null ? DeviceInfo.getHeaderCH(ClubController.getContext()) : "")
                .compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        Log.e("NotificationUtil", "onSuccess");
                    }

                    @Override
                    public void onError(String e) {
                        Log.e("NotificationUtil", "onError");
                        // Only this exact error text triggers an error report tagged with the
                        // clientidrefresh path.
                        if (e.equals("数据转换异常")) {
                            ErrorPostUtil.PostErrorForUM("login/clientidrefresh");
                        }
                    }

                    @Override
                    public void onFinish() {
                        Log.e("NotificationUtil", "onFinish");
                    }
                });
    }

    /**
     * A payload with subType "signin" is copied into a SignMsgBean and posted on the bus, and true
     * tells showNotify to stop. Invalid JSON returns false, so showNotify goes on and its own
     * parsing fails in turn.
     */
    public static boolean isSignInMessage(String content) {
        try {

            JSONObject PushMsg = new JSONObject(content);

            if (PushMsg.has("subType") && PushMsg.getString("subType").equals("signin")) {
                SignMsgBean signMsgBean = new SignMsgBean();
                signMsgBean.setContent(PushMsg.getString("content") + "");
                signMsgBean.setId(PushMsg.getString("id") + "");
                signMsgBean.setMsgToUserId(PushMsg.getString("msgToUserId") + "");
                signMsgBean.setSubType("signin");
                signMsgBean.setType("message");
                RxBus.getDefault().post(signMsgBean);
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Asks for the notification permission only on Android 13 or later and only when it is
     * missing. Each outcome is just logged.
     */
    public static void requestPostNotificationPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !PermissionUtil.hasPOST_NOTIFICATION()) {
            PermissionUtil.postNotificationPermission(new PermissionUtil.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess() {
                    Log.e("requestPostNotification", "onRequestPermissionSuccess");
                }

                @Override
                public void onRequestPermissionFailure(List<String> permissions) {
                    Log.e("requestPostNotification", "onRequestPermissionFailure");
                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                    Log.e("requestPostNotification", "onRequestPermissionFailureWithAskNeverAgain");
                }
            }, new RxPermissions(activity));
        }
    }
}
