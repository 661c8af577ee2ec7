/*
 * Pairs optional top and bottom BannerText entries; either one may be null.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api.banner

data class BannerTexts(
  val top: BannerText?,
  val bottom: BannerText?
)
