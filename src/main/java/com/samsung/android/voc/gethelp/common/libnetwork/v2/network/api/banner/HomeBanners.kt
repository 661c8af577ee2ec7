/*
 * Holds the home banner list, read by Gson from the JSON key "banner", with its rolling interval.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.banner

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HomeBanners(
    val rollingInterval: Long,
    @SerializedName("banner")
    val banners: List<Banner>
)
