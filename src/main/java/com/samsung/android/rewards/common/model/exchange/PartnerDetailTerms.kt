/*
 * Holds one terms entry of six strings as a Parcelable. It writes the fields into a Parcel as
 * consecutive strings and rebuilds them in the same fixed order.
 */
package com.samsung.android.rewards.common.model.exchange

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PartnerDetailTerms(
    val id: String,
    val language: String,
    val type: String,
    val title: String,
    val content: String,
    val attribute: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PartnerDetailTerms> {
        override fun createFromParcel(parcel: Parcel): PartnerDetailTerms {
            // Strings come back in write order: id, language, type, title, content, attribute. A
            // null string in the parcel fails the !! check with a NullPointerException.
            return PartnerDetailTerms(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PartnerDetailTerms?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Reordering these writes without matching the reads would shuffle values between fields.
        out.run {
            writeString(id)
            writeString(language)
            writeString(type)
            writeString(title)
            writeString(content)
            writeString(attribute)
        }
    }
}
