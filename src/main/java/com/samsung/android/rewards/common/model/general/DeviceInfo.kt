/*
 * Describes a device as four strings that can travel in a Parcel. modelName defaults to
 * Build.MODEL, and pushRegId may be null. The fields are written in declaration order and read
 * back in that order, and only pushRegId may come back null.
 */
package com.samsung.android.rewards.common.model.general

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class DeviceInfo (
    val id: String,
    val modelName: String = Build.MODEL,
    val type: String = "01",
    val pushRegId: String? = null
): Parcelable {
    companion object CREATOR : Parcelable.Creator<DeviceInfo> {
        override fun createFromParcel(parcel: Parcel): DeviceInfo =
            DeviceInfo(parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString())

        override fun newArray(size: Int): Array<DeviceInfo?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(id)
        out.writeString(modelName)
        out.writeString(type)
        out.writeString(pushRegId)
    }
}
