/*
 * Error part of a coupon response, whose details either hold simple coupons or are null.
 */
package com.samsung.android.loyalty.network.http.benefit.couponList

import androidx.annotation.Keep

@Keep
data class CouponError(
    val code: String,
    val message: String,
    val details: Coupons?
)
