/*
 * Wraps the reward result as the top-level object of the response.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.ecom

import androidx.annotation.Keep

@Keep
data class RewardResponse(
    val result: RewardResult
)
