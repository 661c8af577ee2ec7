/*
 * Gson model for a banner image: a mutable image URL, an optional link, a flag read from
 * requireSSO, and voiceAssistance text.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.banner

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BannerImage(
    var imageUrl: String,
    val linkUrl: String?,
    @SerializedName("requireSSO") val saSSO: Boolean,
    val voiceAssistance: String
)
