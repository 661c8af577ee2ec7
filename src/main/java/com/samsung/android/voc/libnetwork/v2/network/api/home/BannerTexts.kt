/*
 * Pairs a banner's optional top and bottom texts; either may be null.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.home

data class BannerTexts(
        val top: BannerText?,
        val bottom: BannerText?
)
