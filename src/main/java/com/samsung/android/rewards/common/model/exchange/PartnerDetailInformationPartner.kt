/*
 * Holds a partner's name, logo and point details, and writes them into a Parcel as two strings
 * followed by the nested PartnerPointInfo, which uses its own writeToParcel. Reading mirrors this:
 * the creator takes the two strings, then passes the same parcel on to PartnerPointInfo.CREATOR.
 */
package com.samsung.android.rewards.common.model.exchange

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PartnerDetailInformationPartner(val name: String, val logo: String, val point: PartnerPointInfo) : Parcelable {
    class PartnerDetailInformationPartnerCreator : Parcelable.Creator<PartnerDetailInformationPartner> {
        override fun createFromParcel(parcel: Parcel): PartnerDetailInformationPartner {
            val name = parcel.readString()!!
            val logo = parcel.readString()!!
            // The point data must be read last, because writeToParcel puts it after both strings.
            val point = PartnerPointInfo.CREATOR.createFromParcel(parcel)
            return PartnerDetailInformationPartner(name, logo, point)
        }

        override fun newArray(size: Int): Array<PartnerDetailInformationPartner?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(logo)
        point.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PartnerDetailInformationPartner> = PartnerDetailInformationPartnerCreator()
    }
}
