/*
 * Banner list with a rollingInterval; the JSON array key banner fills banners.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api.banner

import com.google.gson.annotations.SerializedName

data class HomeBanners(
  val rollingInterval: Long,
  @SerializedName("banner")
  val banners: List<Banner>
)
