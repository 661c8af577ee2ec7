/*
 * Holds the featured flag, which defaults to the string "true" rather than a Boolean.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrFeaturedImageAdditional(
    val isFeaturedImage: String = "true"
)
