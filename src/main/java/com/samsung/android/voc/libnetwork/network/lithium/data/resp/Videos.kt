/*
 * Holds one nullable video count, so callers must handle null.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep

@Keep
data class Videos(
        val count: Int?
)
