/*
 * Lazily builds one 10 MiB OkHttp disk cache for rewards calls; all DefaultCache instances return
 * the same object.
 */
package com.samsung.android.voc.libnetwork.v2.network.cache

import android.content.Context
import androidx.annotation.Keep
import okhttp3.Cache
import java.io.File

class RewardsApiCaches {
    @Keep
    class DefaultCache {
        fun create(context: Context): Cache {
            var instance = INSTANCE
            if (instance != null) return instance
            // A second null check inside the lock stops two threads from each creating a Cache
            // over the same directory.
            return synchronized(Companion) {
                INSTANCE ?: Cache(File(context.cacheDir, "rewards_api_default_cache"), 10L * 1024 * 1024).also {
                    INSTANCE = it
                }
            }
        }

        companion object {
            @Volatile
            private var INSTANCE: Cache? = null
        }
    }
}
