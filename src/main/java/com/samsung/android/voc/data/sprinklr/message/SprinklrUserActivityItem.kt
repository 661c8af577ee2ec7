/*
 * Pairs a community user with two messages; the JSON key object, a Kotlin keyword, fills the
 * message property.
 */
package com.samsung.android.voc.data.sprinklr.message

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SprinklrUserActivityItem(
    val communityUser: SprinklrMessageUserInfo? = null,
    val result: SprinklrExternalMessage? = null,
    @SerializedName("object") val message: SprinklrExternalMessage? = null,
)
