/*
 * Carries one coupon's id, image link, title, subtitle, status and two timestamps, and writes them
 * into a Parcel as five strings and two longs. The creator reads the fields back in the same fixed
 * order that writeToParcel writes them, so reordering only one side would shift every later value.
 */
package com.samsung.android.rewards.common.model.coupon

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class UserCoupon(
    val couponId: String,
    val imgUrl: String,
    val title: String,
    val subtitle: String,
    val expirationTimestamp: Long,
    val status: String,
    val issuedTimestamp: Long
) : Parcelable {
    class UserCouponCreator : Parcelable.Creator<UserCoupon> {
        override fun createFromParcel(parcel: Parcel): UserCoupon {
            // Each !! throws if a read yields null; writeToParcel writes these strings from
            // non-null fields.
            return UserCoupon(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<UserCoupon?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(couponId)
        parcel.writeString(imgUrl)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeLong(expirationTimestamp)
        parcel.writeString(status)
        parcel.writeLong(issuedTimestamp)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserCoupon> = UserCouponCreator()
    }
}
