/*
 * Holds one notice's language, type and content strings and stores them in a Parcel as three
 * consecutive strings.
 */
package com.samsung.android.rewards.common.model.exchange

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PartnerDetailInformationNotice(
    val language: String,
    val type: String,
    val content: String
) : Parcelable {
    class PartnerDetailInformationNoticeCreator : Parcelable.Creator<PartnerDetailInformationNotice> {
        override fun createFromParcel(parcel: Parcel): PartnerDetailInformationNotice {
            // Arguments are evaluated left to right, so the three reads fill language, type and
            // content in the order writeToParcel wrote them; each !! throws if a read yields null.
            return PartnerDetailInformationNotice(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PartnerDetailInformationNotice?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Because all three values are strings, changing this order without changing the creator would
     * swap fields silently.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(language)
        parcel.writeString(type)
        parcel.writeString(content)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PartnerDetailInformationNotice> = PartnerDetailInformationNoticeCreator()
    }
}
