/*
 * Provides one shared 10 MiB OkHttp disk cache under the app cache directory, built on the first
 * request; create and get return that same instance.
 */
package com.samsung.android.voc.libnetwork.v2.network

import android.content.Context

import java.io.File

import okhttp3.Cache

object RewardsApiCaches {
    class DefaultCache {
        fun create(context: Context): Cache {
            return get(context)
        }

        companion object {
            @Volatile
            private var instance: Cache? = null
            fun get(context: Context): Cache {
                // The volatile read plus a re-check under the lock means concurrent first callers
                // build only one Cache.
                return instance ?: synchronized(this) {
                    instance ?: build(context).also { instance = it }
                }
            }

            private fun build(context: Context): Cache {
                return Cache(File(context.cacheDir, "rewards_api_default_cache"), 10L * 1024 * 1024)
            }
        }
    }
}
