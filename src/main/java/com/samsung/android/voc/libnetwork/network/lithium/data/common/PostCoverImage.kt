/*
 * Describes a post's cover media: its location, type, pixel size and optional variant URLs.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.common

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PostCoverImage(
    val id: String? = null,
    val fileName: String? = null,
    val fileUrl: String? = null,
    val fileType: String? = null,
    val width: Int = 0,
    val height: Int = 0,
    val imageVariants: PostImageVariants? = null
) : Serializable {
    /**
     * True only for a non-null fileType containing "video", case-sensitive; "image/png" or null
     * give false.
     */
    fun isVideoFile(): Boolean {
        return fileType != null && fileType!!.contains("video")
    }
}
