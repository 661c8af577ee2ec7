/*
 * Gson maps the JSON keys Message, IsValid and errortimes onto these properties; ImageCodeModel
 * delivers it as the captcha-click result.
 */
package com.samsung.android.voc.club.common.bean

import com.google.gson.annotations.SerializedName

data class ImageCodeValidateBean(
    @SerializedName("Message") var message: String,
    @SerializedName("IsValid") var isValid: Boolean,
    @SerializedName("errortimes") var errorTimes: Int
)
