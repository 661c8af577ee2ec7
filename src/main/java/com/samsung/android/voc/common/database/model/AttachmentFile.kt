package com.samsung.android.voc.common.database.model

import androidx.annotation.Keep
import com.samsung.android.voc.libnetwork.network.lithium.data.common.FileInfo

@Keep
data class AttachmentFile(
        var type: Int = TYPE_IMAGE,
        var serverId: String? = null,
        var size: Int = 0,
        var path: String? = null,
        var resizePath: String? = null,
        var contentUri: String? = null,
        var originalContentUri:String = "",
        var hashedFileName: String? = null,
        var isAnimatedGif: Boolean = false,
        var largeUrl: String? = null
) {
    /**
     * Never null: a non-empty resizePath wins, then path, then "".
     */
    val resizedPathIfExists: String
        get() = if (!resizePath.isNullOrEmpty()) resizePath!! else (path
                ?: "")
    /**
     * Prefers a non-empty contentUri, falling back to the resized or plain path.
     */
    val uri: String
        get() = if (!contentUri.isNullOrEmpty()) contentUri!! else resizedPathIfExists

    fun isEditable(): Boolean {
        // Type 0 is TYPE_IMAGE, so videos and animated GIFs are never editable.
        return (type == 0
                && !isAnimatedGif)
    }

    /**
     * Requires a non-empty resizePath or path; indexing [0] throws on "".
     */
    val isLocalFile: Boolean
        get() = resizedPathIfExists[0] == '/'

    // A file counts as a web file once it has a server id or its path is an http(s) URL
    val isWebFile: Boolean
        get() = ((!serverId.isNullOrEmpty()) || path?.startsWith("http") == true)

    constructor(fileInfo: FileInfo) : this(
            type = if (fileInfo.isVideoFile) TYPE_VIDEO else TYPE_IMAGE,
            serverId = fileInfo.id,
            size = (fileInfo.size / fileSizeUnit()).toInt(),
            path = fileInfo.fileUrl,
            hashedFileName = fileInfo.fileName,
            largeUrl = fileInfo.imageVariants?.largeUrl,
    )

    companion object {
        const val TYPE_IMAGE = 0
        const val TYPE_VIDEO = 10
    }
}

/**
 * Bytes per size unit of [AttachmentFile.size]: sizes are kept in KB (the 100 MB posting limit is
 * checked as 102400).
 */
fun fileSizeUnit(): Int = 1024
