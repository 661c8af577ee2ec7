/*
 * Describes one solution list item, with Gson's SerializedName mapping snake_case JSON keys onto
 * fields.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Type, imageUrl and tsgLink default to null when omitted from a Kotlin constructor call.
 */
@Keep
data class SolutionItemViewContent(
    val id: String,
    val title: String,
    val type: String? = null,
    @SerializedName("short_title")
    val shortTitle: String?,
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("tsg_link_url")
    val tsgLink: String? = null,
)
