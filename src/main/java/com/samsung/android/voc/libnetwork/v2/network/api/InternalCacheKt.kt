/*
 * Builder extension that writes one info log line using a new Logger's tag and prefix and adds
 * nothing to the builder.
 */
package com.samsung.android.voc.libnetwork.v2.network.api

import android.content.Context
import android.util.Log

import com.samsung.android.voc.data.util.Logger

import okhttp3.Cache
import okhttp3.OkHttpClient

fun OkHttpClient.Builder.applyCacheConfig(
    context: Context,
    cache: Cache?,
    classAnnotations: Array<out Annotation>?
) {
    val logger = Logger()
    Log.i(logger.tagInfo, logger.preLog + "applyCacheConfig. disable cache config by debug api settings")
}
