/*
 * Creates the production and staging server URLs, setting each one's active URL to its built url.
 */
@file:JvmName("CouponRetrofitKt")

package com.samsung.android.loyalty.network.http.benefit.couponList

val COUPON_API_SERVER = CouponApiServerUrl("https", CouponServer.PROD).run {
    active = url
    this
}

val COUPON_API_STG_SERVER = CouponApiServerUrl("https", CouponServer.STG).run {
    active = url
    this
}
