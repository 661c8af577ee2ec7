/*
 * Carries a reply count, which may be null when absent.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep

@Keep
data class Replies(
    val count: Int?
)
