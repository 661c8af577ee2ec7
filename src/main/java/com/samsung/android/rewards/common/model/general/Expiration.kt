/*
 * Pairs an expiration date string with a point amount and parcels them as a string followed by a
 * long. Both properties are var, so the object can be changed after it is read back.
 */
package com.samsung.android.rewards.common.model.general

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import unnamed.ParcelCreator

@Keep
@StabilityInferred(parameters = 0)
data class Expiration(
    var expirationDate: String,
    var expirationPoint: Long
) : Parcelable {

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<Expiration> = ParcelCreator<Expiration>(23) as Parcelable.Creator<Expiration>
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(expirationDate)
        dest.writeLong(expirationPoint)
    }
}
