/*
 * String-valued image flags that SprinklrMessageMedia treats as set only when equal to "true".
 */
package com.samsung.android.voc.data.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrMessageMediaAdditional(
    val isFeaturedImage: String? = null,
    val isThumbnailImage: String? = null
)
