/*
 * Holds a board's type and id as strings, both nullable so either may be absent.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep

@Keep
data class Board(
    val type: String?,
    val id: String?
)
