package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UnreadNotesCountResp(
    @SerializedName("unread_count")
    val unreadCount: Int,
    val latestUnreadTime: String?,
    @SerializedName("endpoint_ver")
    val endpointVer: String,
    val errorCode: Int,
    val error: String,
    val status: String
)
