/*
 * Holds a list of delivery addresses and moves it through an Android Parcel as a count followed by
 * each address in list order. writeToParcel and the creator must stay in step, since the reader
 * uses that count to know how many addresses follow.
 */
package com.samsung.android.rewards.common.model.address

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DeliveryInfo(val addressList: ArrayList<DeliveryAddress>) : Parcelable {
    class DeliveryInfoCreator : Parcelable.Creator<DeliveryInfo> {
        override fun createFromParcel(parcel: Parcel): DeliveryInfo {
            // This is the count that writeToParcel writes first; when it is zero, the loop is
            // skipped and the result is an empty list.
            val size = parcel.readInt()
            val list = ArrayList<DeliveryAddress>(size)
            repeat(size) {
                list.add(DeliveryAddress.CREATOR.createFromParcel(parcel))
            }
            return DeliveryInfo(list)
        }

        override fun newArray(size: Int): Array<DeliveryInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(addressList.size)
        for (address in addressList) {
            address.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryInfo> = DeliveryInfoCreator()
    }
}
