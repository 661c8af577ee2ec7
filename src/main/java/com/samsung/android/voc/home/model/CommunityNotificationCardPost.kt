/*
 * Gson-mapped community post reference; the JSON field id is read into postId.
 */
package com.samsung.android.voc.home.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CommunityNotificationCardPost(
    @SerializedName("boardId") val boardId: String? = null,
    @SerializedName("id") val postId: String? = null
)
