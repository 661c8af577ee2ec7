/*
 * Serves files from the clip data directory to other apps through content URIs, read-only. Each
 * URI is mapped to a file by resolveFile, which the type lookup and file opening both rely on. The
 * authority is captured when the provider is attached and kept in a companion field shared by all
 * instances. Insert, query, update and delete are accepted but do nothing.
 */
package com.samsung.android.voc.community.ui.editor.clipboard

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import com.samsung.android.voc.common.util.FileUtil
import unnamed.Logger
import unnamed.StorageUtils

/**
 * Provide a file provider to share clip data in community editor
 *
 * This content provider can provide files only under [StorageUtils.getClipDataDir]
 */
class ClipDataContentProvider : ContentProvider() {
    companion object {
        /**
         * Set in attachInfo, so it stays null until the system has attached a provider instance.
         * When more than one instance is attached, the last one wins.
         */
        var authority: String? = null
    }

    /**
     * Builds the file from the last path segment only, so any earlier segments are ignored.
     * Example: a last segment of ".." canonicalises to the parent of the clip dir, whose parent is
     * not the clip dir, so the result is null.
     */
    fun resolveFile(uri: Uri): File? {
        // The context is null until attachInfo has run.
        if (context == null) return null

        val fileName = uri.pathSegments.lastOrNull()
        if (fileName.isNullOrEmpty()) {
            Logger.error("wrong uri $uri")
            return null
        }

        return try {
            // Both paths are canonicalised so that the parent check compares resolved paths, with
            // symbolic links followed.
            val dir = File(StorageUtils.getClipDataDir()).canonicalFile
            val file = File(dir, fileName).canonicalFile
            val path = file.path

            Logger.debug("uri: $uri, canonicalPath: $path")
            when {
                // Accepts only a regular file sitting directly in the clip dir; nested paths and
                // directories fail.
                file.parentFile != dir || !file.isFile -> {
                    Logger.error("wrong uri $uri")
                    null
                }
                else -> file
            }
        } catch (e: IOException) {
            Logger.error("failed to resolve uri: $uri")
            null
        }
    }

    override fun attachInfo(context: Context?, info: ProviderInfo?) {
        super.attachInfo(context, info)
        // Kept so that the authority can be read statically, without holding a provider instance.
        authority = info?.authority
        Logger.debug("authority: $authority")
    }

    override fun onCreate(): Boolean {
        return true
    }

    override fun getType(uri: Uri): String? {
        val file = resolveFile(uri)
        // When no file can be resolved, the generic binary type is returned instead of null.
        return if (file != null) FileUtil.getMimeTypeFromPath(file.absolutePath) else "application/octet-stream"
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        return null
    }

    @Throws(FileNotFoundException::class)
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        // Any mode other than exactly "r" is refused with an exception, not a null result.
        return if (mode != "r") {
            Logger.error("unsupported file mode: $mode")
            throw FileNotFoundException("unsupported file mode")
        } else {
            // A URI that cannot be resolved gives null without throwing.
            val file = resolveFile(uri) ?: return null
            try {
                ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            } catch (e: FileNotFoundException) {
                Logger.error("file not found. uri: $uri")
                null
            }
        }
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }
}
