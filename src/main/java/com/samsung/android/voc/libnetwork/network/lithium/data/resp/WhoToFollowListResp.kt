/*
 * Holds a response listing follow-suggestion cards along with a total count, a status string and
 * an error string.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep
import com.samsung.android.voc.libnetwork.network.lithium.data.common.WhoToFollowCard

@Keep
data class WhoToFollowListResp(
    val totalCount: Int,
    val status: String,
    val error: String,
    val followCards: List<WhoToFollowCard>
)
