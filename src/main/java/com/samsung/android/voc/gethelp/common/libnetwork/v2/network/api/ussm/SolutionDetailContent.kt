/*
 * Full item held in SolutionDetailResponse's contents; beside the card fields it adds category,
 * modifiedOn and body, and implements Serializable.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class SolutionDetailContent(
    val id: String,
    val title: String,
    @SerializedName("short_title")
    val shortTitle: String?,
    val category: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("modified_on")
    val modifiedOn: String,
    val body: String
) : Serializable
