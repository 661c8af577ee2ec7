/*
 * Holds a banner's optional top and bottom BannerText entries.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.banner

import androidx.annotation.Keep

@Keep
data class BannerTexts(
    val top: BannerText?,
    val bottom: BannerText?
)
