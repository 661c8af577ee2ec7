/*
 * Holds the parsed home banner list and its rolling interval, and numbers the banners.
 */
package com.samsung.android.voc.api.care.home

import androidx.annotation.Keep
import androidx.compose.runtime.Stable
import com.google.gson.annotations.SerializedName

@Keep
@Stable
data class HomeBanners(
    var rollingInterval: Long,

    @SerializedName("banner")
    val banners: List<Banner>
) {
    /**
     * Until this is called, descriptions carry no position; three banners become 1/3, 2/3 and 3/3.
     */
    fun initBannerIndex() {
        banners.forEachIndexed { index, banner ->
            banner.bannerItem.kth = index + 1
            banner.bannerItem.count = banners.size
        }
    }
}
