/*
 * Gson model of one banner text: optional text and link, an SSO flag read from requireSSO, a color
 * string and a right-to-left flag.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.home

import com.google.gson.annotations.SerializedName

data class BannerText(
        val text: String?,
        val linkUrl: String?,
        @SerializedName("requireSSO")
        val saSSO: Boolean,
        val color: String,
        val rtl: Boolean // Right to Left text
)
