package com.samsung.android.voc.diagnosis.entry

import com.samsung.android.voc.diagnosis.wearable.repository.WearableDevice

/**
 * True only for these two exact support values.
 */
fun WearableDevice.isAppInstallOrUpdateNeeded(): Boolean =
    wearableDiagnosticsSupport == "APP_INSTALL_NEEDED" || wearableDiagnosticsSupport == "APP_UPDATE_NEEDED"

/**
 * Snapshot of values in map iteration order.
 */
fun <K, V> Map<out K, V>.toValuesList() = values.toList()
