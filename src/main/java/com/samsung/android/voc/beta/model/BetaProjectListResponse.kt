/*
 * Wraps the beta project list together with a beta pool membership flag. Gson maps the list from
 * the betaProjectList key, and parcelling hands each item to BetaProjectInfo's own parcel methods.
 */
package com.samsung.android.voc.beta.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class BetaProjectListResponse(
    val joinedBetaPool: Boolean = false,
    @SerializedName("betaProjectList")
    val betaProjectList: ArrayList<BetaProjectInfo>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        // Presence flag, then the item count
        parcel.readInt().takeIf { it > 0 }?.let {
            // Each BetaProjectInfo reads its own fields from the Parcel in turn, so this count
            // must equal the number of items written.
            val size = parcel.readInt()
            val betaProjectInfoList: ArrayList<BetaProjectInfo> = ArrayList()
            for (i in 0 until size) {
                betaProjectInfoList.add(BetaProjectInfo(parcel))
            }
            betaProjectInfoList
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (joinedBetaPool) 1 else 0)
        // A null list is written as a lone 0 and reads back as null. An empty list is written as 1
        // then 0 and reads back as an empty list, so the two stay distinct.
        this.betaProjectList?.apply {
            parcel.writeInt(1)
            parcel.writeInt(this.size)
            for (item in this) {
                item.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BetaProjectListResponse> {
        override fun createFromParcel(parcel: Parcel): BetaProjectListResponse {
            return BetaProjectListResponse(parcel)
        }

        override fun newArray(size: Int): Array<BetaProjectListResponse?> {
            return arrayOfNulls(size)
        }
    }
}
