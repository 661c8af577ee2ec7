/*
 * Holds a login result: a community user id and an access token, both nullable, which Gson reads
 * from the JSON keys named in each annotation.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class SprinklrLoginResponse(
    @field:SerializedName("communityUserId")
    val communityUserId: String? = null,
    @field:SerializedName("accessToken")
    val accessToken: String? = null
)
