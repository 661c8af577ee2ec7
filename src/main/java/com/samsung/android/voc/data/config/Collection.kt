package com.samsung.android.voc.data.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped setting where the JSON key "adobe" fills isAdobeEnable.
 */
@Keep
data class Collection(
        @SerializedName("adobe") val isAdobeEnable: Boolean
)
