/*
 * Holds one criterion's progress figures (baseline, current, target, remaining, progress) and
 * flags; each defaults to null, so callers must null-check before doing arithmetic.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.user

import androidx.annotation.Keep

/**
 * Rank progression criterion. All fields are nullable.
 */
@Keep
data class SprinklrRankCriterion(
    val key: String? = null,
    val label: String? = null,
    val unit: String? = null,
    val baseline: Long? = null,
    val current: Long? = null,
    val target: Long? = null,
    val remaining: Long? = null,
    val progress: Double? = null,
    val satisfied: Boolean? = null,
    val actionable: Boolean? = null,
    val newAtThisTier: Boolean? = null
) {
    /**
     * Known values to compare against key; key is typed as any string, so other values are still
     * accepted.
     */
    companion object {
        // Criterion key constants.
        const val KEY_REGISTRATION_AGE = "REGISTRATION_AGE"
        const val KEY_ACTIVITY_POINTS = "ACTIVITY_POINTS"
        const val KEY_POSTING_POINTS = "POSTING_POINTS"
    }
}
