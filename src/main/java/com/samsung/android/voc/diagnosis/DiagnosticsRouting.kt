package com.samsung.android.voc.diagnosis

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.samsung.android.voc.common.actionlink.LinkCenter
import com.samsung.android.voc.diagnosis.wearable.repository.WearableDeviceRepositoryImpl

private const val DEVICE_LOOKUP_TIMEOUT_MILLIS = 3_000L

/**
 * Routes a diagnostics entry: to the device picker when a connected wearable supports
 * diagnostics, else straight to the phone's diagnostics home. The intent's extras (referer, ...)
 * go along, and the routing screen closes.
 */
suspend fun routeDiagnostics(activity: Activity, intent: Intent?) {
    val extras = intent?.extras ?: Bundle()
    val devices = WearableDeviceRepositoryImpl.getInstance().getDevices(DEVICE_LOOKUP_TIMEOUT_MILLIS)
    val link = if (devices.any { it.isDiagnosticsSupported() }) {
        "voc://view/diagnosisEntryPage"
    } else {
        "voc://view/diagnosisGate"
    }
    LinkCenter.getInstance().performLink(activity, link, extras)
    activity.finish()
}
