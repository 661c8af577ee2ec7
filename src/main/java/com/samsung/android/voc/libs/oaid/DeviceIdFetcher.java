/*
 * Declares a single main-thread fetch that delivers a device identifier to an OaidCallback.
 */
package com.samsung.android.voc.libs.oaid;

import android.content.Context;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

public interface DeviceIdFetcher {
    @MainThread
    void fetch(@NonNull Context context, @NonNull DeviceIdManager.OaidCallback callback);
}
