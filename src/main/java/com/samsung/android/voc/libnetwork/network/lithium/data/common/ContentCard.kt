/*
 * Immutable holder for a titled, positioned card carrying posts.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.common

import androidx.annotation.Keep

/**
 * Stops code shrinking from removing or renaming this class.
 */
@Keep
data class ContentCard(
    val expiryDate: String,
    val id: Int,
    val position: Int,
    val title: String,
    val type: String,
    val totalCount: Int,
    val posts: List<Post>
)
