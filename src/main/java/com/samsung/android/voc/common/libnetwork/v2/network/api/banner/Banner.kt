/*
 * Gson model of one banner; the JSON keys adImage and adText fill bannerImage and the optional
 * bannerTexts.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api.banner

import com.google.gson.annotations.SerializedName

data class Banner(
        val bannerId: Long,
        val postingPeriod: PostingPeriod,
        @SerializedName("adImage")
        val bannerImage: BannerImage,
        @SerializedName("adText")
        val bannerTexts: BannerTexts?,
)
