/*
 * Holds one optional view count, which stays null when absent.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep

@Keep
data class Metrics(
    val views: Int?
)
