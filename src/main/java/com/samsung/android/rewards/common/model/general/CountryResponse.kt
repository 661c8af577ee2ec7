/*
 * Wraps a single country code as a Parcelable whose parcel form is just that one string, with the
 * CREATOR being a ParcelCreator cast to the Parcelable type that does the reading.
 */
package com.samsung.android.rewards.common.model.general

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import unnamed.ParcelCreator

@Keep
@StabilityInferred(parameters = 0)
data class CountryResponse(
    val countryCode: String
) : Parcelable {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ParcelCreator<CountryResponse>(14) as Parcelable.Creator<CountryResponse>
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(countryCode)
    }
}
