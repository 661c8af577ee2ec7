/*
 * A broadcast receiver that acts only on the device ID service's reset notice, and only while
 * allow_device_id is 1.
 */
package com.samsung.android.voc.libs.oaid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ResetDeviceIdReceiver extends BroadcastReceiver {

    private static final String ACTION_RESET_DEVICE_ID = "com.samsung.android.deviceidservice.reset.deviceid.notice";

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Returns early for a null intent, a null or different action, or when device IDs are not
        // allowed.
        if (intent == null || intent.getAction() == null || !ACTION_RESET_DEVICE_ID.equals(intent.getAction()) || !OaidUtils.isDeviceIdAllowed(context)) {
            return;
        }
        throw null;
    }
}
