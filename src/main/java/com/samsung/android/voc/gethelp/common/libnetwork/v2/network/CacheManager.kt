/*
 * Clears the members_api_default_cache directory under the app cache dir by deleting it
 * recursively and logging each entry that fails to delete. A companion object hands out one lazily
 * created instance.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network

import android.content.Context
import android.util.Log
import com.samsung.android.voc.gethelp.common.libnetwork.Logger

import java.io.File

private val logger: Logger by lazy { Logger().apply { tag = "CacheManager" } }

class CacheManager(private val context: Context) {
    fun clearCache() {
        delete(File(context.cacheDir, "members_api_default_cache"))
    }

    private fun delete(file: File?) {
        if (file == null || !file.exists()) {
            return
        }

        // Children go first because File.delete fails on a non-empty directory; listFiles returns
        // null for a plain file, so recursion stops there.
        file.listFiles()?.forEach { delete(it) }
        if (file.delete().not()) Log.e(logger.tagInfo, logger.preLog + "deleteFile. File remove error !!")
    }

    companion object {
        @Volatile
        private var INSTANCE: CacheManager? = null

        @JvmStatic
        fun getInstance(context: Context): CacheManager {
            // The first context passed builds the instance; contexts passed on later calls are
            // ignored once it exists.
            return INSTANCE ?: build(context).also { INSTANCE = it }
        }

        private fun build(context: Context): CacheManager {

            return CacheManager(context)
        }
    }
}
