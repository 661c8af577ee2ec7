/*
 * Provides an OkHttp interceptor that passes each request through unchanged, and a builder hook
 * that does nothing.
 */
package com.samsung.android.voc.libnetwork

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

object StethoUtils {

    object EmtpyInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            return chain.proceed(chain.request())
        }
    }

    @JvmStatic
    fun createInterceptor(): EmtpyInterceptor {
        // Returns the shared singleton on each call.
        return EmtpyInterceptor
    }

    fun applyInterceptor(builder: OkHttpClient.Builder) {}
}
