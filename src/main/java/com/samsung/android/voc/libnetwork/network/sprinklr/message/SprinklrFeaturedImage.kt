/*
 * Describes one media item by its source; by default it is typed PHOTO and marked featured.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrFeaturedImage(
    val source: String,
    val type: String = "PHOTO",
    val additional: SprinklrFeaturedImageAdditional = SprinklrFeaturedImageAdditional()
)
