/*
 * Carries a list of Expiration entries and parcels it as a count followed by each entry's own
 * parcel data, with ModelParcelCreator building the CREATOR.
 */
package com.samsung.android.rewards.common.model.user

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.samsung.android.rewards.common.model.general.Expiration

import java.util.ArrayList

import unnamed.ModelParcelCreator

@Keep
data class UserExpirationDetailResponse(
    @JvmField var expirations: ArrayList<Expiration>
): Parcelable {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<UserExpirationDetailResponse> = ModelParcelCreator<UserExpirationDetailResponse>(11) as Parcelable.Creator<UserExpirationDetailResponse>
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let { self ->
            self.writeInt(expirations.size)
            // Entries follow one another with no marker between them, so a reader depends on the
            // count written first. An empty list writes only 0.
            expirations.forEach { it.writeToParcel(self, flags) }
        }
    }
}
