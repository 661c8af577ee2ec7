/*
 * Wraps a list of simple coupons, which can be replaced after parsing because it is a var.
 */
package com.samsung.android.loyalty.network.http.benefit.couponList

import androidx.annotation.Keep

@Keep
data class Coupons(
    var coupons: List<SimpleCoupon>
)
