/*
 * Declares the contract the in-app push code uses to read the consent time and to record and look
 * up screen and action timestamps; getInstance hands out the single shared implementation.
 */
package com.samsung.android.voc.inapppush;

import android.support.annotation.NonNull;

public interface InAppEventStorage {
    long getAgreementTime();

    void onEvent(String screenId, String actionId, long currentTime);

    long getEventTime(@NonNull String eventKey, long defValue);

    static InAppEventStorage getInstance() {
        return InAppPushEventStorageImpl.getInstance();
    }
}
