/*
 * Holds the list of supported country codes and parcels it with writeStringList, which puts the
 * element count before the strings, so an empty list is written as a count of 0 only;
 * IndexedParcelCreator handles reading.
 */
package com.samsung.android.rewards.common.model.general

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import unnamed.IndexedParcelCreator

@Keep
@StabilityInferred(parameters = 0)
data class SupportCountryResponse(
    @JvmField var countries: List<String>
) : Parcelable {

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = IndexedParcelCreator<SupportCountryResponse>(29) as Parcelable.Creator<SupportCountryResponse>
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(countries)
    }
}
