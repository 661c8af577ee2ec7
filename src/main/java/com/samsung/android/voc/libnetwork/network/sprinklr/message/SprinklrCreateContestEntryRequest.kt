/*
 * Describes a contest entry for an object; only objectId and title lack defaults.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrCreateContestEntryRequest(
    val communityPostType: String = "CONTEST_ENTRY",
    val objectId: String,
    val title: String,
    val message: String? = null,
    val mediaList: List<SprinklrFeaturedImage>? = null,
    val customFields: Map<String, List<String>>? = null,
)
