/*
 * Parcelable wrapper for a coupon list, which may be null rather than empty.
 */
package com.samsung.android.rewards.common.model.coupon

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CouponListResponse(
    val coupons: ArrayList<RewardsCoupon>?
) : Parcelable
