/*
 * Top-level coupon response that carries both an error part and a result part.
 */
package com.samsung.android.loyalty.network.http.benefit.couponList

import androidx.annotation.Keep

@Keep
data class CouponResponse(
    val error: CouponError,
    val result: CouponResult
)
