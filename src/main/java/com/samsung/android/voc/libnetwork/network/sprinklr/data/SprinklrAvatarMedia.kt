/*
 * Describes one media item through six nullable text fields that all default to null.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.data

import androidx.annotation.Keep

@Keep
data class SprinklrAvatarMedia(
    val type: String? = null,
    val source : String? = null,
    val title: String? = null,
    val previewImageUrl: String? = null,
    val originalMediaUrl: String? = null,
    val mediaMimeType: String? = null,
)
