/*
 * Holds the result of a membership check and writes it to a Parcel field by field, in declaration
 * order. Nullable Booleans and the terms list each get an int presence flag first, so a reader
 * must consume the values in exactly this sequence. Each Terms entry then writes its own contents
 * in turn. The toString output leaves out userId, userDeviceId and registerDateTime.
 */
package com.samsung.android.rewards.common.model.user

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import unnamed.IndexedParcelCreator

@Keep
data class MemberCheckResponse(
        var isMember: Boolean,
        @JvmField var isExistCI: Boolean? = false,
        var isGdprCountry: Boolean? = null,
        var userId: String? = null,
        var userDeviceId: String? = null,
        var registerDateTime: Long,
        var terms: ArrayList<Terms>? = null
) : Parcelable {

    override fun describeContents() = 0

    // Only the number of terms is printed, not their contents
    override fun toString(): String {
        return "MemberCheckResponse{, isMember=$isMember, isExistCI=$isExistCI, isGdprCountry=$isGdprCountry, terms=${terms?.size}}"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (this.isMember) 1 else 0)
        // A nullable Boolean takes either one int, 0 when it is null, or two ints: 1 and then the
        // value as 1 or 0. For example, false gives 1, 0.
        if (this.isExistCI == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.isExistCI!!) 1 else 0)
        }
        if (this.isGdprCountry == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.isGdprCountry!!) 1 else 0)
        }
        dest.writeString(this.userId)
        dest.writeString(this.userDeviceId)
        dest.writeLong(this.registerDateTime)
        // The list is written as a presence flag, then a count, then each element inline with no
        // marker per item. An empty list therefore writes 1, 0.
        if (this.terms == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val termsLen = this.terms!!.size
            dest.writeInt(termsLen)
            for (i in 0 until termsLen) {
                this.terms!![i].writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberCheckResponse> = IndexedParcelCreator(9)
    }
}
