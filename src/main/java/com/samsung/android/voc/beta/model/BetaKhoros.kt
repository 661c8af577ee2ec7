/*
 * A Parcelable set of community connection details: a host base, three ids and an optional
 * category list. writeToParcel and CREATOR handle the fields in the same fixed order, the four
 * strings first and then the categories, so any change to one must be mirrored in the other.
 */
package com.samsung.android.voc.beta.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.samsung.android.voc.data.lithium.category.CategoryListResp

@Keep
data class BetaKhoros(
    val hostBase: String,
    val communityId: String,
    val instanceId: String,
    val tlcId: String,
    val categories: CategoryListResp?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hostBase)
        parcel.writeString(communityId)
        parcel.writeString(instanceId)
        parcel.writeString(tlcId)
        // A null categories value is written as a null marker, which readParcelable turns back
        // into null.
        parcel.writeParcelable(categories, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BetaKhoros> = object : Parcelable.Creator<BetaKhoros> {
            override fun createFromParcel(parcel: Parcel): BetaKhoros {
                return BetaKhoros(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readParcelable(BetaKhoros::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<BetaKhoros?> {
                return arrayOfNulls(size)
            }
        }
    }
}
