/*
 * Carries the full details of one owned coupon and lets Android pass it between components as a
 * Parcel. writeToParcel flattens the properties in a fixed sequence, and CREATOR rebuilds an
 * instance by reading that same sequence back, so the two must be edited together. Enums travel as
 * their constant names. Nullable values that are not strings are preceded by an int flag saying
 * whether a value follows.
 */
package com.samsung.android.rewards.common.model.coupon

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

import androidx.annotation.Keep

import com.samsung.android.rewards.common.model.address.DeliveryAddress

import unnamed.CouponStatus
import unnamed.CouponType
import unnamed.DescriptionType
import unnamed.SystemType

/**
 * The last two properties have defaults so callers may omit them, but writeToParcel writes both
 * regardless, so a parceled copy keeps whatever values were set.
 */
@Keep
data class MyCouponDetailData(
    val couponId: String,
    val imgUrl: String?,
    val title: String,
    val brand: String?,
    val status: CouponStatus,
    val systemType: SystemType,
    val type: CouponType,
    val barcodeType: String?,
    val couponCode: String?,
    val couponPinNumber: String?,
    val delivery: DeliveryAddress?,
    val isSso: Boolean,
    val store: String?,
    val usageLink: String?,
    val description: String?,
    val descriptionType: DescriptionType?,
    val howToUseDescription: String?,
    val expirationTimeMilliSec: Long,
    val issuedTimeMilliSec: Long,
    val usedTimeMilliSec: Long?,
    val shareReferralCodeDescription: String? = null,
    val hasAddToWallet: Boolean = false
) : Parcelable {
    /**
     * Returns 0, declaring that this object's flattened form contains no special objects such as
     * file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(couponId)
        dest.writeString(imgUrl)
        dest.writeString(title)
        dest.writeString(brand)
        // Enums are stored by name and restored with valueOf. Renaming a constant of CouponStatus,
        // SystemType or CouponType makes parcels written with the old name fail when they are
        // read.
        dest.writeString(status.name)
        dest.writeString(systemType.name)
        dest.writeString(type.name)
        dest.writeString(barcodeType)
        dest.writeString(couponCode)
        dest.writeString(couponPinNumber)
        // A 0/1 marker precedes the address so the reader knows whether to call
        // DeliveryAddress.CREATOR. Plain strings need no marker because writeString accepts null.
        if (delivery == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            delivery.writeToParcel(dest, flags)
        }
        // Booleans are written as the ints 1 or 0, and the reader treats only 1 as true.
        dest.writeInt(if (isSso) 1 else 0)
        dest.writeString(store)
        dest.writeString(usageLink)
        dest.writeString(description)
        if (descriptionType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(descriptionType.name)
        }
        dest.writeString(howToUseDescription)
        dest.writeLong(expirationTimeMilliSec)
        dest.writeLong(issuedTimeMilliSec)
        // For example, a used time of 1000 writes int 1 and then long 1000, while null writes only
        // int 0. In the null case the reader reads no long, which keeps the later fields aligned.
        if (usedTimeMilliSec == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(usedTimeMilliSec)
        }
        dest.writeString(shareReferralCodeDescription)
        dest.writeInt(if (hasAddToWallet) 1 else 0)
    }

    companion object {
        // Reads the fields in the order writeToParcel writes them
        @JvmField
        val CREATOR: Creator<MyCouponDetailData> = object : Creator<MyCouponDetailData> {
            // Returns null when it is given a null parcel. The !! reads throw NullPointerException
            // if couponId, title or an enum name comes back null, and valueOf throws
            // IllegalArgumentException for a name that has no matching constant.
            override fun createFromParcel(parcel: Parcel?): MyCouponDetailData? {
                return parcel?.let {
                    MyCouponDetailData(
                        couponId = parcel.readString()!!,
                        imgUrl = parcel.readString(),
                        title = parcel.readString()!!,
                        brand = parcel.readString(),
                        status = CouponStatus.valueOf(parcel.readString()!!),
                        systemType = SystemType.valueOf(parcel.readString()!!),
                        type = CouponType.valueOf(parcel.readString()!!),
                        barcodeType = parcel.readString(),
                        couponCode = parcel.readString(),
                        couponPinNumber = parcel.readString(),
                        delivery = parcel.readInt().let { v ->
                            if (v == 0)
                                null
                            else
                                DeliveryAddress.CREATOR.createFromParcel(parcel)
                        },
                        isSso = parcel.readInt() == 1,
                        store = parcel.readString(),
                        usageLink = parcel.readString(),
                        description = parcel.readString(),
                        descriptionType = parcel.readInt().let { v ->
                            if (v == 0)
                                null
                            else
                                DescriptionType.valueOf(parcel.readString()!!)
                        },
                        howToUseDescription = parcel.readString(),
                        expirationTimeMilliSec = parcel.readLong(),
                        issuedTimeMilliSec = parcel.readLong(),
                        usedTimeMilliSec = parcel.readInt().let { v ->
                            if (v == 0) null else parcel.readLong()
                        },
                        shareReferralCodeDescription = parcel.readString(),
                        hasAddToWallet = parcel.readInt() == 1
                    )
                }
            }

            // Returns an array of nulls of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<MyCouponDetailData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
