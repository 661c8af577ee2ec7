/*
 * Describes one term entry and writes it to a Parcel as four strings followed by an optional int
 * order.
 */
package com.samsung.android.rewards.common.model.user

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import unnamed.ModelParcelCreator

@Keep
data class TermsDetail(
        var id: String,
        var title: String,
        var attribute: String,
        var subattribute: String?,
        var order: Int?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.title)
        dest.writeString(this.attribute)
        // subattribute may be null, and writeString records null by itself, so no separate flag is
        // written here.
        dest.writeString(this.subattribute)

        // order uses a presence flag: null writes 0, while a value such as 5 writes 1 and then 5.
        if (this.order == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.order!!)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TermsDetail> = ModelParcelCreator(4)
    }
}
