/*
 * Immutable tier record for the home screen; @Keep preserves it from code shrinking, and nextTier
 * may be omitted.
 */
package com.samsung.android.rewards.home

import androidx.annotation.Keep

@Keep
data class RewardsHomeTierInformation(
    val code: Int,
    val rankTitle: String,
    val expireDateTime: String,
    val type: Int,
    val partnerName: String,
    val morePoint: Int,
    val iconLink: String,
    val nextTier: String = ""
)
