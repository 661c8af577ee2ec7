/*
 * Carries the reward call's code, name and message, plus an optional summary and history.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.ecom

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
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
