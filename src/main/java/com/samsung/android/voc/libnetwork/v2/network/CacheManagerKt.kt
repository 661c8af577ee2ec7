/*
 * Lazily creates the logger, tagged CacheManager, that reports failed cache deletions.
 */
@file:JvmName("CacheManagerKt")

package com.samsung.android.voc.libnetwork.v2.network

import com.samsung.android.voc.data.util.Logger

internal val logger: Logger by lazy {
    Logger().apply {
        tag = CacheManager::class.java.simpleName
    }
}
