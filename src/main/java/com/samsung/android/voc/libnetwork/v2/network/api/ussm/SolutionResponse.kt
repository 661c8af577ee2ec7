/*
 * Holds a single integer result and no other response fields.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep

@Keep
data class SolutionResponse(
    val result: Int
)
