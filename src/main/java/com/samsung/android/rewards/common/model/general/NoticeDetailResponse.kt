/*
 * Carries one notice's title, language, contents and timestamp through a Parcel. It writes the
 * three strings and then the long, and the creator reads them back positionally in that same
 * order.
 */
package com.samsung.android.rewards.common.model.general

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class NoticeDetailResponse(
    var title: String,
    var language: String,
    var contents: String,
    var timestamp: Long
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NoticeDetailResponse> = NoticeDetailResponseCreator()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(language)
        out.writeString(contents)
        out.writeLong(timestamp)
    }

    override fun describeContents() = 0

    class NoticeDetailResponseCreator : Parcelable.Creator<NoticeDetailResponse> {
        override fun createFromParcel(parcel: Parcel): NoticeDetailResponse {
            // Each !! throws if the Parcel holds a null string at that slot; writeToParcel never
            // produces one from these non-null properties.
            return NoticeDetailResponse(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<NoticeDetailResponse?> {
            return arrayOfNulls(size)
        }
    }
}
