/*
 * Holds one solution's detail fields, with Gson's SerializedName mapping snake_case JSON keys onto
 * them; title and related contents may be null.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SolutionDetailContent(
    val id: String,
    val title: String?,
    @SerializedName("short_title")
    val shortTitle: String,
    val category: String,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("modified_on")
    val modifiedOn: String,
    val body: String,
    @SerializedName("related_contents")
    val relatedContents: List<SolutionItemViewContent>?,
) {
    /**
     * Returns the title, or an empty string when it is null.
     */
    fun getNotNullTitle() = title ?: ""
}
