package com.samsung.android.voc.data.sprinklr.config

import android.os.Parcel
import android.os.Parcelable

/**
 * The CREATOR of SprinklrCategoryNode: each node is read from the parcel by the given reader,
 * which reads the fields in the order of the node's writeToParcel.
 */
internal fun parcelableCreator(read: (Parcel) -> SprinklrCategoryNode): Parcelable.Creator<SprinklrCategoryNode> =
    object : Parcelable.Creator<SprinklrCategoryNode> {
        override fun createFromParcel(source: Parcel): SprinklrCategoryNode = read(source)

        override fun newArray(size: Int): Array<SprinklrCategoryNode?> = arrayOfNulls(size)
    }
