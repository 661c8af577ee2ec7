/*
 * Gson model for one banner: an id, its posting period, image data read from adImage, and optional
 * text read from adText.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.banner

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Banner(
    val bannerId: Long,
    val postingPeriod: PostingPeriod,
    @SerializedName("adImage") val bannerImage: BannerImage,
    @SerializedName("adText") val bannerTexts: BannerTexts?
)
