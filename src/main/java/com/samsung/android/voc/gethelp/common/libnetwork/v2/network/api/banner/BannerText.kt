/*
 * Gson model for one banner text: optional text and link, a flag read from requireSSO, a color
 * string, and an rtl flag.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.banner

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BannerText(
    val text: String?,
    val linkUrl: String?,
    @SerializedName("requireSSO") val saSSO: Boolean,
    val color: String,
    val rtl: Boolean
)
