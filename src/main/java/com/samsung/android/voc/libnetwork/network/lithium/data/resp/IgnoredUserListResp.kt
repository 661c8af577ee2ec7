/*
 * Describes an ignored-user list response with endpoint version, total count, error code and text,
 * status and UserInfoShell entries, all non-null.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.samsung.android.voc.data.lithium.userinfo.UserInfoShell

@Keep
data class IgnoredUserListResp(
    @SerializedName("endpoint_ver") val endpointVer: String,
    val totalCount: Int,
    val errorCode: Int,
    val error: String,
    val users: List<UserInfoShell>,
    val status: String
)
