/*
 * Reward status code, name and msg with the user id, an optional summary and an optional history
 * list; snake_case keys map through SerializedName.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api.ecom

import com.google.gson.annotations.SerializedName

data class RewardResult(
    val code: String,
    val name: String,
    val msg: String,
    @SerializedName("srs_user_id")
    val srsUserId: String,
    @SerializedName("reward_summary")
    val rewardSummary: RewardSummary?,
    val history: List<RewardHistory>?
)
