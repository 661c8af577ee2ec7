/*
 * Holds a single boolean flag that can be built from an untyped key-value map or sent between
 * Android components as a Parcelable.
 */
package com.samsung.android.voc.data.product

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import unnamed.ParcelableCreator

@Keep
data class CategoryFaq(
    val categorySupport: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag goes into the parcel as an int, 1 for true and 0 for false, so the reading side
        // must turn that int back into a boolean.
        dest.writeInt(if (categorySupport) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryFaq> = ParcelableCreator(10)

        @JvmStatic
        fun create(map: Map<String, Any?>) = CategoryFaq(
            (map["categorySupport"] as? Boolean) ?: false
        )

    }
}
