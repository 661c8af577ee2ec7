/*
 * Holds the total, pending and shop point counts as Ints, read from snake_case JSON keys through
 * SerializedName.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.ecom

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RewardSummary(
    @SerializedName("total_points")
    val totalPoints: Int,
    @SerializedName("pending_points")
    val pendingPoints:Int,
    @SerializedName("shop_points")
    val shopPoints:Int,
)
