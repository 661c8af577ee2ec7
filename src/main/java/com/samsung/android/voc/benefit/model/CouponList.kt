/*
 * Holds a coupon list response with a count and a nullable list of Coupon summaries.
 */
package com.samsung.android.voc.benefit.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CouponList(

    @SerializedName("count")
    val count: Int,

    @SerializedName("coupons")
    val coupons: List<Coupon>?
)
