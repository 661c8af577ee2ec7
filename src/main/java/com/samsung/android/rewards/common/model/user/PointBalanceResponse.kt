/*
 * Carries a single point balance across a Parcel as one long. No presence flag is written because
 * the field is non-null, and unparceling goes through CREATOR.
 */
package com.samsung.android.rewards.common.model.user

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import unnamed.IndexedParcelCreator

@Keep
data class PointBalanceResponse(var pointBalance: Long) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.pointBalance)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PointBalanceResponse> = IndexedParcelCreator(16)
    }
}
