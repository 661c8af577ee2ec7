/*
 * Coupon expiry as an absolute timestamp or a unit-tagged period; every field is nullable.
 */
package com.samsung.android.rewards.common.model.coupon

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Expiration(
    val expTimestamp: Long?,
    val periodUnit: String?,
    val period: Int?
) : Parcelable
