/*
 * Holds one user row: compact user info plus a list key, view id, list type and server index,
 * defaulting to FOLLOWING.
 */
package com.samsung.android.voc.common.database.memory

import androidx.annotation.Keep
import com.samsung.android.voc.data.lithium.userinfo.UserInfoCompact

@Keep
data class UserListItem(val userInfo: UserInfoCompact, val key:String = "", val viewId: Int = 0,
                        val type: UserListType = UserListType.FOLLOWING,
                        val serverIndex: Int = 0)
