/*
 * Wraps an optional list of coupons and writes it to a Parcel as a presence flag, then a count,
 * then each coupon's fields inline.
 */
package com.samsung.android.rewards.common.model.coupon

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.ArrayList

import unnamed.ModelParcelCreator

@Keep
data class UserCouponListResponse(
    val coupons: ArrayList<RewardsCoupon>?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (coupons == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count tells the reader how many coupons follow, so an empty list writes 1 then
            // 0, while a null list writes only 0.
            dest.writeInt(coupons.size)
            for (coupon in coupons) {
                coupon.writeToParcel(dest, flags)
            }
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserCouponListResponse> =
            ModelParcelCreator(9)
    }
}
