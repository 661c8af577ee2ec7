/*
 * Sends in-app broadcasts that report SDK outcomes to the host application: push registration
 * results, initialization results, token changes, marketing message display, click and clear
 * events, and a policy string. Each method logs, returns without sending when the context is null,
 * builds an Intent limited to the context's own package, adds extras and calls sendBroadcast.
 * Success and failure variants share one action and are told apart by the boolean "is_success"
 * extra. The three marketing methods share one action and differ by the "event" extra.
 */
package com.samsung.android.sdk.smp.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class BroadcastUtil {
    private static final String TAG = BroadcastUtil.class.getSimpleName();
    /**
     * The action and extra key for the policy broadcast are held as constants, while the other
     * methods write their action and key strings inline.
     */
    private static final String SPS_POLICY_ACTION = "com.samsung.android.sdk.smp.SPS_POLICY_ACTION";
    private static final String SPS_POLICY = "sps_policy";

    /**
     * On success the intent carries push_type and push_token. The failure variant sends error_code
     * and error_message on the same action instead, so a receiver has to read is_success before it
     * knows which extras are present.
     */
    public static void broadcastPushRegSuccess(Context context, String pushType, String tokenId) {
        SmpLog.hi(TAG, "SEND BR : PUSH_REGISTRATION_RESULT_SUCCESS");

        // A null context is logged and the method returns, so no broadcast is sent and no
        // exception is thrown.
        if (context == null) {
            SmpLog.e(TAG, "broadcastPushRegSuccess. context is null");
            return;
        }

        Intent broadcast = new Intent("com.samsung.android.sdk.smp.pushRegistrationResult");
        // Setting the package restricts delivery to receivers inside the calling application.
        broadcast.setPackage(context.getPackageName());
        broadcast.putExtra("is_success", true);
        broadcast.putExtra("push_type", pushType);
        broadcast.putExtra("push_token", tokenId);

        context.sendBroadcast(broadcast);
    }

    public static void broadcastPushRegFail(
            Context context, String pushType, String errorCode, String errorMessage) {
        SmpLog.hi(TAG, "SEND BR : PUSH_REGISTRATION_RESULT_FAIL");

        if (context == null) {
            SmpLog.e(TAG, "broadcastPushRegFail. context is null");
            return;
        }

        Intent broadcast = new Intent("com.samsung.android.sdk.smp.pushRegistrationResult");
        broadcast.setPackage(context.getPackageName());
        broadcast.putExtra("is_success", false);
        broadcast.putExtra("push_type", pushType);
        broadcast.putExtra("error_code", errorCode);
        broadcast.putExtra("error_message", errorMessage);

        context.sendBroadcast(broadcast);
    }

    public static void broadcastSmpInitSuccess(Context context) {
        SmpLog.hi(TAG, "smp init success");

        if (context == null) {
            SmpLog.e(TAG, "broadcastSmpInitSuccess. context is null");
            return;
        }

        Intent broadcast = new Intent("com.samsung.android.sdk.smp.smpInitializeResult");
        broadcast.setPackage(context.getPackageName());
        broadcast.putExtra("is_success", true);

        context.sendBroadcast(broadcast);
    }

    public static void broadcastSmpInitFail(Context context, String errorCode, String errorMessage) {
        // Both the error code and the message are logged before the null check, so they reach the
        // log even when nothing is broadcast.
        SmpLog.hi(TAG, "smp init fail - " + errorCode);
        SmpLog.i(TAG, errorMessage);

        if (context == null) {
            SmpLog.e(TAG, "broadcastSmpInitFail. context is null");
            return;
        }

        Intent broadcast = new Intent("com.samsung.android.sdk.smp.smpInitializeResult");
        broadcast.setPackage(context.getPackageName());
        broadcast.putExtra("is_success", false);
        broadcast.putExtra("error_code", errorCode);
        broadcast.putExtra("error_message", errorMessage);

        context.sendBroadcast(broadcast);
    }

    /**
     * No is_success extra is added, because the dedicated pushTokenChanged action is itself the
     * signal that a new token exists.
     */
    public static void broadcastTokenChanged(Context context, String pushType, String tokenId) {
        SmpLog.hi(TAG, "SEND BR : PUSH_TOKEN_CHANGED. type : " + pushType);
        SmpLog.i(TAG, "new token received");

        if (context == null) {
            SmpLog.e(TAG, "broadcastTokenChanged. context is null");
            return;
        }

        Intent broadcast = new Intent("com.samsung.android.sdk.smp.pushTokenChanged");
        broadcast.setPackage(context.getPackageName());
        broadcast.putExtra("push_type", pushType);
        broadcast.putExtra("push_token", tokenId);

        context.sendBroadcast(broadcast);
    }

    /**
     * The caller-supplied action string becomes the "event" extra. The initial_display flag is
     * always set, while title, contents and link are added only when they are non-null, so a
     * receiver sees an absent extra rather than a null one.
     */
    public static void broadcastMarketingDisplay(Context context, String action, String msgtype,
            String mid, boolean isFirstDisplay, String notiTitle, CharSequence contents,
            String[] link) {
        SmpLog.d(TAG, mid, "SEND BR : DISPLAY");

        if (context == null) {
            SmpLog.e(TAG, "broadcastMarketingDisplay. context is null");
            return;
        }

        Intent broadcast = new Intent();
        broadcast.setPackage(context.getPackageName());
        broadcast.setAction("com.samsung.android.sdk.smp.smpEvent");
        broadcast.putExtra("event", action);
        broadcast.putExtra("type", msgtype);
        broadcast.putExtra("mid", mid);
        broadcast.putExtra("initial_display", isFirstDisplay);

        if (notiTitle != null) {
            broadcast.putExtra("noti_title", notiTitle.replace("\u200e", ""));
        }
        if (contents != null) {
            // Calling toString drops any styling spans from the contents, and the cast selects the
            // CharSequence overload of putExtra.
            broadcast.putExtra("contents",
                    (CharSequence) contents.toString().replace("\u200e", ""));
        }
        if (link != null) {
            broadcast.putExtra("link", link);
        }

        context.sendBroadcast(broadcast);
    }

    public static void broadcastMarketingClick(Context context, String action, String msgtype,
            String mid, String deeplink) {
        SmpLog.d(TAG, "SEND BR : CLICK");

        if (context == null) {
            SmpLog.e(TAG, "broadcastMarketingClick. context is null");
            return;
        }

        Intent broadcast = new Intent();
        broadcast.setPackage(context.getPackageName());
        broadcast.setAction("com.samsung.android.sdk.smp.smpEvent");
        broadcast.putExtra("event", action);
        broadcast.putExtra("type", msgtype);
        broadcast.putExtra("mid", mid);
        // TextUtils.isEmpty treats both null and "" as empty, so either leaves out the "link"
        // extra. Here the link is a single String, whereas the display broadcast uses a String
        // array.
        if (!TextUtils.isEmpty(deeplink)) {
            broadcast.putExtra("link", deeplink);
        }

        context.sendBroadcast(broadcast);
    }

    /**
     * Unlike the display broadcast, the clear broadcast carries no link, title or initial_display
     * extras.
     */
    public static void broadcastMarketingClear(Context context, String action, String msgtype,
            String mid) {
        SmpLog.d(TAG, mid, "SEND BR : CLEAR");

        if (context == null) {
            SmpLog.e(TAG, "broadcastMarketingClear. context is null");
            return;
        }

        Intent broadcast = new Intent();
        broadcast.setPackage(context.getPackageName());
        broadcast.setAction("com.samsung.android.sdk.smp.smpEvent");
        broadcast.putExtra("event", action);
        broadcast.putExtra("type", msgtype);
        broadcast.putExtra("mid", mid);

        context.sendBroadcast(broadcast);
    }

    /**
     * A null context returns silently with no error log, unlike the other methods. A null policy
     * is still put into the intent as given.
     */
    public static void broadcastSPSPolicy(Context context, String policy) {
        if (context == null) {
            return;
        }

        SmpLog.d(TAG, "send intent : sps policy");

        Intent broadcast = new Intent();
        broadcast.setPackage(context.getPackageName());
        broadcast.setAction(SPS_POLICY_ACTION);
        broadcast.putExtra(SPS_POLICY, policy);

        context.sendBroadcast(broadcast);
    }
}
