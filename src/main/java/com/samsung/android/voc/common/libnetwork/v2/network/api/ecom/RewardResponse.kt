/*
 * Wraps the single result object carried in a reward response body.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api.ecom

data class RewardResponse(
    val result: RewardResult
)
