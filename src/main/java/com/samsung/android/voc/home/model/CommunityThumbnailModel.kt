/*
 * Thumbnail data for a community post, built by Gson or from a network ThumbnailInfo, with an
 * optional cover image. Every public list view skips files with a null URL, so the URL and type
 * lists stay aligned by position. The preview URL prefers the cover image, and the flags classify
 * the attachments by count and type.
 */
package com.samsung.android.voc.home.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.samsung.android.voc.libnetwork.network.lithium.data.common.ThumbnailInfo

@Keep
class CommunityThumbnailModel(
    @SerializedName("files") private val files: List<ThumbnailFile>? = null,
    @Transient var coverImage: String? = null
) {
    @Keep
    data class ThumbnailFile(@SerializedName("fileUrl") val fileUrl: String? = null,
                             @SerializedName("fileType") val fileType: String? = null)

    /**
     * Drops files with a null URL before copying, so the stored list holds URLs only.
     */
    constructor(thumbnailInfo: ThumbnailInfo, coverImage: String?) : this(thumbnailInfo.files
        .filter {
            it.fileUrl != null
        }
        .map {
            ThumbnailFile(it.fileUrl, it.fileType)
        }, coverImage)

    /**
     * Filters again because Gson-built instances can contain null URLs.
     */
    private val displayFiles: List<ThumbnailFile> get() = files.orEmpty().filter { (fileUrl, _) -> fileUrl != null }
    /**
     * An empty or null cover falls back to the first file URL, and to an empty string when there
     * are no files.
     */
    private val thumbnailUrl: String get() = coverImage.orEmpty().ifEmpty { thumbnailFiles.firstOrNull().orEmpty() }
    /**
     * Replaces every occurrence of original, not only the first.
     */
    val mediumThumbnailUrl: String get() = thumbnailUrl.replace("original", "medium")
    val thumbnailFiles: List<String> get() = displayFiles.mapNotNull { (fileUrl, _) -> fileUrl }
    val thumbnailTypes: List<String?> get() = displayFiles.map { (_, fileType) -> fileType }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommunityThumbnailModel) return false

        // Ignores coverImage, so two models that differ only in their cover compare equal.
        return thumbnailFiles == other.thumbnailFiles
            && thumbnailTypes == other.thumbnailTypes
    }

    override fun hashCode(): Int {
        return 31 * thumbnailFiles.hashCode() + thumbnailTypes.hashCode()
    }

    override fun toString(): String {
        return "CommunityThumbnailModel(files=$files, coverImage=$coverImage)"
    }

    val isMultiImagesAttached: Boolean
        get() = thumbnailFiles.count() > 1

    val isVideoAttached: Boolean
        get() = thumbnailFiles.count() == 1
            && thumbnailTypes.firstOrNull().orEmpty().startsWith(MIME_TYPE_VIDEO)

    val isThumbnailExisted: Boolean
        get() = thumbnailFiles.isNotEmpty()

    companion object {
        const val MIME_TYPE_VIDEO = "video"
    }
}
