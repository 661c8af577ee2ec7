/*
 * Wraps a partner list with a result code and message, and parcels it by writing the list size
 * followed by each PartnerItem in order. The creator reads that size first and then decodes
 * exactly that many items, so the two methods must stay in step.
 */
package com.samsung.android.rewards.common.model.exchange

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class PartnerListResponse (
    /**
        결과 코드
     */
    val resultCode: String? = null,

    /**
        결과 메세지
     */
    val resultMessage: String? = null,

    val partners: ArrayList<PartnerItem>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(resultCode)
        out.writeString(resultMessage)
        // partners is non-null, so no presence flag is written; an empty list writes just the
        // count 0.
        out.writeInt(partners.size)
        partners.forEach {
            it.writeToParcel(out, flags)
        }
    }

    class PartnerListResponseCreator : Parcelable.Creator<PartnerListResponse> {
        override fun createFromParcel(parcel: Parcel) = PartnerListResponse (
            resultCode = parcel.readString(),
            resultMessage = parcel.readString(),
            partners = parcel.readInt().let {
                // it is the stored count; with 0 the loop body never runs and an empty list
                // results.
                ArrayList<PartnerItem>(it).apply {
                    for (i in 0 until it) {
                        add(PartnerItem.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<PartnerListResponse>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PartnerListResponse> = PartnerListResponseCreator()
    }
}
