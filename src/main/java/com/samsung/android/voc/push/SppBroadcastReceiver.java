/*
 * Receives push-service broadcasts and turns them into app broadcasts and system notifications.
 * onReceive hands PPMT intents to PpmtWrapper and sends every other intent to handleIntent.
 * handleIntent either relays registration results as "sppSuccess" or "sppFail" broadcasts, or
 * parses a pushed JSON message. A parsed message goes to the concierge, loyalty or community
 * handler, or else is shown through sendNotification, rebroadcast as "updateMain" and counted
 * toward the launcher badge. Per-type counters and the badge total live in the default
 * SharedPreferences, and VocNotification.Type decides both the routing and whether a message's
 * group is switched on.
 */
package com.samsung.android.voc.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationManagerCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import br.org.elmetec.butler.conciergeinterface.ConciergeInterfaceManager;

import com.samsung.android.community.network.push.CommunityPushManager;
import com.samsung.android.loyalty.network.push.LoyaltyPushManager;
import com.samsung.android.voc.GlobalData;
import com.samsung.android.voc.badge.BadgeManager;
import com.samsung.android.voc.common.R;
import com.samsung.android.voc.common.device.account.SamsungAccountManager;
import com.samsung.android.voc.engine.DeviceInfo;

import java.util.Iterator;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SPP Broadcast receiver
 */
public class SppBroadcastReceiver extends BroadcastReceiver {
    private static final String _TAG = SppBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(_TAG, "onReceive");

        // PPMT intents are checked first, so they never reach the action switch in handleIntent.
        if (PpmtWrapper.isPpmtIntent(intent)) {
            PpmtWrapper.messageReceived(intent);
        } else {
            // From here on, handleIntent works only with the application context rather than the
            // receiver's context.
            handleIntent(context.getApplicationContext(), intent, intent.getAction());
        }
    }

    /**
     * Dispatches on the action string: registration changes, push messages whose action is the
     * app's own id, and abnormal service stops. Any other action matches no case and is ignored.
     */
    void handleIntent(Context context, Intent intent, String action) {
        Log.d(_TAG, "handleIntent");
        switch(action) {
            // A null appId and the registration-fail marker both produce an "sppFail" broadcast. A
            // deregistration failure is only logged. Only an appId equal to the app's own id goes
            // on to have its status extra read.
            case "com.sec.spp.RegistrationChangedAction": {
                String appId = intent.getStringExtra("appId");

                if (appId == null) {
                    Log.d(_TAG, "SPP registration fail (appId is null)");

                    Intent registerIntent = new Intent("sppFail");
                    context.sendBroadcast(registerIntent);
                } else if (appId.equals("com.sec.spp.RegistrationFail")) {
                    Log.d(_TAG, "SPP registration fail (appId is empty)");

                    Intent registerIntent = new Intent("sppFail");
                    context.sendBroadcast(registerIntent);
                } else if (appId.equals("com.sec.spp.DeRegistrationFail")) {
                    Log.d(_TAG, "SPP deregistration fail (appId is empty)");
                } else if (appId.equals("92e13c35a21c4f95")) { //check own appid
                    // The status defaults to 1 when the extra is absent, so a missing status takes
                    // the failure branch.
                    int registrationState = intent.getIntExtra("com.sec.spp.Status", 1);

                    Log.d(_TAG, "[BroadcastReceiver] registrationState:" + registrationState);
                    // A status other than 0 or 1 matches no case, and nothing is broadcast.
                    switch (registrationState) {
                        case 0: {//0 is SERVICE_REGISTRATION_FINISHED
                            Log.d(_TAG, "SPP registration success");

                            String intentRegId = intent.getStringExtra("RegistrationID");
                            // The success broadcast is limited to this package and carries the
                            // registration ID. The same ID is stored as the PPMT push token before
                            // the broadcast is sent.
                            Intent registerIntent = new Intent("sppSuccess");
                            registerIntent.putExtra("RegistrationID", intentRegId);
                            registerIntent.setPackage(context.getPackageName());
                            PpmtWrapper.setPushToken(intentRegId);
                            context.sendBroadcast(registerIntent);
                            break;
                        }
                        case 1://1 is SERVICE_REGISTRATION_FAILED
                            Log.d(_TAG, "SPP registration fail (PUSH_REGISTRATION_FAIL)");

                            Intent registerIntent = new Intent("sppFail");
                            context.sendBroadcast(registerIntent);
                            break;
                    }
                }
                break;
            }
            // Push messages arrive with the app id itself as the action, and the JSON body comes
            // in the "msg" extra.
            case "92e13c35a21c4f95": {
                //SPP
                Log.d(_TAG, "received push msg from server");

                String msg = intent.getStringExtra("msg");
                Log.d(_TAG, "msg = " + msg);

                try {
                    JSONObject jObject;
                    int id;
                    String strId;
                    String type;
                    String answer;
                    boolean isBeta;

                    // These are the defaults for fields absent from the message: id 0, no type or
                    // answer, and not beta.
                    id = 0;
                    strId = null;
                    type = null;
                    answer = null;
                    isBeta = false;

                    // If parsing fails, the JSONException catch below logs the error and the case
                    // ends with nothing shown.
                    jObject = new JSONObject(msg);
                    // Concierge messages are handled before any other field is read. The break
                    // leaves the switch whether or not concierge is supported.
                    if (jObject.has("type") && Objects.equals(jObject.get("type"), "concierge")) {
                        if (GlobalData.isConciergeSupported()) {
                            Log.d(_TAG, "Call ConciergeInterfaceManager handlePushMessage");

                            // init is called on the instance before every handlePushMessage.
                            ConciergeInterfaceManager.getInstance().init(context);
                            ConciergeInterfaceManager.getInstance().handlePushMessage(jObject);
                        } else {
                            Log.d(_TAG, "Concierge is not supported");
                        }
                        break;
                    }

                    // The id is read as a JSON string. An absent or empty id leaves id at 0; "42"
                    // gives 42.
                    if (jObject.has("id")) {
                        strId = (String) jObject.get("id");
                    }

                    if (strId != null && !strId.isEmpty()) {
                        id = Integer.parseInt(strId);
                    }

                    if (jObject.has("type")) {
                        type = (String) jObject.get("type");
                    }

                    if (jObject.has("answer")) {
                        answer = (String) jObject.get("answer");
                    }

                    // A beta message on a non-beta binary is dropped by the break. If isBeta is
                    // not a boolean, the cast throws inside the inner try, the trace is printed,
                    // and processing continues with isBeta still false.
                    if (jObject.has("isBeta")) {
                        try {
                            isBeta = (Boolean) jObject.get("isBeta");

                            if (isBeta && !DeviceInfo.isBetaBinary()) {
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // getType returns null for a missing or unknown type, and that case reaches
                    // the else branch, which only logs.
                    final VocNotification.Type notiType = VocNotification.Type.getType(type);

                    if (null != notiType) {
                        // A message whose group is disabled is dropped before any handler runs.
                        if (!notiType.isEnable()) {
                            Log.e("SppIntentService", "disabled notification is received. ignore. " + notiType.getGroup().toString());
                            break;
                        }

                        final String channelId = notiType.getGroup().getChannelId();

                        // Loyalty and community messages go to their own managers with the group's
                        // channel. They skip the notification, the "updateMain" broadcast and the
                        // badge update below.
                        if (notiType == VocNotification.Type.LOYALTY) {
                            LoyaltyPushManager.getInstance().handlePushForLoyalty(context, jObject, channelId);
                            break;
                        } else if (notiType == VocNotification.Type.COMMUNITY) {
                            CommunityPushManager.getInstance().showSppMessage(context, jObject, channelId);
                            break;
                        }
                        // When a guid is present, the message continues only if it equals the
                        // signed-in account's user id. Without a guid there is no account check.
                        if (jObject.has("guid")) {
                            String guid = (String) jObject.get("guid");
                            if (!TextUtils.equals(guid, SamsungAccountManager.getInstance().getInfo().mUserId)) {
                                Log.d(_TAG, "Samsung Account Guid is not matched");
                                break;
                            }
                        }
                        // sendNotification may return without posting, as for BETA_NOTICE on a
                        // non-beta binary. The broadcast and badge update below still run in that
                        // case.
                        sendNotification(context, id, notiType, answer, isBeta, channelId);
                        Bundle bundle = new Bundle();
                        // Only string-valued fields are copied into the bundle, so numbers,
                        // booleans and nested objects do not reach the "updateMain" extras.
                        Iterator<?> keys = jObject.keys();

                        while (keys.hasNext()) {
                            String key = (String) keys.next();
                            if (jObject.get(key) instanceof String) {
                                String value = (String) jObject.get(key);
                                bundle.putString(key, value);
                            }
                        }

                        Intent updateMainIntent = new Intent("updateMain");
                        updateMainIntent.putExtras(bundle);
                        context.sendBroadcast(updateMainIntent);

                        // The badge grows by one for each message that gets this far: a stored 3
                        // becomes 4, is saved, and 4 is passed to BadgeManager.
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                        int launcherBadgeCount = sharedPreferences.getInt("launcherBadgeCount", 0) + 1;
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt("launcherBadgeCount", launcherBadgeCount);
                        editor.apply();

                        BadgeManager.getInstance().updateLauncherBadgeCount(launcherBadgeCount);
                    } else {
                        Log.e(_TAG, "Type : " + type + " (Notification type mismatching)");
                    }
                } catch (JSONException e) {
                    Log.e(_TAG, e.getMessage(), e);
                }
                break;
            }
            // An abnormal stop is only logged, and no recovery is attempted here.
            case "com.sec.spp.ServiceAbnormallyStoppedAction": {
                Log.d(_TAG, "SPP server is abnormally stopped");
                break;
            }
        }
    }

    /**
     * Builds a deep link for the type and increments that type's counter in preferences. It then
     * posts a group summary under a fixed id and the single notification under the message id.
     */
    private void sendNotification(Context context, int id, @NonNull VocNotification.Type type, String answer, boolean isBeta, String channelId) {
        // check settings
        if (!type.isEnable()) {
            return;
        }
        // Every summary is posted under id 1, so each new message replaces the previous summary
        // rather than adding another.
        int NOTIFICATION_ID = 1;

        NotificationManagerCompat notiManager = NotificationManagerCompat.from(context);
        String targetString = null;
        String notiTitle = context.getResources().getString(type.getNotiTitleRes());
        int count;
        String additionalUrl = "";
        switch(type) {
            case QNA:
                targetString = "history";
                SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
                count = preference.getInt("qnaCount", 0) + 1;
                SharedPreferences.Editor editor = preference.edit();
                editor.putInt("qnaCount", count);
                editor.apply();
                /* value of 3 for code of VOC type, it means open with taget fragment data is QNA */
                additionalUrl = "&historyType=3";
                if (isBeta) {
                    /* value of 2 for code of VOC type, it means open with taget fragment data is Beta QNA */
                    additionalUrl += "&subType=2";
                }
                break;
            case ERROR:
                targetString = "history";
                preference = PreferenceManager.getDefaultSharedPreferences(context);
                count = preference.getInt("errorCount", 0) + 1;
                editor = preference.edit();

                editor.putInt("errorCount", count);
                editor.apply();
                /* value of 2 for code of VOC type, it means open with taget fragment data is ERROR */
                additionalUrl = "&historyType=2";
                if (isBeta) {
                    /* value of 2 for code of VOC type, it means open with taget fragment data is Beta ERROR */
                    additionalUrl += "&subType=2";
                }
                break;
            case SUGGESTION:
                targetString = "history";
                preference = PreferenceManager.getDefaultSharedPreferences(context);
                count = preference.getInt("suggestionCount", 0) + 1;
                editor = preference.edit();
                editor.putInt("suggestionCount", count);
                editor.apply();
                /* value of 1 for code of VOC type, it means open with taget fragment data is SUGGESTION */
                additionalUrl = "&historyType=1";
                if (isBeta) {
                    /* value of 2 for code of VOC type, it means open with taget fragment data is Beta SUGGESTION */
                    additionalUrl += "&subType=2";
                }
                break;
            case INTERNAL_VOC:
                targetString = "history";
                preference = PreferenceManager.getDefaultSharedPreferences(context);
                count = preference.getInt("internalVocCount", 0) + 1;
                editor = preference.edit();
                editor.putInt("internalVocCount", count);
                editor.apply();
                /* value of 4 for code of VOC type, it means open with taget fragment data is INTERNAL_VOC */
                additionalUrl = "&historyType=4";
                if (isBeta) {
                    /* value of 2 for code of VOC type, it means open with taget fragment data is Beta INTERNAL_VOC */
                    additionalUrl += "&subType=2";
                }
                break;
            case NOTICE:
                targetString = "notice";
                break;
            case BETA_NOTICE:
                // BETA_NOTICE on a non-beta binary returns before anything is posted.
                if(DeviceInfo.isBetaBinary()) {
                    targetString = "betanotice";
                } else {
                    return;
                }
                break;
            case BETA:
                targetString = "beta";
                break;
            // RETAIL never adds the beta subType, even when isBeta is set.
            case RETAIL:
                targetString = "history";
                preference = PreferenceManager.getDefaultSharedPreferences(context);
                count = preference.getInt("retailVocCount", 0) + 1;
                editor = preference.edit();
                editor.putInt("retailVocCount", count);
                editor.apply();
                /* value of 6 for code of VOC type, it means open with taget fragment data is RETAIL_VOC */
                additionalUrl = "&historyType=6";
                break;
        }

        Intent notiDetailIntent = new Intent("android.intent.action.VIEW");
        // When no target was chosen, the VIEW intent is built with no data URI.
        if (targetString != null) {
            notiDetailIntent.setData(Uri.parse("voc://view/" + targetString + "?id=" + id +
                    additionalUrl));
        }

        // The message id is the request code, and FLAG_UPDATE_CURRENT makes a repeat id update the
        // existing pending intent, while a different id gets a separate one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, notiDetailIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), 2130903040);

        // The summary keeps the answer text as received, while the single notification gets the
        // HTML-stripped text set below.
        Notification.Builder groupNotiBuilder = new Notification.Builder(context)
                .setSmallIcon(R.drawable.stat_sys_samsung_members)
                .setLargeIcon(largeIcon)
                .setContentTitle(notiTitle)
                .setContentText(answer)
                .setContentIntent(pendingIntent)
                .setGroupSummary(true)
                .setGroup("SamsungMembers")
                .setAutoCancel(true);

        Notification.Builder notiBuilder = new Notification.Builder(context)
                .setSmallIcon(R.drawable.stat_sys_samsung_members)
                .setLargeIcon(largeIcon)
                .setTicker(notiTitle)
                .setContentTitle(notiTitle)
                .setContentText(answer)
                .setContentIntent(pendingIntent)
                .setGroup("SamsungMembers")
                .setAutoCancel(true);
        // Turns HTML in the answer into plain text, so "<b>Hi</b>" becomes "Hi". A null answer is
        // left as it is.
        if (null != answer) {
            answer = Html.fromHtml(answer).toString();
            notiBuilder.setContentText(answer);
        }

        // Channel ids are set only when NotificationChannelUtil reports support; otherwise neither
        // builder gets a channel.
        if (NotificationChannelUtil.isSupportFeature()) {
            groupNotiBuilder.setChannelId(channelId);
            notiBuilder.setChannelId(channelId);
        }
        notiBuilder.setContentText(answer);
        Notification noti = notiBuilder.build();
        // DEFAULT_ALL adds the default sound, vibration and lights to the single notification
        // only, not to the summary.
        noti.defaults |= Notification.DEFAULT_ALL;

        // The summary and the single notification share the "SamsungMembers" group key, so the
        // system can show them together.
        notiManager.notify(NOTIFICATION_ID, groupNotiBuilder.build());
        notiManager.notify(id, noti);
    }
}
