/*
 * Maps a login response onto fields that are all nullable, so callers must null-check each one,
 * such as authToken, userId or tokenExpiryTime.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SprinklrSsoLoginResponse(
    @SerializedName("authToken")
    val authToken: String?,
    @SerializedName("userId")
    val userId: String?,
    @SerializedName("responseCode")
    val responseCode: String?,
    @SerializedName("responseMessage")
    val responseMessage: String?,
    @SerializedName("externalCommunityUser")
    val externalCommunityUser: SprinklrSsoExternalCommunityUser?,
    @SerializedName("tokenExpiryTime")
    val tokenExpiryTime: Long?
)
