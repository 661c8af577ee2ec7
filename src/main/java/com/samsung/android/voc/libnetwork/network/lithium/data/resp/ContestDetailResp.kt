/*
 * Wraps a single non-null Contest as the whole body of a response.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Contest

@Keep
data class ContestDetailResp(
    val contest : Contest
)
