/*
 * Holds one coupon as Gson reads it from JSON: the snake_case keys map to properties through
 * SerializedName, while title is matched by its own name.
 */
package com.samsung.android.loyalty.network.http.benefit.couponList

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming this class, which reflection-based parsing
 * depends on.
 */
@Keep
data class Coupon(
    val title: String,
    @SerializedName("coupon_id") val couponId: String?,
    @SerializedName("coupon_type") val couponType: String,
    @SerializedName("coupon_issued_id") val couponIssuedId: String,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("effective_date") val effectiveDate: String,
    @SerializedName("expiration_date") val expirationDate: String,
    @SerializedName("coupon_status") val couponStatus: String,
    @SerializedName("is_expired") val isExpired: Boolean
)
