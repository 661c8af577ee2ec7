/*
 * Wraps a WearableDevice as one entry in a device list. The name, id and description all read
 * through to the wrapped device, and the icon is picked by device type. Equality and hashing use
 * only the wrapped device, so two entries with different imagePath or onClick values compare
 * equal.
 */
package com.samsung.android.voc.diagnosis.entry

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import com.samsung.android.voc.diagnosis.R
import com.samsung.android.voc.diagnosis.common.DiagnosisDeviceType
import com.samsung.android.voc.diagnosis.wearable.repository.WearableDevice

@Keep
data class DiagnosticConnectedDevice(
    val device: WearableDevice,
    var imagePath: String?,
    val onClick: ((WearableDevice) -> Unit)? = null
) {
    val deviceName: String
        get() = device.deviceName

    val deviceId: String
        get() = device.deviceId

    val description: String
        get() = device.deviceId

    /**
     * Buds get the buds icon, and every other device type falls back to the watch icon.
     */
    @DrawableRes
    fun getIcon() =
        if (device.deviceType == DiagnosisDeviceType.BUDS) R.drawable.diagnosis_buds_ic else R.drawable.diagnosis_watch_ic

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != DiagnosticConnectedDevice::class.java) return false

        other as DiagnosticConnectedDevice

        if (device != other.device) return false

        return true
    }

    override fun hashCode(): Int {
        var result = device.hashCode()
        return result
    }
}
