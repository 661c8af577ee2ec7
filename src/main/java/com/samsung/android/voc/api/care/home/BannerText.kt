/*
 * Describes one banner text line with optional text and link; saSSO is read from the JSON key
 * requireSSO.
 */
package com.samsung.android.voc.api.care.home

import androidx.annotation.Keep
import androidx.compose.runtime.Stable
import com.google.gson.annotations.SerializedName

@Keep
@Stable
data class BannerText(
    val text: String?,
    val linkUrl: String?,
    @SerializedName("requireSSO")
    val saSSO: Boolean,
    val color: String,
    val rtl: Boolean
)
