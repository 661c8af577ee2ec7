/*
 * Provides the lazily built logger, tagged "CacheManager", for deletion errors.
 */
@file:JvmName("CacheManagerKt")

package com.samsung.android.voc.common.libnetwork.v2.network

import com.samsung.android.voc.common.libnetwork.Logger

internal val logger: Logger by lazy { Logger().apply { tag = "CacheManager" } }
