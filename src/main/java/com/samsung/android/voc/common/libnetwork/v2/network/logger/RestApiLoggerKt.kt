/*
 * Provides one shared Logger tagged OkHttp, created lazily on its first use.
 */
@file:JvmName("RestApiLoggerKt")

package com.samsung.android.voc.common.libnetwork.v2.network.logger

import com.samsung.android.voc.common.libnetwork.Logger

internal val logger: Logger by lazy { Logger().apply { tag = "OkHttp" } }
