/*
 * Holds optional agree and disagree texts and writes both to a Parcel in that order;
 * Parcel.writeString accepts null, so no separate presence flag is written.
 */
package com.samsung.android.rewards.common.model.coupon

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import unnamed.ModelParcelCreator

@Keep
data class TermAgreement(val agree: String?, val disagree: String?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(agree)
        dest.writeString(disagree)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TermAgreement> = ModelParcelCreator(2)
    }
}
