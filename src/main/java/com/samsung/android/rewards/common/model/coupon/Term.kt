/*
 * Carries one term's five strings and writes them to a Parcel in declaration order; the parcel
 * stores no field names, so the reader behind CREATOR must read them in that same order.
 */
package com.samsung.android.rewards.common.model.coupon

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import unnamed.ModelParcelCreator

@Keep
data class Term(
    val id: String,
    val title: String,
    val attribute: String,
    val type: String,
    val content: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(attribute)
        dest.writeString(type)
        dest.writeString(content)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Term> = ModelParcelCreator(1)
    }
}
