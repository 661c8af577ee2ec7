/*
 * Groups term details under a group code. It parcels the code, then the list size, then each
 * TermsDetail in list order.
 */
package com.samsung.android.rewards.common.model.user

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import unnamed.ModelParcelCreator

@Keep
data class Terms(
        var groupCode: String,
        var detail: ArrayList<TermsDetail>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.groupCode)
        // Unlike terms in MemberCheckResponse, detail is non-null, so no presence flag comes
        // before the count.
        dest.writeInt(this.detail.size)
        for (element in this.detail) {
            element.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Terms> = ModelParcelCreator(3)
    }
}
