/*
 * Holds the result of a partner-detail request (a result code and message plus optional point,
 * information and terms parts) and parcels it for passing between Android components. Each
 * optional part is written behind an int flag, 0 for absent and 1 for present. The creator reads
 * each flag before deciding whether to decode the part that follows. Both methods walk the fields
 * in the same order, and the byte stream depends on that order.
 */
package com.samsung.android.rewards.common.model.exchange

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class PartnerDetailResponse(
    /**
     * 결과 코드
     */
    val resultCode: String? = null,

    /**
    결과 메세지
     */
    val resultMessage: String? = null,

    val point: PartnerDetailPoint? = null,

    val information: PartnerDetailInformation? = null,

    val terms: ArrayList<PartnerDetailTerms>? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(resultCode)
        out.writeString(resultMessage)
        // The flag is needed because a nested writeToParcel can only be called on an existing
        // object, so a null part leaves nothing else to mark its absence.
        if (null == point) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            point.writeToParcel(out, flags)
        }

        if (null == information) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            information.writeToParcel(out, flags)
        }

        if (null == terms) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count goes before the items so the reader knows how many to decode; an empty
            // list writes flag 1 and count 0, which reads back as an empty list rather than null.
            out.writeInt(terms.size)
            terms.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    class PartnerDetailResponseCreator : Parcelable.Creator<PartnerDetailResponse> {
        override fun createFromParcel(parcel: Parcel) = PartnerDetailResponse (
            resultCode = parcel.readString(),
            resultMessage = parcel.readString(),
            point = when {
                // Any non-zero flag counts as present, so only the exact value 0 yields null.
                0 != parcel.readInt() -> PartnerDetailPoint.CREATOR.createFromParcel(parcel)
                else -> null
            },
            information = when {
                0 != parcel.readInt() -> PartnerDetailInformation.CREATOR.createFromParcel(parcel)
                else -> null
            },
            terms = when {
                0 != parcel.readInt() -> {
                    // The length presizes the list and bounds the loop; a count of 3 decodes three
                    // terms in a row.
                    val length = parcel.readInt()
                    ArrayList<PartnerDetailTerms>(length).apply {
                        for (i in 0 until length) {
                            add(PartnerDetailTerms.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
                else -> null
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<PartnerDetailResponse>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PartnerDetailResponse> = PartnerDetailResponseCreator()
    }
}
