/*
 * Creates the global server URL object. Its active value defaults to the production url and is
 * replaced by GlobalApiProperties.apiServer when that is non-null, with a log line.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.config

import android.util.Log
import com.samsung.android.voc.common.libnetwork.Logger

private val globalLogger: Logger by lazy {
    Logger().apply { tag = "GlobalApiConfiguration" }
}

val GLOBAL_API_SERVER = GlobalApiServerUrl("https", GlobalServer.PROD).also { url ->
    url.active = url.url
    // apiServer returns null, so active stays the production url.
    GlobalApiProperties.apiServer?.let {
        if (Logger.ENABLED) {
            Log.i(globalLogger.tagInfo, globalLogger.preLog + "apiServer initialized by properties. host: $it")
        }
        url.active = it
    }
}
