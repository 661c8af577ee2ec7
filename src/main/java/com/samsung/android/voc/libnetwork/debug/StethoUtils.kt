/*
 * Adds Stetho's OkHttp network interceptor to a client builder, doing nothing for null.
 */
package com.samsung.android.voc.libnetwork.debug

import com.facebook.stetho.okhttp3.StethoInterceptor
import okhttp3.OkHttpClient

public final class StethoUtils {

    companion object {
        public fun applyInterceptor(builder: OkHttpClient.Builder?) {
            builder?.addNetworkInterceptor(StethoInterceptor())
        }
    }
}
