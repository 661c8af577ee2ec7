package com.samsung.android.voc.search.user

import com.samsung.android.voc.data.lithium.userinfo.UserInfoCompact

/**
 * A row of the recipient history list: a user a message was sent to.
 */
data class LoadedHistory(val userInfo: UserInfoCompact)
