/*
 * Bundles an optional terms agreement and an optional delivery address for a coupon purchase and
 * makes the pair parcelable. Each member is written as a 0/1 presence flag and, when it is
 * present, is followed by its own parcel form. CREATOR reads them back in the same order, terms
 * first. Changing that order on only one side would make each reader consume the other member's
 * bytes.
 */
package com.samsung.android.rewards.common.model.coupon

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

import androidx.annotation.Keep

import com.samsung.android.rewards.common.model.address.DeliveryAddress

@Keep
data class PurchaseCouponBody(
    val terms: TermAgreement?,
    val delivery: DeliveryAddress?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nested object writes itself using the same flags, so its byte layout belongs to
     * TermAgreement or DeliveryAddress. A change to either type's format changes this type's
     * format too.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (terms == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            terms.writeToParcel(dest, flags)
        }
        if (delivery == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            delivery.writeToParcel(dest, flags)
        }
    }

    companion object {
        // Reads the fields in the order writeToParcel writes them
        @JvmField
        val CREATOR: Creator<PurchaseCouponBody> = object : Creator<PurchaseCouponBody> {
            // Returns null for a null parcel. A zero flag yields null without reading any further,
            // so either property may come back null.
            override fun createFromParcel(parcel: Parcel?): PurchaseCouponBody? {
                return parcel?.let {
                    PurchaseCouponBody(
                        terms = parcel.readInt().let { v ->
                            if (v == 0) null else TermAgreement.CREATOR.createFromParcel(parcel)
                        },
                        delivery = parcel.readInt().let { v ->
                            if (v == 0) null else DeliveryAddress.CREATOR.createFromParcel(parcel)
                        }
                    )
                }
            }

            override fun newArray(size: Int): Array<PurchaseCouponBody?> {
                return arrayOfNulls(size)
            }
        }
    }
}
