/*
 * One card in SolutionMainResponse's contents list; shortTitle is its only nullable field, and
 * Gson maps two snake_case keys onto fields.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SolutionCardViewContent(
    val id: String,
    val title: String,
    @SerializedName("short_title")
    val shortTitle: String?,
    @SerializedName("image_url")
    val imageUrl: String
)
