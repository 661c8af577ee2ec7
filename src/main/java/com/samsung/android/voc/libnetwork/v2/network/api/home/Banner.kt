/*
 * Gson model of one banner: its id, its posting period, the image read from adImage, and optional
 * texts read from adText.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.home

import com.google.gson.annotations.SerializedName

data class Banner(
        val bannerId: Long,
        val postingPeriod: PostingPeriod,
        @SerializedName("adImage")
        val bannerImage: BannerImage,
        @SerializedName("adText")
        val bannerTexts: BannerTexts?
)
