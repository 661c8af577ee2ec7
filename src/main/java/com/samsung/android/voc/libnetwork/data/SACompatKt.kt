/*
 * Lazily builds the shared logger that SACompat tags its messages with.
 */
@file:JvmName("SACompatKt")

package com.samsung.android.voc.libnetwork.data

import com.samsung.android.voc.data.util.Logger

internal val logger: Logger by lazy {
    Logger().apply {
        this.tag = "SACompat"
    }
}
