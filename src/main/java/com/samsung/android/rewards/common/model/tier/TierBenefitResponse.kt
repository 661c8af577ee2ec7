/*
 * Holds a list of tier benefit entries and copies it through an Android Parcel. The outer
 * writeToParcel writes the list size, then each TierBenefit's fields inline, and the Parcel
 * constructor reads the size and calls the TierBenefit Parcel constructor that many times. Writer
 * and reader must keep exactly the same field order, since nothing in the stream marks where one
 * field ends. The CREATOR objects pass framework unparceling to those constructors.
 */
package com.samsung.android.rewards.common.model.tier

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TierBenefitResponse(
    val tiers: ArrayList<TierBenefit>,
) : Parcelable {
    @Keep
    data class TierBenefit(
        val code: Int,
        val title: String,
        val minPoint: Int,
        val maxPoint: Int?,
        val contentLink: String,
        val iconLink: String
    ) : Parcelable {
        /**
         * Reads fields in the order writeToParcel writes them; a null string in the Parcel comes
         * back as an empty string through orEmpty.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString().orEmpty(),
            parcel.readInt(),
            parcel.readInt().takeIf { it != 0 }?.run {
                parcel.readInt()
            },
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(code)
            parcel.writeString(title)
            parcel.writeInt(minPoint)
            // Emits the flag 1 only when maxPoint is set; the next write then emits the value, or
            // for null the lone 0 that serves as the absent flag.
            maxPoint?.let { parcel.writeInt(1) }
            parcel.writeInt(maxPoint ?: 0)
            parcel.writeString(contentLink)
            parcel.writeString(iconLink)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<TierBenefit> {
                override fun createFromParcel(parcel: Parcel): TierBenefit {
                    return TierBenefit(parcel)
                }

                override fun newArray(size: Int): Array<TierBenefit?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    constructor(parcel: Parcel) : this(
        mutableListOf<TierBenefit>().apply {
            // Reads the count written by writeToParcel; a count of 0 leaves the list empty.
            repeat(parcel.readInt()) {
                add(TierBenefit(parcel))
            }
        } as ArrayList<TierBenefit>
    )

    /**
     * Entries are written inline with no class name, so they can only be read back by this type's
     * Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(tiers.size)
        tiers.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TierBenefitResponse> {
            override fun createFromParcel(parcel: Parcel): TierBenefitResponse {
                return TierBenefitResponse(parcel)
            }

            override fun newArray(size: Int): Array<TierBenefitResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
