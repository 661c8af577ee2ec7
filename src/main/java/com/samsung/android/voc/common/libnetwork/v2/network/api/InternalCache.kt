/*
 * Despite its parameters, applyCacheConfig sets nothing on the builder; it only logs, when logging
 * is enabled, that cache config is disabled.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api

import android.content.Context
import android.util.Log
import com.samsung.android.voc.common.libnetwork.Logger
import java.lang.annotation.Annotation
import okhttp3.Cache
import okhttp3.OkHttpClient

fun OkHttpClient.Builder.applyCacheConfig(context: Context, cache: Cache?, classAnnotations: Array<Annotation>?) {
    val logger = Logger()
    if (Logger.ENABLED) {
        Log.i(logger.tagInfo, logger.preLog + "applyCacheConfig. disable cache config by debug api settings")
    }
}
