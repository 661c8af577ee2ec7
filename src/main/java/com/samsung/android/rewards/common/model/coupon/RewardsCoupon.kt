/*
 * Holds one coupon's display and sale data and writes it to a Parcel field by field in declaration
 * order, so the reader behind CREATOR must consume the same sequence.
 */
package com.samsung.android.rewards.common.model.coupon

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import unnamed.IndexedParcelCreator

@Keep
data class RewardsCoupon(
    var couponMetaId: String,
    @JvmField var name: String,
    @JvmField var brandName: String,
    var imageUrl: String,
    @JvmField var price: Int,
    @JvmField var originalPrice: Int?,
    @JvmField var discountRate: Int?,
    var endDateTime: Long,
    @JvmField var isSoldOut: Boolean,
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RewardsCoupon> = IndexedParcelCreator(26)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.couponMetaId)
        dest.writeString(this.name)
        dest.writeString(this.brandName)
        dest.writeString(this.imageUrl)
        dest.writeInt(this.price)
        // Each nullable int gets a presence int first: null writes only 0, while originalPrice
        // 5000 writes 1 then 5000.
        if (this.originalPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.originalPrice!!.toInt())
        }

        if (discountRate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.discountRate!!.toInt())
        }

        dest.writeLong(this.endDateTime)
        // The boolean is stored as an int, 1 when sold out and 0 otherwise.
        dest.writeInt(if (this.isSoldOut) 1 else 0)
    }
}
