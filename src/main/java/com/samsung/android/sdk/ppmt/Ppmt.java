package com.samsung.android.sdk.ppmt;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.samsung.android.sdk.ppmt.common.PpmtInterfaceImpl;
import com.samsung.android.sdk.ppmt.common.Slog;

import java.util.Map;

/**
 * Entry point of the push SDK.<br>
 * Supports Samsung Push Service (SPP), GCM and FCM push types.<br>
 * Call `init()` before using the other APIs.
 */
public class Ppmt {

    // This class has no instance. Use Static methods only.
    private Ppmt() {
    }

    /** Samsung Push Service Type */
    public static final int PUSH_TYPE_SPP = 1;
    /** GCM Type */
    public static final int PUSH_TYPE_GCM = 2;
    /** FCM Type */
    public static final int PUSH_TYPE_FCM = 3;

    /**
     * Initializes the SDK.
     *
     * @param context   The context of application for push service
     * @param appId     The assigned APP ID
     * @param countryIso The country code
     */
    public static void init(Context context, String appId, String countryIso) {
        if (null == context)
            throw new NullPointerException("context is null");
        if (TextUtils.isEmpty(appId))
            throw new NullPointerException("appid is null");
        if (TextUtils.isEmpty(countryIso))
            throw new NullPointerException("countryIso is null");

        PpmtInterfaceImpl.init(context.getApplicationContext(), appId, countryIso);
    }

    /**
     * Sets the push token.
     *
     * @param context   Application Context
     * @param pushType ( Ppmt.PUSH_TYPE_SPP, Ppmt.PUSH_TYPE_GCM, Ppmt.PUSH_TYPE_FCM)
     * @param pushToken Push token
     */
    public static void setPushToken(final Context context, final int pushType, final String pushToken) {
        if (null == context)
            throw new NullPointerException("context is null");

        if (TextUtils.isEmpty(pushToken))
            throw new NullPointerException("push token is null");

        if(pushType != Ppmt.PUSH_TYPE_SPP && pushType != Ppmt.PUSH_TYPE_GCM && pushType != Ppmt.PUSH_TYPE_FCM)
            throw new IllegalArgumentException("invalid push type");

        PpmtInterfaceImpl.setPushToken(context.getApplicationContext(), pushType, pushToken);
    }

    /**
     * Gets the push token.
     *
     * @param context Application Context
     * @return PushToken
     */
    public static String getPushToken(Context context) {
        if (null == context)
            throw new NullPointerException("context is null");
        return PpmtInterfaceImpl.getPushToken(context);
    }

    /**
     * Gets the push type which is associated with a push token.
     *
     * @param context Application Context
     * @return push type
     */
    public static int getPushType(final Context context) {
        if (null == context)
            throw new NullPointerException("context is null");
        return PpmtInterfaceImpl.getPushType(context);
    }

    /**
     * Sets the T&C(Term and Condition) agreement.
     *
     * @param context          Application Context
     * @param isAgree T&C agreement.
     */
    public static void setTncAgreement(Context context, final boolean isAgree) {
        if (null == context)
            throw new NullPointerException("context is null");
        PpmtInterfaceImpl.setTncAgreement(context.getApplicationContext(), isAgree);
    }

    /**
     * Notifies the SDK that the app has started.
     *
     * @param context Application Context
     */
    public static void appStarted(Context context) {
        if (null == context)
            throw new NullPointerException("context is null");
        PpmtInterfaceImpl.appStarted(context.getApplicationContext());

    }

    /**
     * Gets the T&C agreement state.
     *
     * @param context Application Context
     * @return The state of the T&C agreement.
     */
    public static boolean getTncAgreement(Context context) {
        if (null == context)
            throw new NullPointerException("context is null");
        return PpmtInterfaceImpl.isTncAgreed(context.getApplicationContext());
    }

    /**
     * Cancels the registration.
     *
     * @param context Application Context
     */
    public static void deregistration(Context context) {
        if (null == context)
            throw new NullPointerException("context is null");
        PpmtInterfaceImpl.deregistration(context.getApplicationContext());
    }

    /**
     * Sets the user id.
     *
     * @param context Application Context
     * @param id user id
     */
    public static void setUserId(Context context, String id) {
        if (null == context)
            throw new NullPointerException("context is null");
        PpmtInterfaceImpl.setUserId(context, id);
    }

    /**
     * Registers whether to receive the marketing push information.
     *
     * @param context Application Context
     * @param agree Marketing push agreement.
     */
    public static void setMktPushAgreement(Context context, boolean agree) {
        if (null == context)
            throw new NullPointerException("context is null");
        PpmtInterfaceImpl.setMarketingAgree(context, agree);
    }

    /**
     * Gets the marketing push agreement status.
     *
     * @param context Application Context
     * @return The state of the marketing push agreement.
     */
    public static boolean getMktPushAgreement(Context context) {
        if (null == context)
            throw new NullPointerException("context is null");
        return PpmtInterfaceImpl.getMarketingAgree(context.getApplicationContext());
    }

    /**
     * Enables the debugging log print.
     *
     * @param debug The debugging mode that will determine whether to keep log print.
     */
    public static void setDebug(boolean debug) {
        Slog.enableLog(debug);
    }

    /**
     * Handles a received push message of SPP or GCM type.
     *
     * @param context Application Context
     * @param intent The intent carrying the push message
     * @param pushType ( Ppmt.PUSH_TYPE_SPP, Ppmt.PUSH_TYPE_GCM )
     */
    public static void messageReceived(Context context, Intent intent, int pushType) {
        if (null == context) {
            throw new NullPointerException("context is null");
        }
        if (null == intent) {
            throw new NullPointerException("intent is null");
        }
        if (pushType != Ppmt.PUSH_TYPE_SPP && pushType != Ppmt.PUSH_TYPE_GCM) {
            throw new IllegalArgumentException("invalid push type");
        }
        PpmtInterfaceImpl.messageReceived(context.getApplicationContext(), intent, pushType);
    }

    /**
     * Handles a received push message of FCM type.
     *
     * @param context Application Context
     * @param data data of map type
     * @param pushType ( Ppmt.PUSH_TYPE_FCM )
     */
    public static void messageReceived(Context context, Map<String, String> data, int pushType) {
        if (null == context) {
            throw new NullPointerException("context is null");
        }
        if (null == data) {
            throw new NullPointerException("data is null");
        }
        if (pushType != Ppmt.PUSH_TYPE_FCM) {
            throw new IllegalArgumentException("invalid push type");
        }
        PpmtInterfaceImpl.messageReceived(context.getApplicationContext(), data);
    }

    /**
     * Processing when app has been updated.
     *
     * @param context Application Context
     */
    public static void appUpdated(Context context) {
        if (null == context)
            throw new NullPointerException("context is null");
        PpmtInterfaceImpl.appUpdated(context.getApplicationContext());
    }

    /**
     * Reports an event regarding a push message.
     *
     * @param context Application Context
     * @param mid The message id
     * @param event Event description
     */
    public static void feedback(Context context, String mid, String event) {
        if (null == context)
            throw new NullPointerException("context is null");
        if(TextUtils.isEmpty(mid))
            throw new NullPointerException("mid is null");
        if(TextUtils.isEmpty(event))
            throw new NullPointerException("event is null");
        PpmtInterfaceImpl.feedback(context, mid, event);
    }

    /**
     * Gets the ppmt id.
     *
     * @param context Application Context
     * @return Return the ppmt id.
     */
    public static String getPpmtId(Context context) {
        if (null == context)
            throw new NullPointerException("context is null");
        return PpmtInterfaceImpl.getPpmtID(context);
    }
}
