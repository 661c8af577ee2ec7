/*
 * Provides one lazily created logger tagged "OkHttp" that the code in this package shares.
 */
@file:JvmName("RestApiLoggerKt")

package com.samsung.android.voc.libnetwork.v2.network.logger

import com.samsung.android.voc.data.util.Logger

internal val logger: Logger by lazy {
    Logger().also {
        it.tag = "OkHttp"
    }
}
