/*
 * Holds one user's activity counters as nullable Double values, so a missing counter stays null
 * rather than reading as zero.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.data

import androidx.annotation.Keep

@Keep
data class SprinklrUserStats(
    val numPosts: Double? = null,
    val numFollowedPosts: Double? = null,
    val numComments: Double? = null,
    val numReplies: Double? = null,
    val numLikes: Double? = null,
    val numLiked: Double? = null,
    val numFollowedUsers: Double? = null,
    val followers: Double? = null,
    val numAcceptedSolutions: Double? = null,
    val numAcceptedSolutionsd: Double? = null,
)
