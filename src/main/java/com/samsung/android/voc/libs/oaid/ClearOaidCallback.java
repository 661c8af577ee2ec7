/*
 * Implements DeviceIdManager.OaidCallback, whose onResult receives the OAID string that a fetch
 * delivers.
 */
package com.samsung.android.voc.libs.oaid;

class ClearOaidCallback implements DeviceIdManager.OaidCallback {
    @Override
    public final void onResult(String oaid) {
        throw null;
    }
}
