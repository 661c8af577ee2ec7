/*
 * Records screen and event timestamps and reads them back; getInstance hands out the single
 * InAppPushEventStorageImpl.
 */
package com.samsung.android.voc.gethelp.common.inapppush;

public interface InAppEventStorage {

    static InAppEventStorage getInstance() {
        return InAppPushEventStorageImpl.getInstance();
    }

    void onEvent(String screenId, String eventActionId, long eventTime);

    long getEventTime(String eventActionId, long defaultTime);

    long getAgreementTime();
}
