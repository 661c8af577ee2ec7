/*
 * Gson model of a banner image; the JSON key requireSSO fills saSSO, and only imageUrl can be
 * reassigned.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api.banner

import com.google.gson.annotations.SerializedName

data class BannerImage(
        var imageUrl: String,
        val linkUrl: String?,
        @SerializedName("requireSSO")
        val saSSO: Boolean,
        val voiceAssistance: String
)
