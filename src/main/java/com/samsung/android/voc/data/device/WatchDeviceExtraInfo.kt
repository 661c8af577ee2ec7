/*
 * Holds identifying details of a watch device, where only deviceId is required. It also reports
 * whether the device's software version counts as a beta build.
 */
package com.samsung.android.voc.data.device

import androidx.annotation.Keep
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.DeviceTypeChecker

@Keep
data class WatchDeviceExtraInfo(
    val deviceId: String,
    val model: String? = null,
    val serial: String? = null,
    val imei: String? = null,
    val softwareVersion: String? = null
) {
    val isWatchBetaBinary: Boolean
        get() {
            AtomicBoolean(false)
            // A null softwareVersion gives false; otherwise DeviceTypeChecker.isBetaVersion
            // decides.
            return softwareVersion?.let { s -> DeviceTypeChecker.isBetaVersion(s) } ?: false
        }
}
