package com.samsung.android.community.ui.detail

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.samsung.android.voc.common.database.model.AttachmentFile

class PostDetailViewModel : ViewModel() {
    /**
     * Holds attachment paths for a single comment; a lookup for any other comment id returns "".
     */
    private var commentAttachCache: Pair<Int, List<String>>? = null

    var editCommentId: Int = 0
    var deleteCommentId: Int = -1
    var needShowCommentDeletePopup: Boolean = false
    var needShowPostDeletePopup: Boolean = false
    val commentAttachList: MutableList<CommentAttachFile> = mutableListOf()
    val commentRemovedAttachList: MutableList<CommentAttachFile> = mutableListOf()

    fun setCommentAttachCache(commentId: Int, attachPathList: List<String>) {
        commentAttachCache = Pair(commentId, attachPathList)
    }

    fun getCachedAttachPathForName(commentId: Int, attachName: String): String {
        if (commentAttachCache?.first != commentId || commentAttachCache?.second == null) {
            return ""
        }
        // attachName is URL-decoded and matched as a suffix of a cached path. The first match
        // wins, and "" means no match.
        return commentAttachCache?.second?.firstOrNull { it.endsWith(Uri.decode(attachName)) } ?: ""
    }

    fun getCommentAttachTotalSize(): Int {
        return commentAttachList.sumOf { it.size }
    }

    fun getCommentAttachPathList(): List<String> {
        return commentAttachList.map { it.path }
    }

    fun hasCommentAttach(fileLocalPath: String): Boolean {
        return commentAttachList.any { it.path == fileLocalPath }
    }

    /**
     * The duplicate-path check and the 4-file cap apply only when ignoreCheck is false. With
     * ignoreCheck true, the list can hold duplicates and more than 4 files.
     */
    fun addCommentAttach(file: AttachmentFile, ignoreCheck: Boolean): Boolean {
        if (!ignoreCheck) {
            if (hasCommentAttach(file.resizedPathIfExists)) {
                return false
            }
            if (commentAttachList.size >= 4) {
                return false
            }
        }

        commentAttachList.add(
            CommentAttachFile(
                file.resizedPathIfExists,
                file.serverId ?: "",
                file.size,
                file.hashedFileName ?: ""
            )
        )
        return true
    }

    companion object
}
