/*
 * Pairs an optional coupon status with an optional delivery address and writes them to a Parcel,
 * with the status first and the address after it.
 */
package com.samsung.android.rewards.common.model.coupon

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.samsung.android.rewards.common.model.address.DeliveryAddress

import unnamed.ModelParcelCreator

@Keep
data class UpdateUserCouponBody(
    val status: String?,
    val delivery: DeliveryAddress?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
         dest.writeString(status)
        // A presence int comes before the address: null writes just 0, otherwise 1 followed by the
        // address's own fields written inline.
        if (delivery == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            delivery.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateUserCouponBody> =
            ModelParcelCreator(8)
    }
}
