/*
 * Carries a category-list response, parsed with Gson, along with display flags, and can be passed
 * as a Parcelable. writeToParcel writes the fields in a fixed order, and that order is the parcel
 * layout. Any reader of this parcel must consume the fields in the same sequence.
 */
package com.samsung.android.voc.data.lithium.category

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import unnamed.ParcelCreator

@Keep
data class CategoryListResp(
    val categories: List<CategoryVo>?,
    @SerializedName("rankingDataDisplay")
    val isRankingDataDisplay: Boolean = false,
    val errorMessage: String? = "",
    val endpoint_ver: String? = "",
    val totalCount: Long = 0,
    val status: String? = "",
    val moderatorContactUsCategoryDisplay: Boolean? = false,
    val moderatorCommunityCategoryDisplay: Boolean? = false,
    val labelGroupDisplay: Boolean? = false,
    val aiContentLabelDisplay: Boolean? = false,
    val aiContentLabelFieldType: String? = ""
) : Parcelable {

    companion object {
        // Shared creator; the index selects this type
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryListResp> = ParcelCreator(11)

        /**
         * Returns an instance with an empty, non-null category list and every other field at its
         * default. Writing it to a parcel therefore yields a presence marker of 1 and then a count
         * of 0.
         */
        @JvmStatic
        fun create(): CategoryListResp {
            return CategoryListResp(emptyList())
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list writes only a 0 marker. A list writes 1, then its size, then each element in
        // order, so two categories give 1, 2 and then both bodies.
        if (categories == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(categories.size)
            for (vo in categories) {
                vo.writeToParcel(dest, flags)
            }
        }
        // This flag is non-null, so it is written as a bare 1 or 0 with no presence marker.
        dest.writeInt(if (isRankingDataDisplay) 1 else 0)
        dest.writeString(errorMessage)
        dest.writeString(endpoint_ver)
        dest.writeLong(totalCount)
        dest.writeString(status)
        // Nullable flags use a marker so that null stays distinct from false: null writes 0, true
        // writes 1 then 1, and false writes 1 then 0.
        if (moderatorContactUsCategoryDisplay == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (moderatorContactUsCategoryDisplay) 1 else 0)
        }
        if (moderatorCommunityCategoryDisplay == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (moderatorCommunityCategoryDisplay) 1 else 0)
        }
        if (labelGroupDisplay == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (labelGroupDisplay) 1 else 0)
        }
        if (aiContentLabelDisplay == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (aiContentLabelDisplay) 1 else 0)
        }
        // Strings go through writeString, which accepts null, so no marker is needed.
        dest.writeString(aiContentLabelFieldType)
    }
}
