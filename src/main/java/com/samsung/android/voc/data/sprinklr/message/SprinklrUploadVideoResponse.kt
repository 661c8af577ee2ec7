/*
 * Holds a video upload reply; every field is nullable and stays null when the JSON omits it.
 */
package com.samsung.android.voc.data.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrUploadVideoResponse(
    val url: String? = null,
    val previewUrl: String? = null,
    val thumbnailUrl: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val imageVariants: SprinklrUploadImageVariants? = null,
)
