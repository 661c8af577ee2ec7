/*
 * Holds a campaign's title, exposure type and page list, filled by Gson from JSON keys of the same
 * names.
 */
package com.samsung.android.voc.benefit.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CampaignDetail(
        @field:SerializedName("title") val title: String,
        @field:SerializedName("exposureType") val exposureType: String?,
        @field:SerializedName("pages") val pages: List<Page>?)
