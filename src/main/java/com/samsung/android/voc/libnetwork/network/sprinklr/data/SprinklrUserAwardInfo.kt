/*
 * Describes one award; with no SerializedName annotations, the JSON keys must match the property
 * names exactly.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.data

import androidx.annotation.Keep

/**
 * Every property defaults to null, so Kotlin also generates a no-argument constructor.
 */
@Keep
data class SprinklrUserAwardInfo(
    val awardId: String? = null,
    val name: String? = null,
    val awardType: String? = null,
    val earnedTime: Long? = null,
    val order: Int? = null,
)
