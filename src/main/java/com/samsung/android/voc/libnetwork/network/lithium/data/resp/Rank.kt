/*
 * Carries a rank's id, which may be null when absent.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep

@Keep
data class Rank(
    val id: String?
)
