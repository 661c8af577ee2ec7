/*
 * Holds the coupon id returned for a purchase and makes it parcelable as a single string.
 * writeToParcel writes only that string, and CREATOR reads it back.
 */
package com.samsung.android.rewards.common.model.coupon

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

import androidx.annotation.Keep

@Keep
data class PurchaseCouponResponse(
    val couponId: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(couponId)
    }

    companion object {
        @JvmField
        val CREATOR: Creator<PurchaseCouponResponse> = object : Creator<PurchaseCouponResponse> {
            // Returns null for a null parcel. A null string in the parcel throws
            // NullPointerException at !! because couponId is non-null.
            override fun createFromParcel(parcel: Parcel?): PurchaseCouponResponse? {
                return parcel?.let {
                    PurchaseCouponResponse(parcel.readString()!!)
                }
            }

            // Supplies an array of nulls of the given size.
            override fun newArray(size: Int): Array<PurchaseCouponResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
