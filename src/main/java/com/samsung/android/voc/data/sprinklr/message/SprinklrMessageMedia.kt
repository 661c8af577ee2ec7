/*
 * Describes one message media item with its URLs, size and image variants; the helpers turn string
 * flags and the field type into booleans.
 */
package com.samsung.android.voc.data.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrMessageMedia(
    val source: String = "",
    val type: String = "",
    val imageVariants: SprinklrUploadImageVariants? = null,
    val streamingManifestUrl: String = "",
    val thumbnailUrl: String? = null,
    val mediaFieldType: String? = null,
    val additional: SprinklrMessageMediaAdditional? = null,
    val width: Int = 0,
    val height: Int = 0
) {
    /**
     * The flags are strings, so only exactly "true" counts; a null additional or flag gives false.
     */
    fun isThumbnailImage() = additional?.isThumbnailImage == "true"
    fun isFeaturedImage() = additional?.isFeaturedImage == "true"

    /**
     * Only the exact uppercase "INLINE" matches; a null mediaFieldType gives false.
     */
    fun isInline() = mediaFieldType == MEDIA_TYPE_INLINE

    companion object {
        const val MEDIA_TYPE_INLINE = "INLINE"
    }
}
