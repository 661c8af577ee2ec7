package com.samsung.android.voc.libnetwork.network.sprinklr.user

import androidx.annotation.Keep

/**
 * Response model for rank progress. All fields are nullable.
 */
@Keep
data class SprinklrRankProgressResponse(
    val currentRank: SprinklrRankInfo? = null,
    val nextRank: SprinklrRankInfo? = null,
    val overallProgress: Double? = null,
    val atMaxRank: Boolean? = null,
    val progressDisplay: String? = null,
    // Optional per-criterion breakdown.
    val criteria: List<SprinklrRankCriterion>? = null,
    val blockingCriteria: List<String>? = null
)
