/*
 * Holds a campaign group's detail as read from JSON, including a banner and a detail image and its
 * campaigns as CampaignGroup entries.
 */
package com.samsung.android.voc.benefit.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * campaigns is nullable, so when the key is absent the list arrives as null rather than empty.
 */
@Keep
data class CampaignGroupDetail(
        @field:SerializedName("campaignGroupHashId") val campaignGroupHashId: String,
        @field:SerializedName("title") val title: String,
        @field:SerializedName("bannerImageUrl") val bannerImageUrl: String,
        @field:SerializedName("detailImageUrl") val detailImageUrl: String,
        @field:SerializedName("campaigns") val campaigns: List<CampaignGroup>?)
