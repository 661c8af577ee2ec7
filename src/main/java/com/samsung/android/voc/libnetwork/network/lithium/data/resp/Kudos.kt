/*
 * Wraps an optional KudosSum, so reading its weight needs safe calls.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep

@Keep
data class Kudos(
    val sum: KudosSum?
)
