/*
 * Describes one exchange partner as shown in a list, including its nested point info, and flattens
 * it into a Parcel and back. writeToParcel puts six strings, the point info, accessPath and
 * payback in sequence, and the creator consumes them in that same sequence. The fields are var, so
 * a holder may change them after construction.
 */
package com.samsung.android.rewards.common.model.exchange

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PartnerItem(
    /**
        파트너사 고유 값 (필수)
     */
    var id: String,

    /**
        파트너사 이름 (필수)
     */
    var name: String,

    /**
        파트너사 로고
     */
    var logo: String,

    /**
        운영사와의 교환 방향 (필수)
     */
    var direction: String,

    /**
        인증 타입 (필수)
     */
    var authType: String,

    /**
        파트너사 상태.
     */
    var status: String,

    /**
    교환 포인트 정보
     */
    var point: PartnerPointInfo,

    /**
        접근경로
     */
    var accessPath: String? = null,

    /**
    현재 할인율
     */
    var payback: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(logo)
        out.writeString(direction)
        out.writeString(authType)
        out.writeString(status)
        point.writeToParcel(out, flags)
        // accessPath is the only nullable field and is written with no presence flag, since
        // writeString accepts null and readString returns it.
        out.writeString(accessPath)
        out.writeInt(payback)
    }

    class PartnerItemCreator : Parcelable.Creator<PartnerItem> {
        /**
         * The six required strings use !!, so a parcel carrying null for any of them fails here
         * with NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = PartnerItem (
            id = parcel.readString()!!,
            name = parcel.readString()!!,
            logo = parcel.readString()!!,
            direction = parcel.readString()!!,
            authType = parcel.readString()!!,
            status = parcel.readString()!!,
            point = PartnerPointInfo.CREATOR.createFromParcel(parcel),
            accessPath = parcel.readString(),
            payback = parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<PartnerItem>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PartnerItem> = PartnerItemCreator()
    }
}
