/*
 * Banner text entry for JSON mapping; the key requireSSO fills saSSO, and other fields match their
 * keys.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api.banner

import com.google.gson.annotations.SerializedName

data class BannerText(
  val text: String?,
  val linkUrl: String?,
  @SerializedName("requireSSO")
  val saSSO: Boolean,
  val color: String,
  val rtl: Boolean
)
