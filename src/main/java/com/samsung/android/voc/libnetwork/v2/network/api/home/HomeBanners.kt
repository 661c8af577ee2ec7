/*
 * Response of the banner endpoint: a rolling interval and the banner list read from the banner
 * field.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.home

import com.google.gson.annotations.SerializedName

data class HomeBanners(
    val rollingInterval: Long,
    @SerializedName("banner")
    val banners: List<Banner>,
)
