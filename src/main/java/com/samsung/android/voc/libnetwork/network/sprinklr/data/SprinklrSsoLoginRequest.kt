/*
 * Holds an access token, a validation server URL and an account type, serialized under the fixed
 * JSON keys given by each annotation.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * If the caller omits accountType, it defaults to SAMSUNG.
 */
@Keep
data class SprinklrSsoLoginRequest(
    @SerializedName("accessToken")
    val accessToken: String,
    @SerializedName("validationServerUrl")
    val validationServerUrl: String,
    @SerializedName("accountType")
    val accountType: String = "SAMSUNG"
)
