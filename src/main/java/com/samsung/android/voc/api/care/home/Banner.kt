/*
 * Models one home banner parsed from JSON, with its image settings and optional texts.
 */
package com.samsung.android.voc.api.care.home

import androidx.annotation.Keep
import androidx.compose.runtime.Stable
import com.google.gson.annotations.SerializedName

/**
 * Gson fills bannerItem from the adImage key and bannerTexts from the adText key.
 */
@Keep
@Stable
data class Banner(
    val bannerId: Long,
    val inside: Boolean,
    val postingPeriod: PostingPeriod,
    @SerializedName("adImage") val bannerItem: BannerItem,
    @SerializedName("adText") val bannerTexts: BannerTexts?
)
