/*
 * Holds a partner update result with two optional strings and optional auth and terms objects, all
 * flattened into one Parcel. Each nested object gets an int flag first, 0 for null and 1 for
 * present, followed by its own fields, and CREATOR reads everything back in the same order.
 */
package com.samsung.android.rewards.common.model.exchange

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PartnerUpdateResponse(
    val resultCode: String? = null,
    val resultMessage: String? = null,
    val auth: PartnerUpdateAuth? = null,
    val terms: PartnerUpdateTerms? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(resultCode)
        out.writeString(resultMessage)
        // A null auth writes only the 0 flag and no fields, so the reader must skip the auth read
        // entirely.
        if (auth == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            auth.writeToParcel(out, flags)
        }
        if (terms == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            terms.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PartnerUpdateResponse> {
        override fun createFromParcel(parcel: Parcel): PartnerUpdateResponse {
            // Arguments are evaluated left to right, so flags 0 then 1 give a null auth and terms
            // built from the next three strings.
            return PartnerUpdateResponse(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else PartnerUpdateAuth.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else PartnerUpdateTerms.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<PartnerUpdateResponse?> {
            return arrayOfNulls(size)
        }
    }
}
