/*
 * Reward point counts as Int values; the total_points, pending_points and shop_points JSON keys
 * map to camelCase fields.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api.ecom

import com.google.gson.annotations.SerializedName

data class RewardSummary(
    @SerializedName("total_points")
    val totalPoints: Int,
    @SerializedName("pending_points")
    val pendingPoints: Int,
    @SerializedName("shop_points")
    val shopPoints: Int
)
