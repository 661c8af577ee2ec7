/*
 * Wraps a single flag from a user CI update and parcels it as one int, 1 for true and 0 for false,
 * with ModelParcelCreator supplying the CREATOR that reads it back.
 */
package com.samsung.android.rewards.common.model.user

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import unnamed.ModelParcelCreator

@Keep
data class UpdateUserCiResponse(
    @JvmField var isExistCI: Boolean
) : Parcelable {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateUserCiResponse> = ModelParcelCreator<UpdateUserCiResponse>(7) as Parcelable.Creator<UpdateUserCiResponse>
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isExistCI) 1 else 0)
    }
}
