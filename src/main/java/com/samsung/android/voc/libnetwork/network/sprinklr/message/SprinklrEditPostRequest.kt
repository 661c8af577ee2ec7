/*
 * Describes an edit to the object named by objectId; all other fields are optional.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.message

import androidx.annotation.Keep

/**
 * Unlike the other optional fields, updateActions defaults to an empty list rather than null.
 */
@Keep
data class SprinklrEditPostRequest(
    val objectId: String,
    val title: String? = null,
    val message: String? = null,
    val medias: List<SprinklrFeaturedImage>? = null,
    val labels: List<String>? = null,
    val tags: List<String>? = null,
    val topics: List<String>? = null,
    val customFields: Map<String, List<String>>? = null,
    val updateActions: List<String> = emptyList(),
)
