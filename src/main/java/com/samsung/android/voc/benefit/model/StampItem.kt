/*
 * One slot of a Stamp card: status, a nullable stamped time, an image URL and an optional sold-out
 * image URL.
 */
package com.samsung.android.voc.benefit.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StampItem(
    @SerializedName("stampItemStatus") val stampItemStatus: String,
    @SerializedName("stampedTime") val stampedTime: Long?,
    @SerializedName("imageUrl") val imageUrl: String,
    @SerializedName("soldoutImageUrl") val soldoutImageUrl: String?,
)
