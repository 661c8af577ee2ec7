/*
 * Deletes the "members_api_default_cache" folder under the app cache dir, the same folder
 * MembersApiCaches gives its OkHttp Cache. getInstance lazily creates one shared instance, and
 * delete walks the tree depth first, logging instead of throwing when a file cannot be removed.
 */
package com.samsung.android.voc.common.libnetwork.v2.network

import android.content.Context
import android.util.Log
import java.io.File

class CacheManager(
    private val context: Context
) {
    companion object {
        @Volatile
        private var instance: CacheManager? = null

        @JvmStatic
        fun getInstance(context: Context): CacheManager {
            return instance ?: build(context).also { instance = it }
        }

        private fun build(context: Context): CacheManager {
            return CacheManager(context)
        }
    }

    fun clearCache() {
        delete(File(context.cacheDir, "members_api_default_cache"))
    }

    private fun delete(fileOrDirectory: File?) {
        fileOrDirectory?.run {
            if (!exists()) return

            // listFiles() is null for plain files, so only directories recurse
            val files = listFiles()
            if (files != null) {
                for (child in files) {
                    delete(child)
                }
            }
            // Children are removed first, because a directory must be empty before it can be
            // deleted.
            if (!delete()) {
                Log.e(logger.tagInfo, logger.preLog + "deleteFile. File remove error !!")
            }
        }
    }
}
