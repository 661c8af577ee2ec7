/*
 * Provides one shared Logger tagged "OkHttp", created lazily on its first access.
 */
@file:JvmName("RestApiLoggerKt")

package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.logger

import com.samsung.android.voc.gethelp.common.libnetwork.Logger

internal val logger by lazy {
    Logger().apply { tag = "OkHttp" }
}
