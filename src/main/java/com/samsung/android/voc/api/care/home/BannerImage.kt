/*
 * Gson model of one home banner; the JSON key requireSSO fills saSSO, and linkUrl may be null.
 */
package com.samsung.android.voc.api.care.home

import com.google.gson.annotations.SerializedName

data class BannerImage (
    val imageUrl: String,
    val linkUrl: String?,
    @SerializedName("requireSSO")
    val saSSO: Boolean,
    val voiceAssistance: String
)
