/*
 * Turns a URL into a progressive media source whose bytes are read through a shared disk cache,
 * with HTTP as the upstream for data that is not cached. The factories are built lazily on first
 * use and reused for every later call.
 */
package com.samsung.android.voc.home.banner.exoplayer

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import java.io.File

class MediaSourceFactory(context: Context) {
    /**
     * Reads go to the cache first, and misses go to the HTTP factory, whose user agent is built
     * from the context and the given label.
     */
    private val cacheMediaSource by lazy {
        CacheDataSource.Factory().apply {
            setCache(ContentCache.getInstance(context))
            setUpstreamDataSourceFactory(
                DefaultHttpDataSource.Factory().apply {
                    setUserAgent(Util.getUserAgent(context, "Members"))
                }
            )
        }
    }

    private val defaultMediaSource by lazy {
        DefaultDataSourceFactory(context)
    }

    private val progressiveMediaSource by lazy {
        ProgressiveMediaSource.Factory(cacheMediaSource)
    }

    /**
     * Parses the URL string into a MediaItem; each call returns a new source from the same
     * factory.
     */
    fun toMediaSource(url: String): ProgressiveMediaSource {
        return progressiveMediaSource.createMediaSource(MediaItem.fromUri(Uri.parse(url)))
    }

    /**
     * One process-wide cache, because SimpleCache rejects a second instance on the same folder, so
     * every factory must share this one.
     */
    private object ContentCache {

        private var exoPlayerCache: SimpleCache? = null

        fun getInstance(context: Context): SimpleCache {
            // Capped at 500 * 1024 * 1024 = 524,288,000 bytes under cacheDir/media, evicting the
            // least recently used content first.
            return exoPlayerCache ?: SimpleCache(
                File(context.cacheDir, "media"),
                LeastRecentlyUsedCacheEvictor(500L * 1024 * 1024),
                ExoDatabaseProvider(context)
            ).also { exoPlayerCache = it }
        }
    }
}
