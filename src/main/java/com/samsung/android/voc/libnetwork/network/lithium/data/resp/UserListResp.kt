/*
 * Holds a member list with its total count, plus an error message and status; every property may
 * be null.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep
import com.samsung.android.voc.data.lithium.userinfo.UserInfoShell

@Keep
data class UserListResp(
    val members: List<UserInfoShell>?,
    val totalCount: Int?,
    val errorMessage: String?,
    val status: String?
)
