/*
 * Parses a nullable JSON string into the given class using Moshi's Kotlin reflection adapter,
 * building a new Moshi on each call. It returns null for null input, for a JSON null, or when
 * parsing throws, in which case the exception is logged.
 */
package com.samsung.android.voc.common.network.json

import com.samsung.android.voc.common.log.SCareLog
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

fun <T> String?.moshi(clz: Class<T>): T? {
    var t: T? = null
    if (this != null) {
        try {
            t = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(clz)
                .fromJson(this)
        } catch (e: Exception) {
            SCareLog.e("moshi", "e:$e")
        }
    }
    return t
}
