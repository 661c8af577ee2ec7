/*
 * A user search reply whose constructor defaults fill any omitted argument; @JvmField exposes
 * users and totalCount to Java as plain fields, not getters.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep
import com.samsung.android.voc.data.lithium.userinfo.UserInfo

@Keep
data class UserSearchResp constructor(
        val errorCode: Int? = 0,
        val error: String? = "",
        val status: String? = "",
        @JvmField val users: List<UserInfo>? = emptyList(),
        @JvmField val totalCount: Int = 0
)
