/*
 * Describes a new community post; type defaults to QUESTION and optional lists default to null.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrCreatePostRequest(
    // post content
    val message: String,
    // post type
    val communityPostType: String = "QUESTION",

    // post title
    val title: String,
    // featured image
    val mediaList: List<SprinklrFeaturedImage>? = null,
    // labels
    val labels: List<String>? = null,
    val tags: List<String>? = null,
    val topics: List<String>,
    val customFields: Map<String, List<String>>? = null,
)
