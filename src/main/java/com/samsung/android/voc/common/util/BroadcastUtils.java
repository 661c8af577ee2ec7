/*
 * Registers broadcast receivers through ContextCompat.registerReceiver with an explicit export
 * flag, no broadcast permission and a null scheduler, so onReceive runs on the main thread.
 * Callers pick the exported or not exported variant by method name rather than by passing flags.
 */
package com.samsung.android.voc.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

public class BroadcastUtils {
    /**
     * Identical to registerNotExportedReceiver except for the export flag.
     * The fourth argument is always null.
     */
    public static void registerExportedReceiver(@NonNull Context context, @Nullable BroadcastReceiver broadcastReceiver, @NonNull IntentFilter intentFilter) {
        ContextCompat.registerReceiver(context, broadcastReceiver, intentFilter, null, null, ContextCompat.RECEIVER_EXPORTED);
    }

    public static void registerNotExportedReceiver(@NonNull Context context, @Nullable BroadcastReceiver broadcastReceiver, @NonNull IntentFilter intentFilter) {
        // With RECEIVER_NOT_EXPORTED, other apps cannot deliver broadcasts to this receiver; the
        // permission and scheduler arguments are null here as in the exported variant.
        ContextCompat.registerReceiver(context, broadcastReceiver, intentFilter, null, null, ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}
