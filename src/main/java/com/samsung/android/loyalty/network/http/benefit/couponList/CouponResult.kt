/*
 * Result part of a response: a count given next to the list of full coupons.
 */
package com.samsung.android.loyalty.network.http.benefit.couponList

import androidx.annotation.Keep

@Keep
data class CouponResult(
    val count: Int,
    val coupons: List<Coupon>
)
