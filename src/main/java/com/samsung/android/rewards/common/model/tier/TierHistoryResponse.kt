/*
 * Holds a list of tier status records and copies it through an Android Parcel. writeToParcel
 * writes the list size followed by each TierStatus's fields inline, and the Parcel constructor
 * reads that size and builds each TierStatus from the same Parcel in turn. Reads must follow the
 * write order field for field, because a shifted read would misinterpret every later value. The
 * optional expireDateTime uses an int presence flag ahead of its long.
 */
package com.samsung.android.rewards.common.model.tier

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TierHistoryResponse(
    val tierStatuses: ArrayList<TierStatus>
) : Parcelable {
    @Keep
    data class TierStatus(
        val code: Int,
        val title: String,
        val partnerName: String,
        val reasonId: Int,
        val startDateTime: Long,
        val expireDateTime: Long?
    ) : Parcelable {
        /**
         * Consumes fields in writeToParcel's order; a null string in the Parcel becomes an empty
         * string.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readInt(),
            parcel.readLong(),
            parcel.readInt().takeIf { it != 0 }?.run {
                parcel.readLong()
            }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(code)
            parcel.writeString(title)
            parcel.writeString(partnerName)
            parcel.writeInt(reasonId)
            parcel.writeLong(startDateTime)
            // A set expireDateTime writes flag 1 and the long; when it is null the elvis branch
            // writes only the 0 flag.
            expireDateTime?.run {
                parcel.writeInt(1)
                parcel.writeLong(this)
            } ?: parcel.writeInt(0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<TierStatus> {
                override fun createFromParcel(parcel: Parcel): TierStatus {
                    return TierStatus(parcel)
                }

                override fun newArray(size: Int): Array<TierStatus?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    constructor(parcel: Parcel) : this(
        mutableListOf<TierStatus>().apply {
            // Loops the count written first by writeToParcel; a count of 0 produces an empty list.
            repeat(parcel.readInt()) {
                add(TierStatus(parcel))
            }
        } as ArrayList<TierStatus>
    )

    /**
     * Statuses are appended without type names, so the stream is only readable by this class's
     * Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(tierStatuses.size)
        tierStatuses.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TierHistoryResponse> {
            override fun createFromParcel(parcel: Parcel): TierHistoryResponse {
                return TierHistoryResponse(parcel)
            }

            override fun newArray(size: Int): Array<TierHistoryResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
