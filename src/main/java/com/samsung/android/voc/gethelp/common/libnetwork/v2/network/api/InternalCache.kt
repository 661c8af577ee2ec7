/*
 * Extension on an OkHttpClient builder that takes a context, cache and class annotations, yet only
 * writes an info log when logging is enabled, leaving the builder as it was.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api

import android.content.Context
import android.util.Log
import com.samsung.android.voc.gethelp.common.libnetwork.Logger
import okhttp3.Cache
import okhttp3.OkHttpClient

fun OkHttpClient.Builder.applyCacheConfig(
    context: Context,
    cache: Cache?,
    classAnnotations: Array<Annotation>?
) {
    val logger = Logger()
    if (Logger.ENABLED) {
        Log.i(logger.tagInfo, logger.preLog + "applyCacheConfig. disable cache config by debug api settings")
    }
}
