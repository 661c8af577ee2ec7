/*
 * Takes an OkHttp client builder and leaves it unchanged, as the body is empty.
 */
package com.samsung.android.voc.common.libnetwork

import okhttp3.OkHttpClient

object StethoUtils {
    fun applyInterceptor(builder: OkHttpClient.Builder) {
    }
}
