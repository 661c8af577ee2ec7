@file:JvmName("CacheManagerKt")

package com.samsung.android.voc.gethelp.common.libnetwork.v2.network

import com.samsung.android.voc.gethelp.common.libnetwork.Logger

/**
 * Shared logger tagged "CacheManager", created on first access.
 */
internal val logger: Logger by lazy { Logger().apply { setTag("CacheManager") } }
