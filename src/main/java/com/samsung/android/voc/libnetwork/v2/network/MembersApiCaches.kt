/*
 * Keeps one process-wide OkHttp disk cache of 10 MB in the app cache dir, created on first
 * request; CacheManager.clearCache deletes that same directory.
 */
package com.samsung.android.voc.libnetwork.v2.network

import android.content.Context

import java.io.File

import okhttp3.Cache

internal object MembersApiCaches {

    class DefaultCache {
        fun create(context: Context) = get(context)

        companion object {
            const val DEFAULT_SIZE = 10L * 1024L * 1024L // 10 MB

            const val DEFAULT_CACHE = "members_api_default_cache"

            @Volatile
            private var INSTANCE: Cache? = null

            // The volatile read skips locking once the cache is built, and the second check inside
            // synchronized stops two threads from each building a Cache.
            fun get(context: Context): Cache = INSTANCE ?: synchronized(this) {
                INSTANCE ?: build(context).also {
                    INSTANCE = it
                }
            }

            private fun build(context: Context) = Cache(File(context.cacheDir, DEFAULT_CACHE), DEFAULT_SIZE)
        }
    }
}
