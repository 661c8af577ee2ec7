/*
 * Gson model of a banner image: the image URL, an optional link, an SSO flag read from requireSSO,
 * and voice-assistance text.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.home

import com.google.gson.annotations.SerializedName

data class BannerImage(
        val imageUrl: String,
        val linkUrl: String?,
        @SerializedName("requireSSO")
        val saSSO: Boolean,
        val voiceAssistance: String
)
