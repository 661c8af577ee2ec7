/*
 * Holds one campaign-group entry from JSON; the same type also fills
 * CampaignGroupDetail.campaigns, so a list of campaigns reuses this shape.
 */
package com.samsung.android.voc.benefit.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CampaignGroup(
        @field:SerializedName("campaignGroupHashId") val campaignGroupHashId: String?,
        @field:SerializedName("title") val title: String,
        @field:SerializedName("bannerImageUrl") val bannerImageUrl: String,
        @field:SerializedName("group") val group: Boolean,
        @field:SerializedName("campaignHashId") val campaignHashId: String?,
        @field:SerializedName("eventPageUrl") val eventPageUrl: String?,
        @field:SerializedName("campaignType") val campaignType: String?,
        @field:SerializedName("campaignSubType") val campaignSubType: String?,
        @field:SerializedName("recommended") val recommended: Boolean?,
        @field:SerializedName("legacy") val legacy: Boolean)
