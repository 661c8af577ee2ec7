/*
 * Builds ExoPlayer progressive media sources that fetch over HTTP and keep the bytes in an on-disk
 * cache, so a URL played again can be read from disk. toMediaSource parses the URL into a
 * MediaItem and passes it to a lazily built ProgressiveMediaSource.Factory. That factory reads
 * through the CacheDataSource.Factory, which uses ContentCache's single SimpleCache.
 */
package com.samsung.android.voc.home.banner.video.exoplayer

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

    private val cacheMediaSource: CacheDataSource.Factory by lazy {
        CacheDataSource.Factory().apply {
            // The cache comes from a static holder, so every MediaSourceFactory instance reads and
            // writes the same cache directory.
            setCache(ContentCache.getInstance(context))
            setUpstreamDataSourceFactory(
                DefaultHttpDataSource.Factory()
                    .setUserAgent(Util.getUserAgent(context, "Members"))
            )
        }
    }

    private val defaultMediaSource: DefaultDataSourceFactory by lazy {
        DefaultDataSourceFactory(context)
    }

    private val progressiveMediaSource: ProgressiveMediaSource.Factory by lazy {
        ProgressiveMediaSource.Factory(cacheMediaSource)
    }

    fun toMediaSource(url: String): ProgressiveMediaSource =
        progressiveMediaSource.createMediaSource(MediaItem.fromUri(Uri.parse(url)))

    object ContentCache {
        private var exoPlayerCache: SimpleCache? = null
        // Creates the SimpleCache on the first call and returns the stored instance on every later
        // call; the context passed later is then ignored.
        fun getInstance(context: Context): SimpleCache {
            // The evictor drops least recently used entries once the cache directory exceeds 500 ×
            // 1024 × 1024 = 524,288,000 bytes.
            return exoPlayerCache ?: SimpleCache(
                File(context.cacheDir, "media"),
                LeastRecentlyUsedCacheEvictor(500L * 1024 * 1024),
                ExoDatabaseProvider(context)
            ).also { exoPlayerCache = it }
        }
    }
}
