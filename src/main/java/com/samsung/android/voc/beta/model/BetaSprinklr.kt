/*
 * Carries a host base, a community id, a beta category id, an optional list of category nodes and
 * an optional segment as a Parcelable. writeToParcel and CREATOR.createFromParcel are a pair that
 * must keep the same field order: the three strings, then the list flag with its size and items,
 * then segment last.
 */
package com.samsung.android.voc.beta.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.samsung.android.voc.data.sprinklr.config.SprinklrCategoryNode

@Keep
data class BetaSprinklr(
    val hostBase: String,
    val communityId: String,
    val betaCategoryId: String,
    val categories: List<SprinklrCategoryNode>? = null,
    val segment: String? = null
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(hostBase)
        dest.writeString(communityId)
        dest.writeString(betaCategoryId)
        // 0 marks a null list, 1 is followed by the size and the items
        if (categories == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(categories.size)
            categories.forEach { dest.writeParcelable(it, flags) }
        }
        dest.writeString(segment)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BetaSprinklr> = object : Parcelable.Creator<BetaSprinklr> {
            override fun createFromParcel(parcel: Parcel): BetaSprinklr {
                // The three required strings are read with !!, so a parcel that holds null at any
                // of them throws instead of building an object.
                val hostBase = parcel.readString()!!
                val communityId = parcel.readString()!!
                val betaCategoryId = parcel.readString()!!
                val categories = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // The list is presized with the written count. A size of 0 gives an empty
                    // list, which differs from the null that flag 0 produces.
                    ArrayList<SprinklrCategoryNode>(size).apply {
                        repeat(size) {
                            add(parcel.readParcelable<SprinklrCategoryNode>(BetaSprinklr::class.java.classLoader)!!)
                        }
                    }
                }
                return BetaSprinklr(
                    hostBase,
                    communityId,
                    betaCategoryId,
                    categories,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<BetaSprinklr?> = arrayOfNulls(size)
        }
    }
}
