/*
 * Rank identity: id, name and ordering position, each possibly null.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.user

import androidx.annotation.Keep

@Keep
data class SprinklrRankInfo(
    val id: String? = null,
    val name: String? = null,
    val order: Int? = null
)
