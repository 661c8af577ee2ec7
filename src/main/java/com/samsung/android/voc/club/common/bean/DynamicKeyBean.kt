/*
 * Gson model that pairs a JSON SecretKey string with a HeaderAttr string.
 */
package com.samsung.android.voc.club.common.bean

import com.google.gson.annotations.SerializedName

data class DynamicKeyBean(
    @SerializedName("SecretKey") var aesKeyString: String,
    @SerializedName("HeaderAttr") var headerAttrs: String
)
