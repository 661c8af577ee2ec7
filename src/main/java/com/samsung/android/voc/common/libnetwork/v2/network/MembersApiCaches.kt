/*
 * Shares one OkHttp Cache, capped at 10 MiB, in the folder that CacheManager.clearCache deletes.
 * get builds it at most once with double-checked locking, and create just returns that shared
 * Cache.
 */
package com.samsung.android.voc.common.libnetwork.v2.network

import android.content.Context
import java.io.File
import okhttp3.Cache

internal object MembersApiCaches {
    private const val CACHE_SIZE = 10 * 1024 * 1024L
    private const val DIR_DEFAULT = "members_api_default_cache"

    class DefaultCache {
        companion object {
            @Volatile
            private var instance: Cache? = null

            fun get(context: Context): Cache {
                return instance ?: synchronized(this) {
                    // This second check under the lock means two threads that both saw null still
                    // build only one Cache.
                    instance ?: build(context).also { instance = it }
                }
            }

            private fun build(context: Context): Cache {
                return Cache(File(context.cacheDir, DIR_DEFAULT), CACHE_SIZE)
            }
        }

        fun create(context: Context): Cache {
            return Companion.get(context)
        }
    }
}
