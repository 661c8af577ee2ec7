/*
 * Carries one partner's point-exchange policy figures and lets Android pass it between components
 * as a Parcel. writeToParcel appends the five scalar fields and then the nested notice, and the
 * creator reads them back in that same order, so any added or reordered field must change on both
 * sides together.
 */
package com.samsung.android.rewards.common.model.exchange

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PartnerDetailInformationPolicy (
    /**
        운영사와의 교환 방향 (필수)
     */
    val direction: String,

    /**
        기준 포인트 단위
     */
    val basePoint: Int,

    /**
        최소 전환 포인트
     */
    val minimumAmount: Int,

    /**
        포인트 기본 단위
     */
    val pointUnit: Int,

    /**
        전환 비율
     */
    val payback: Int,

    /**
        전환 주의사항
     */
    val notice: PartnerDetailInformationNotice
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(direction)
        out.writeInt(basePoint)
        out.writeInt(minimumAmount)
        out.writeInt(pointUnit)
        out.writeInt(payback)
        notice.writeToParcel(out, flags)
    }

    class PartnerDetailInformationPolicyCreator : Parcelable.Creator<PartnerDetailInformationPolicy> {
        /**
         * The read order mirrors writeToParcel; the !! on direction throws NullPointerException if
         * the parcel holds a null string there.
         */
        override fun createFromParcel(parcel: Parcel) = PartnerDetailInformationPolicy (
            direction = parcel.readString()!!,
            basePoint = parcel.readInt(),
            minimumAmount = parcel.readInt(),
            pointUnit = parcel.readInt(),
            payback = parcel.readInt(),
            notice = PartnerDetailInformationNotice.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<PartnerDetailInformationPolicy>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PartnerDetailInformationPolicy> = PartnerDetailInformationPolicyCreator()
    }
}
