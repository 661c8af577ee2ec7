/*
 * Minimal coupon reference with only its type and issued id, read from snake_case JSON keys.
 */
package com.samsung.android.loyalty.network.http.benefit.couponList

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SimpleCoupon(
    @SerializedName("coupon_type")
    val couponType: String,
    @SerializedName("coupon_issued_id")
    val couponIssuedId: String
)
