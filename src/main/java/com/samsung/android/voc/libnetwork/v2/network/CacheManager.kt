/*
 * Deletes the members API disk cache directory under the app cache dir, recursing through its
 * contents and logging each file that fails to delete. getInstance keeps the first instance, and
 * its Context, for later calls.
 */
package com.samsung.android.voc.libnetwork.v2.network

import android.content.Context
import android.util.Log

import java.io.File

internal class CacheManager(private val context: Context) {

    fun clearCache() {
        delete(File(context.cacheDir, MembersApiCaches.DefaultCache.DEFAULT_CACHE))
    }

    // Deletes the file, and for a directory its whole content first.
    private fun delete(file: File?) {
        if (file?.exists() == true) {
            val files = file.listFiles()

            // listFiles returns null for a plain file, so only directories recurse.
            files?.forEach { delete(it) }
            if (!file.delete()) {
                Log.e(logger.tagInfo, logger.preLog + "deleteFile. File remove error !!")
            }
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: CacheManager? = null

        fun getInstance(context: Context): CacheManager = INSTANCE ?: build(context).also {
            INSTANCE = it
        }

        private fun build(context: Context) = CacheManager(context)
    }
}
