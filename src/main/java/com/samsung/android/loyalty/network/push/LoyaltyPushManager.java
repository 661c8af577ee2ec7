/*
 * Sends the device push token and the member's marketing choice to the loyalty server, and turns
 * incoming push JSON into system notifications. Incoming data flows handlePushForLoyalty, then
 * handlePush, showNotification and showNotificationWithStyle. The context that the entry method
 * saves in the shared singleton field is what the notification steps use, so that entry must run
 * first. Notifications are posted only for actions whose host is activity, while every push whose
 * pushId is not exactly empty is logged as received. The marketing preference keys are per device
 * because each constant appends the device id.
 */
package com.samsung.android.loyalty.network.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.http.user.UserHttpClient;
import com.samsung.android.loyalty.network.model.user.device.UserDevicePushIdResponseVO;
import com.samsung.android.loyalty.network.model.user.device.UserDevicePushVO;
import com.samsung.android.loyalty.network.model.user.device.UserReceiveMarketingInfoResponseVO;
import com.samsung.android.loyalty.signin.UserData;
import com.samsung.android.sdk.smp.Smp;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.Pref;
import com.samsung.android.voc.common.util.UserEventLog;

import org.json.JSONException;
import org.json.JSONObject;

public class LoyaltyPushManager {
    /**
     * Each key is built once, when the class loads, from the device id at that moment; a later
     * change of device id does not change the keys.
     */
    public static final String MARKETING_SETTING_LOYALTY_FIRST_TIME = "marketingSettingLoyaltyFirstTime" + UserData.getInstance().getUserDeviceId();
    public static final String MARKETING_SETTING_LOYALTY_UPDATING = "marketingSettingLoyaltyUpdating" + UserData.getInstance().getUserDeviceId();
    public static final String KEY_MARKETING_LOYALTY = "marketingSettingLoyalty" + UserData.getInstance().getUserDeviceId();

    /**
     * Set on each handlePushForLoyalty call and read by the notification methods, so it holds the
     * last context passed in.
     */
    private Context mContext;

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile LoyaltyPushManager instance;

    public static LoyaltyPushManager getInstance() {
        if (instance == null) {
            synchronized (LoyaltyPushManager.class) {
                if (instance == null) {
                    instance = new LoyaltyPushManager();
                }
            }
        }
        return instance;
    }

    /** Sends the device's push token to the loyalty server, as the SPP id or the FCM one by the push type. */
    public void registerPushId(Context context) {
        String token = Smp.getPushToken(context);
        if (TextUtils.isEmpty(token)) {
            Log.debug("no push token");
            return;
        }
        // Exactly one of the two id arguments carries the token: the second for the spp type, the
        // first for every other type.
        boolean spp = "spp".equals(Smp.getPushType(context));
        UserHttpClient.getInstance().updateUserDevicePushId(spp ? null : token, spp ? token : null, new BaseListener<UserDevicePushIdResponseVO>() {
            @Override
            public void onSuccess(BaseResponseVO.Result result, UserDevicePushIdResponseVO response) {
                Log.debug("push id registered");
            }

            @Override
            public void onFail(ErrorCode errorCode, String errorMessage) {
                Log.error(errorCode + " " + errorMessage);
            }
        });
    }

    /** Sends the member's marketing setting (KEY_MARKETING_LOYALTY); MARKETING_SETTING_LOYALTY_UPDATING stays set until the server takes it. */
    public void updateUserReceiveMarketingInfo(Context context) {
        final Pref pref = Pref.getInstance(context);
        // Set before the request so that a failed or unfinished update leaves the flag true; only
        // the success callback clears it.
        pref.putBoolean(MARKETING_SETTING_LOYALTY_UPDATING, true);
        // An absent preference reads as false, so a member with no stored choice is sent as not
        // agreeing.
        UserHttpClient.getInstance().updateUserReceiveMarketingInfo(pref.getBoolean(KEY_MARKETING_LOYALTY, false), new BaseListener<UserReceiveMarketingInfoResponseVO>() {
            @Override
            public void onSuccess(BaseResponseVO.Result result, UserReceiveMarketingInfoResponseVO response) {
                pref.putBoolean(MARKETING_SETTING_LOYALTY_UPDATING, false);
            }

            @Override
            public void onFail(ErrorCode errorCode, String errorMessage) {
                Log.error(errorCode + " " + errorMessage);
            }
        });
    }

    private void showNotification(final UserDevicePushVO userDevicePushVO) {
        // The message id must be a decimal integer string; it becomes both the PendingIntent
        // request code and the notification id, so a repeated id replaces the earlier notification
        // and, through FLAG_UPDATE_CURRENT, its intent extras.
        final int id = Integer.parseInt(userDevicePushVO.id);

        Intent intent = new Intent();

        Uri uri = Uri.parse(userDevicePushVO.action);
        intent.setAction(Intent.ACTION_VIEW);
        // For a link action the real target is in the url query parameter; for example path
        // /loyalty/link with url=tel:123 becomes an ACTION_CALL intent for tel:123, while any
        // other path opens the action URI itself with ACTION_VIEW.
        if ("/loyalty/link".equalsIgnoreCase(uri.getPath())) {
            String url = uri.getQueryParameter("url");
            intent.setData(Uri.parse(url));

            if (url.startsWith("tel:")) {
                Log.debug("Tel notification found");
                intent.setAction(Intent.ACTION_CALL);
            }
        } else {
            intent.setData(uri);
        }

        // The push id is attached as the pushID extra for whatever activity the intent opens.
        intent.putExtra("pushID", userDevicePushVO.pushId);

        final PendingIntent contentIntent = PendingIntent.getActivity(mContext, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // contentType picks the style, compared case-insensitively: bigtext shows expanded text,
        // textimage loads the image first, and anything else posts a plain notification.
        if ("bigtext".equalsIgnoreCase(userDevicePushVO.contentType)) {
            Notification.BigTextStyle style = new Notification.BigTextStyle()
                    .bigText(userDevicePushVO.bigText)
                    .setSummaryText(userDevicePushVO.summary);

            showNotificationWithStyle(userDevicePushVO, contentIntent, style);
        } else if ("textimage".equalsIgnoreCase(userDevicePushVO.contentType)) {
            // Glide loads into a target must start on the main thread, so the load is posted to
            // the main looper even with zero delay; the notification is then posted from the Glide
            // callback.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Glide.with(mContext)
                            .asBitmap()
                            .load(userDevicePushVO.imgUrl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                                    Notification.BigPictureStyle style = new Notification.BigPictureStyle()
                                            .bigPicture(resource)
                                            .setSummaryText(userDevicePushVO.summary);

                                    showNotificationWithStyle(userDevicePushVO, contentIntent, style);
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    // An image that fails to load still produces the notification,
                                    // only without the picture style.
                                    showNotificationWithStyle(userDevicePushVO, contentIntent, null);
                                }
                            });
                }
            }, 0);
        } else {
            showNotificationWithStyle(userDevicePushVO, contentIntent, null);
        }
    }

    private void showNotificationWithStyle(UserDevicePushVO userDevicePushVO, PendingIntent contentIntent, Notification.Style style) {
        Bitmap largeIcon;
        int id = Integer.parseInt(userDevicePushVO.id);
        // The app icon is decoded again on every notification to serve as the large icon.
        largeIcon = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.app_icon);

        Notification.Builder notiBuilder = new Notification.Builder(mContext)
                .setSmallIcon(R.drawable.stat_sys_samsung_members)
                .setLargeIcon(largeIcon)
                .setTicker(userDevicePushVO.title)
                .setContentTitle(userDevicePushVO.title)
                .setContentText(userDevicePushVO.subText)
                .setStyle(style)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);

        // Notification channels exist from Android O on, so the channel id is only set there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notiBuilder.setChannelId(userDevicePushVO.channelId);
        }
        Notification notification = notiBuilder.build();

        // OR-ing with all ones sets every bit of defaults, requesting each default sound,
        // vibration and light behaviour.
        notification.defaults |= 0xFFFFFFFF;

        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(id, notification);
    }

    private void handlePush(final Context context, final UserDevicePushVO userDevicePushVO) {
        Log.debug("Push Info userDevicePushVO : " + userDevicePushVO.toString());

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("pushID", userDevicePushVO.pushId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        boolean doLog = true;
        // Only an exactly empty pushId turns logging off.
        if ("".equals(userDevicePushVO.pushId)) {
            doLog = false;
        }

        Log.debug("doLog=" + doLog);
        final Uri uri = Uri.parse(userDevicePushVO.action);
        final String host = uri.getHost();
        // Only actions whose URI host is activity, in any letter case, produce a notification;
        // other pushes still reach the logging below.
        if (!TextUtils.isEmpty(host) && host.equalsIgnoreCase("activity"))
            showNotification(userDevicePushVO);

        if (doLog) {
            UserEventLog.getInstance().addUserEventLog(
                    UserEventLog.ScreenID.LOYALTY_PUSH_MANAGER,
                    UserEventLog.InteractionObjectID.LOYALTY_PUSH_MANAGER_RX_MESSAGE,
                    jsonObj.toString());

            LoyaltyPushLogger.add(userDevicePushVO.pushId, "1");
        }
    }

    // Common handler for push message.
    public void handlePushForLoyalty(Context context, JSONObject jsonObject, String channelId) {

        // Must be stored before handlePush, since the notification code reads mContext.
        mContext = context;
        UserDevicePushVO userDevicePushVO = new UserDevicePushVO();
        // get throws on a missing key and the cast throws on a non-string value, so the first
        // failing required key stops the filling and leaves it and every later field null, while
        // optString fields default to null; the partly filled object is still passed on.
        try {
            userDevicePushVO.type = (String) jsonObject.get("type");
            userDevicePushVO.id = (String) jsonObject.get("id");
            userDevicePushVO.title = (String) jsonObject.get("title");
            userDevicePushVO.subText = jsonObject.optString("subText", null);
            userDevicePushVO.bigText = jsonObject.optString("bigText", null);
            userDevicePushVO.summary = jsonObject.optString("summary", null);
            userDevicePushVO.imgUrl = jsonObject.optString("imgUrl", null);
            userDevicePushVO.action = (String) jsonObject.get("action");
            userDevicePushVO.contentType = (String) jsonObject.get("contentType");
            userDevicePushVO.pushId = (String) jsonObject.get("pushId");
            userDevicePushVO.time = (String) jsonObject.get("time");

            // The channel id comes from the caller, not the payload, and is skipped as well when
            // an earlier get throws.
            userDevicePushVO.channelId = channelId;
        } catch (Exception e) {
            e.printStackTrace();
        }

        handlePush(context, userDevicePushVO);
    }
}
