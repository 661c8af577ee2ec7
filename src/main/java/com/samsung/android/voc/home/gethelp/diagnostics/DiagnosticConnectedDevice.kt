package com.samsung.android.voc.home.gethelp.diagnostics

import androidx.annotation.Keep
import com.samsung.android.voc.diagnosis.wearable.repository.WearableDevice

/**
 * Data class for a connected device
 *
 * @param device - wearable device
 * @param imagePath - path of the device image, may be null
 * @param onClick - callback for click on device
 */
@Keep
data class DiagnosticConnectedDevice (
    val device: WearableDevice,
    var imagePath: String?,
    val onClick: (WearableDevice) -> Unit)
