/*
 * Holds one coupon of a campaign as read from JSON; status is the only var, so it can change after
 * parsing.
 */
package com.samsung.android.voc.benefit.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only downloadButtonText is typed as nullable here.
 */
@Keep
data class CampaignDetailCoupon(
        @field:SerializedName("couponHashId") val couponHashId: String,
        @field:SerializedName("title") val title: String,
        @field:SerializedName("downloadButtonText") val downloadButtonText: String?,
        @field:SerializedName("status") var status: String)
