/*
 * Holds one wearable plugin entry, as parsed from the plugin JSON, and carries it between Android
 * components as a Parcelable. Identity is the device id alone, so two entries with the same id but
 * different state compare equal and hash alike, which matters in sets, maps and list comparisons.
 * The parcel writes the nine constructor values in order, with booleans as 1 or 0, and the Creator
 * reads them back in the same order.
 */
package com.samsung.android.voc.diagnosis.wearable.repository

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.samsung.android.voc.diagnosis.common.DiagnosisDeviceType

@Keep
data class WearableDevice(
    val deviceId: String,
    val packageName: String,
    val pluginType: String,
    val isEnabled: Boolean,
    val isConnected: Int,
    val connectType: String,
    val updateAvailable: Boolean,
    val wearableDiagnosticsSupport: String,
    var deviceName: String
) : Parcelable {
    /**
     * Only the exact strings "earbud" and "watch" map to a type; any other value, including a
     * different letter case, gives UNKNOWN.
     */
    val deviceType: DiagnosisDeviceType
        get() = if (pluginType == "earbud") DiagnosisDeviceType.BUDS
        else if (pluginType == "watch") DiagnosisDeviceType.WATCH
        else DiagnosisDeviceType.UNKNOWN

    /**
     * Requires a real id (not empty, not "N/A"), an enabled device, isConnected equal to 2 and one
     * of three support states; for example, SUPPORTED with isConnected 1 gives false.
     */
    fun isDiagnosticsSupported(): Boolean {
        return deviceId.isNotEmpty() && deviceId != "N/A" && isEnabled
                && isConnected == 2
                && (wearableDiagnosticsSupport == "SUPPORTED"
                || wearableDiagnosticsSupport == "APP_INSTALL_NEEDED"
                || wearableDiagnosticsSupport == "APP_UPDATE_NEEDED")
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (this === other) return true
        if (javaClass != other.javaClass) return false

        other as WearableDevice

        if (deviceId != other.deviceId) return false

        return true
    }

    /**
     * Must stay consistent with equals, which compares deviceId only.
     */
    override fun hashCode(): Int {
        return deviceId.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(deviceId)
        dest.writeString(packageName)
        dest.writeString(pluginType)
        dest.writeInt(if (isEnabled) 1 else 0)
        dest.writeInt(isConnected)
        dest.writeString(connectType)
        dest.writeInt(if (updateAvailable) 1 else 0)
        dest.writeString(wearableDiagnosticsSupport)
        dest.writeString(deviceName)
    }

    class Creator : Parcelable.Creator<WearableDevice> {
        /**
         * Reads must follow writeToParcel's order exactly. A null string fails at the !! with an
         * exception.
         */
        override fun createFromParcel(parcel: Parcel): WearableDevice {
            return WearableDevice(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<WearableDevice?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WearableDevice> = Creator()
    }
}
