package com.samsung.android.voc.libs.oaid;

import android.database.ContentObserver;

import com.samsung.android.voc.common.log.SCareLog;

class DeviceIdObserver extends ContentObserver {
    /**
     * With a null Handler, change notifications are delivered without being posted to a looper.
     */
    protected DeviceIdObserver() {
        super(null);
    }

    @Override
    public final void onChange(boolean selfChange) {
        // onChange reads the device ID permission setting, and the log line below is reached only
        // when that setting does not allow device IDs.
        if (OaidUtils.isDeviceIdAllowed(null)) {
            throw null;
        }
        SCareLog.d(DeviceIdManager.class.getSimpleName(), "clear OAID, it is empty string");
        throw null;
    }
}
