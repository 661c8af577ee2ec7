/*
 * Pairs an optional top and bottom text line for one banner.
 */
package com.samsung.android.voc.api.care.home

import androidx.annotation.Keep
import androidx.compose.runtime.Stable

@Keep
@Stable
data class BannerTexts(
    val top: BannerText?,
    val bottom: BannerText?
)
