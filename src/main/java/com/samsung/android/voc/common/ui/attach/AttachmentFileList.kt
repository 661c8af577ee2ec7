package com.samsung.android.voc.common.ui.attach

import com.samsung.android.voc.common.database.model.AttachmentFile

/**
 * Wraps the given list without copying, so changes show up in the caller's list.
 */
class AttachmentFileList(private val delegate: MutableList<AttachmentFile> = mutableListOf()) :
    MutableList<AttachmentFile> by delegate {

    /**
     * Adds [element] unless a file with the same [AttachmentFile.resizedPathIfExists] is already in the list
     */
    override fun add(element: AttachmentFile): Boolean {
        // Duplicates are judged by resizedPathIfExists, not by the original path.
        return if (none {
                it.resizedPathIfExists == element.resizedPathIfExists }
        ) {
            delegate.add(element)
        } else {
            false
        }
    }

    /**
     * Removes all files whose [AttachmentFile.resizedPathIfExists] equals [path].
     */
    fun remove(path: String) {
        removeAll { it.resizedPathIfExists == path }
    }

    /**
     * Compares against the original path [AttachmentFile.path] and, when it is null, the [AttachmentFile.resizePath]
     */
    fun findByOriginalPath(path: String): Boolean {
        // Matches on path, unlike add and remove, which use resizedPathIfExists.
        return any { (it.path ?: it.resizePath) == path }
    }

    /**
     * Sum the total file size of [AttachmentFile.size] parameter
     */
    fun totalSize(): Long = sumOf { it.size.toLong() }
}
