/*
 * Provides an optional global API server override, which is always null.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.config

import okhttp3.HttpUrl

object GlobalApiProperties {
    val apiServer: HttpUrl?
        get() = null
}
