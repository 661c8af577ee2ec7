/*
 * Access point for stored in-app push event times; getInstance always returns the lazily created
 * InAppPushEventStorageImpl singleton.
 */
package com.samsung.android.voc.common.inapppush;

public interface InAppEventStorage {

    long getAgreementTime();

    void onEvent(String screenCode, String eventCode, long eventTime);

    long getEventTime(String eventCode, long defaultTime);

    static InAppEventStorage getInstance() {
        return InAppPushEventStorageImpl.getInstance();
    }
}
