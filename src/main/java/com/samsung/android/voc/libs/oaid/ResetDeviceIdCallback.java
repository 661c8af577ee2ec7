/*
 * Implements DeviceIdManager.OaidCallback to receive the nullable OAID string that a fetch
 * delivers.
 */
package com.samsung.android.voc.libs.oaid;

class ResetDeviceIdCallback implements DeviceIdManager.OaidCallback {

    public ResetDeviceIdCallback() {
        throw null;
    }

    @Override
    public final void onResult(String oaid) {
        throw null;
    }
}
