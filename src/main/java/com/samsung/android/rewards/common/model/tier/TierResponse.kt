/*
 * Holds one tier summary, with code, title, expiry, type, partner name, optional morePoint and a
 * list of Tier entries, and copies it through an Android Parcel. writeToParcel writes the scalar
 * fields first, then morePoint as a presence flag plus value, then the list size and each Tier's
 * three fields inline. The Parcel constructor reads them back in that same order, so adding or
 * moving a field requires changing both sides together. CREATOR hands framework unparceling to
 * these constructors.
 */
package com.samsung.android.rewards.common.model.tier

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TierResponse(
    val code: Int,
    val title: String,
    val expireDateTime: Long,
    val type: String,
    val partnerName: String,
    val morePoint: Long?,
    val tiers: ArrayList<Tier>
) : Parcelable {
    @Keep
    data class Tier(
        val code: Int,
        val title: String,
        val iconLink: String,
    ) : Parcelable {
        /**
         * Reads code, title and iconLink in write order; a null string read from the Parcel
         * becomes empty.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(code)
            parcel.writeString(title)
            parcel.writeString(iconLink)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Tier> {
                override fun createFromParcel(parcel: Parcel): Tier {
                    return Tier(parcel)
                }

                override fun newArray(size: Int): Array<Tier?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Argument order here mirrors writeToParcel below, even though describeContents sits between
     * them in the file.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString().orEmpty(),
        parcel.readLong(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readInt().takeIf { it != 0 }?.run {
            parcel.readLong()
        },
        mutableListOf<Tier>().apply {
            repeat(parcel.readInt()) {
                add(Tier(parcel))
            }
        } as ArrayList<Tier>
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(title)
        parcel.writeLong(expireDateTime)
        parcel.writeString(type)
        parcel.writeString(partnerName)
        // For a set morePoint writes 1 then the long; for null the elvis branch writes only 0,
        // matching the reader's flag check.
        morePoint?.run {
            parcel.writeInt(1)
            parcel.writeLong(this)
        } ?: parcel.writeInt(0)
        // The size is written before the entries so the reader knows how many Tier records to
        // consume.
        parcel.writeInt(tiers.size)
        tiers.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TierResponse> {
            override fun createFromParcel(parcel: Parcel): TierResponse {
                return TierResponse(parcel)
            }

            override fun newArray(size: Int): Array<TierResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
