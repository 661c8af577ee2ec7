/*
 * Lazily builds one OkHttp disk cache for members API calls and hands every caller of create the
 * same instance, using double-checked locking.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network

import android.content.Context

import androidx.annotation.Keep

import java.io.File

import okhttp3.Cache

object MembersApiCaches {
    @Keep
    class DefaultCache : CacheFactory {
        companion object {
            @Volatile private var instance: Cache? = null
        }

        fun create(context: Context): Cache {
            var cache = instance
            if (cache == null) {
                // Checks again under the lock because another thread may have just created the
                // cache.
                synchronized(Companion) {
                    cache = instance
                    if (cache == null) {
                        // The cache holds 10 MiB (1024 * 1024 * 10 = 10,485,760 bytes), and the
                        // context is only read on the first call.
                        cache = Cache(
                            File(context.cacheDir, "members_api_default_cache"),
                            1024 * 1024 * 10)

                        instance = cache
                    }
                }
            }

            return cache!!
        }
    }
}
