/*
 * Carries a registration timestamp and an optional flag across a Parcel. It writes the long first
 * and then the nullable Boolean, using the same encoding MemberCheckResponse uses for isExistCI.
 */
package com.samsung.android.rewards.common.model.user

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import unnamed.IndexedParcelCreator

@Keep
data class RegisterInfoResponse(
        @JvmField var registerDateTime: Long,
        @JvmField var isExistCI: Boolean? = false
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.registerDateTime)
        // Null writes a single int 0; otherwise it writes 1 followed by 1 or 0.
        if (this.isExistCI == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.isExistCI!!) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegisterInfoResponse> = IndexedParcelCreator(22)
    }
}
