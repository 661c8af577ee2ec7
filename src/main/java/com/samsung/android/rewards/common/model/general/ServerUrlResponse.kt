/*
 * Carries a pair of server address and port entries, pri and sec, and lets Android pass them
 * through a Parcel. Each entry writes and reads its own two strings, and the outer object
 * delegates to the entries in a fixed order.
 */
package com.samsung.android.rewards.common.model.general

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ServerUrlResponse(
    @JvmField var pri: UrlData,
    var sec: UrlData
) : Parcelable {

    @Keep
    data class UrlData(@JvmField var address: String, @JvmField var port: String) : Parcelable {

        /**
         * Writes address before port, and createFromParcel reads them back in that same order, so
         * the two must change together.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(address)
            parcel.writeString(port)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<UrlData> {
            override fun createFromParcel(parcel: Parcel): UrlData {
                // A null string in the parcel throws here through the !! assertion instead of
                // producing an entry with a null field.
                return UrlData(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<UrlData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * pri is written before sec and read back first in createFromParcel, so reordering either side
     * swaps the two entries.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        pri.writeToParcel(parcel, flags)
        sec.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServerUrlResponse> {
        override fun createFromParcel(parcel: Parcel): ServerUrlResponse {
            return ServerUrlResponse(UrlData.createFromParcel(parcel), UrlData.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ServerUrlResponse?> {
            return arrayOfNulls(size)
        }
    }
}
