/*
 * Wraps one UserInfo, exposed to Java as a plain field.
 */
package com.samsung.android.voc.data.lithium.userinfo

import androidx.annotation.Keep

@Keep
data class UserInfoShell(
    @JvmField val userInfo: UserInfo
)
