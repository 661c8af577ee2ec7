/*
 * Describes an award by id, name and type, all nullable strings defaulting to null.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.livechat.data

import androidx.annotation.Keep

@Keep
data class AwardDetails(
    val awardId: String? = null,
    val name: String? = null,
    val awardType: String? = null
)
