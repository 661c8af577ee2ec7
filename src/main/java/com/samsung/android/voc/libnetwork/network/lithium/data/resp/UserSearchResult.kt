/*
 * A search outcome whose users list is never null and defaults to empty; endOfPaginationReached
 * defaults to null, a third state beside true and false.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep
import com.samsung.android.voc.data.lithium.userinfo.UserInfoCompact

@Keep
data class UserSearchResult(
    val totalCount: Int = 0,
    val error: String? = null,
    val users: List<UserInfoCompact> = emptyList(),
    val endOfPaginationReached: Boolean? = null
)
