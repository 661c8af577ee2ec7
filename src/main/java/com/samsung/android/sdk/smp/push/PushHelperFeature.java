/*
 * Provides the default push platform behaviour that PushHelper extends. Registration goes through
 * SppInterface, and stored FCM push info is dropped on validation and on boot or update events.
 * The other hooks either do nothing or accept every registration.
 */
package com.samsung.android.sdk.smp.push;

import android.content.Context;

import com.samsung.android.sdk.smp.common.preference.PrefManager;
import com.samsung.android.sdk.smp.common.util.SmpLog;

/**
 * Feature class of {@link PushHelper}.
 */
public class PushHelperFeature implements PushHelperFeatureInterface {
    private static final String TAG = PushHelperFeature.class.getSimpleName();

    @Override
    public synchronized void initializePushPlatform(Context context) {
    }

    @Override
    public synchronized void register(Context context) {
        SppInterface.register(context);
    }

    @Override
    public synchronized boolean validateAndSwitchPushPlatform(Context context) {
        // FCM push info is removed before the switch is attempted, so a device with FCM stored
        // loses its push type even if switchToSPPIfNot returns false. The result is whatever
        // switchToSPPIfNot returns.
        removePushInfoIfFCM(context, null);
        return SppInterface.switchToSPPIfNot(context);
    }

    /**
     * additionalLog is concatenated into the log text, so a null value prints as "null". Removal
     * happens only when the stored push type is exactly "fcm".
     */
    private void removePushInfoIfFCM(Context context, String additionalLog) {
        PrefManager prefManager = PrefManager.getInstance(context);

        if (PushMsgHandler.PUSH_TYPE_FCM.equals(prefManager.getPushType())) {
            SmpLog.hi(TAG, "FCM is not valid push type. Remove push info. " + additionalLog);
            prefManager.removePushInfoAndSaveToCache();
        }
    }

    @Override
    public synchronized void switchPushWhenSppDeactivated(Context context) {
    }

    @Override
    public synchronized boolean isValidPushRegistration(Context context, String pushType, String token) {
        return true;
    }

    @Override
    public synchronized void handlePushRegistrationFail(Context context, String pushType, String errorCode, String errorMsg) {
    }

    @Override
    public synchronized void handleBootOrUpdateEvent(Context context) {
        // A boot or update event clears FCM info through the same check used during validation.
        removePushInfoIfFCM(context, "It will be re-registered when Smp.init calls");
    }


}
