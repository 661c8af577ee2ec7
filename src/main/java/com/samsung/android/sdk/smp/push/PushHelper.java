/*
 * Keeps the device's push registration state in preferences and reacts to registration success or
 * failure and to SPP deregistration or deactivation events. A lazily created singleton handles
 * each event through PrefManager, which holds the stored push type, the token and a push type
 * cache. A non-empty stored push type is what counts as a completed registration. On success, the
 * token is checked and the broadcast kind is chosen before the new values are saved. Then either
 * SMP requests are unblocked or a client upload is triggered. The instance event handlers are
 * synchronized on the singleton, so they run one at a time.
 */
package com.samsung.android.sdk.smp.push;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.common.preference.PrefManager;
import com.samsung.android.sdk.smp.common.util.BroadcastUtil;
import com.samsung.android.sdk.smp.common.util.DeviceInfoUtil;
import com.samsung.android.sdk.smp.common.util.SmpLog;
import com.samsung.android.sdk.smp.data.DataManager;

/**
 * Helper class for push.
 */
public class PushHelper extends PushHelperFeature {
    private static final String TAG = PushHelper.class.getSimpleName();

    private static PushHelper mPushHelper;

    private PushHelper() {
    }

    /**
     * Lazy creation holds the class lock, so concurrent first calls share one instance.
     */
    public static synchronized PushHelper getInstance() {
        if (mPushHelper == null) {
            mPushHelper = new PushHelper();
        }
        return mPushHelper;
    }

    public synchronized void handlePushRegistrationSuccess(Context context, String pushType, String token) {
        SmpLog.hi(TAG, "push registration success");
        if (context == null) {
            SmpLog.e(TAG, "handlePushRegistrationSuccess. context is null");
            return;
        }

        if (!isValidPushRegistration(context, pushType, token)) {
            return;
        }

        // The broadcast kind must be chosen before saveToken runs. Saving sets the push type,
        // which would make isPushRegComplete true even on a first registration. A previously
        // completed registration, or a push type cache left by removePushInfoAndSaveToCache,
        // yields a token-changed broadcast. Otherwise a first-registration success is broadcast.
        boolean shouldBroadcastTokenChange = needTokenChangedBroadcast(context);

        saveToken(context, pushType, token);

        if (shouldBroadcastTokenChange) {
            BroadcastUtil.broadcastTokenChanged(context, pushType, token);
        } else {
            BroadcastUtil.broadcastPushRegSuccess(context, pushType, token);
        }

        // On devices with the SPP force activation feature, an init-success broadcast replaces the
        // immediate client upload.
        if (DeviceInfoUtil.hasSppForceActivationFeature()) { // Unblock smp request
            BroadcastUtil.broadcastSmpInitSuccessForSppForceActivationFeature(context);
        } else {
            DataManager.triggerUploadClientsNow(context, true);
        }
    }

    private boolean needTokenChangedBroadcast(Context context){
        return isPushRegComplete(context) || hasPushTypeCache(context);
    }

    @Override
    public synchronized boolean isValidPushRegistration(Context context, String pushType, String token) {
        String existingToken = PrefManager.getInstance(context).getPushToken();
        if (token.equals(existingToken)) {
            SmpLog.hi(TAG, "push registration success but not valid request : already registered with the same token. ignore it");
            return false;
        }

        return super.isValidPushRegistration(context, pushType, token);
    }

    @Override
    public synchronized void handlePushRegistrationFail(Context context, String pushType, String errorCode, String errorMsg) {
        SmpLog.he(TAG, "push registration fail - " + errorCode + (TextUtils.isEmpty(errorMsg) ? "" : ", " + errorMsg));
        if (context == null) {
            SmpLog.e(TAG, "handlePushRegistrationFail. context is null");
            return;
        }

        // Once a push type is stored, later failures are ignored and produce no fail broadcast.
        if (isPushRegComplete(context)) {
            return;
        }

        // do common error handling of upper class
        super.handlePushRegistrationFail(context, pushType, errorCode, errorMsg);

        BroadcastUtil.broadcastPushRegFail(context, pushType, errorCode, errorMsg);
    }

    /**
     * Get the push registration status.
     *
     * @param context Application context.
     * @return {@code true} if push registration is complete, {@code false} otherwise.
     */
    public synchronized static boolean isPushRegComplete(Context context) {
        // Completion depends only on a non-empty stored push type. The token is not examined.
        return !TextUtils.isEmpty(PrefManager.getInstance(context).getPushType());
    }

    @SuppressWarnings("ConstantConditions")
    private static boolean hasPushTypeCache(Context context) {
        return !TextUtils.isEmpty(PrefManager.getInstance(context).getPushTypeCache());
    }

    private void saveToken(Context context, String pushType, String token) {
        PrefManager prefManager = PrefManager.getInstance(context);
        prefManager.setPushToken(token);
        prefManager.setPushType(pushType);
    }

    public synchronized void handleSppDeregistrationSuccess(Context context) {
        SmpLog.hi(TAG, "push deregistration");

        // Push info is cleared only when SPP is the stored type, so this event leaves a stored FCM
        // registration intact. The cached type that remains makes the next successful registration
        // broadcast a token change.
        if (PushMsgHandler.PUSH_TYPE_SPP.equals(PrefManager.getInstance(context).getPushType())) {
            PrefManager.getInstance(context).removePushInfoAndSaveToCache();
        }
    }

    /**
     * This method will be called when SPP is deactivated.
     */
    public synchronized void handleSppDeactivateEvent(Context context) {
        SmpLog.hi(TAG, "SPP is deactivated");

        if (PushMsgHandler.PUSH_TYPE_SPP.equals(PrefManager.getInstance(context).getPushType())) {
            // The same SPP-only guard applies as in deregistration. After clearing,
            // switchPushWhenSppDeactivated runs, and that hook is empty in PushHelperFeature.
            PrefManager.getInstance(context).removePushInfoAndSaveToCache();
            switchPushWhenSppDeactivated(context);
        }
    }
}
