/*
 * Holds one full solution item with its body text and modified_on string; Gson maps the snake_case
 * keys onto camel-case fields.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api.ussm

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Serializable lets an instance travel through Java serialization; shortTitle, category and
 * imageUrl may be null.
 */
data class SolutionDetailContent(
    val id: String,
    val title: String,
    @SerializedName("short_title") val shortTitle: String?,
    val category: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("modified_on") val modifiedOn: String,
    val body: String
) : Serializable
