/*
 * Lists the coupon server hosts for production and staging.
 */
package com.samsung.android.loyalty.network.http.benefit.couponList

enum class CouponServer(val url: String) {
    PROD("ap-benefit.coupon-service.example"),
    STG("stg-benefit.coupon-service.example")
}
