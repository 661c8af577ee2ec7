/*
 * Parcels a list of notices as an int count followed by each Notice's fields written inline. It
 * rebuilds the list by reading the count and calling Notice.CREATOR that many times. Notice writes
 * its fields one primitive at a time, so its Boolean pin flag travels as an int.
 */
package com.samsung.android.rewards.common.model.general

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class NoticeListResponse(
    var notices: List<Notice>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NoticeListResponse> = NoticeListResponseCreator()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count must come first because the creator sizes its list and loops on it. Zero
        // notices therefore produce an empty list on the reading side.
        out.writeInt(notices.size)
        notices.forEach {
            it.writeToParcel(out, flags)
        }
    }

    override fun describeContents() = 0

    @Keep
    data class Notice(
        var id: String,
        @JvmField var title: String,
        var pin: Boolean,
        var timestamp: Long,
        var endDateTime: Long
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Notice> = NoticeCreator()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeString(title)
            // Stored as 1 or 0; the creator treats any nonzero int as true.
            out.writeInt(if(pin) 1 else 0)
            out.writeLong(timestamp)
            out.writeLong(endDateTime)
        }

        override fun describeContents() = 0

        class NoticeCreator : Parcelable.Creator<Notice> {
            override fun createFromParcel(parcel: Parcel): Notice {
                // Reads id, title, pin, timestamp and endDateTime in the exact write order.
                // Swapping the two longs on only one side would silently exchange the dates.
                return Notice(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readLong(),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<Notice?> {
                return arrayOfNulls(size)
            }
        }
    }

    class NoticeListResponseCreator : Parcelable.Creator<NoticeListResponse> {
        override fun createFromParcel(parcel: Parcel): NoticeListResponse {
            // Count-prefixed list of notices
            val size = parcel.readInt()
            val notices = ArrayList<Notice>(size)
            for (index in 0 until size) {
                notices.add(Notice.CREATOR.createFromParcel(parcel))
            }
            return NoticeListResponse(notices)
        }

        override fun newArray(size: Int): Array<NoticeListResponse?> {
            return arrayOfNulls(size)
        }
    }
}
