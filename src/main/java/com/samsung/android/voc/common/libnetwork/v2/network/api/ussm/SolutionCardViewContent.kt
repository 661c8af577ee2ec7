/*
 * Describes one card item in a SolutionMainResponse; Gson maps the JSON keys short_title and
 * image_url onto the camel-case fields.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api.ussm

import com.google.gson.annotations.SerializedName

data class SolutionCardViewContent(
    val id: String,
    val title: String,
    @SerializedName("short_title") val shortTitle: String?,
    @SerializedName("image_url") val imageUrl: String
)
