/*
 * Holds a coupon server address. url is built lazily from scheme and host, and active must be
 * assigned before it is read.
 */
package com.samsung.android.loyalty.network.http.benefit.couponList

import okhttp3.HttpUrl

class CouponApiServerUrl(
    private val scheme: String,
    private val server: CouponServer) {

    val url by lazy {
        HttpUrl.Builder().run {
            scheme(scheme)
            host(server.url)
            build()
        } }

    lateinit var active: HttpUrl
        internal set
}
