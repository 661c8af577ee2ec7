/*
 * Items for a user search list, each either a user entry or a separator row with a description.
 */
package com.samsung.android.voc.search.user

import com.samsung.android.voc.data.lithium.userinfo.UserInfo

sealed class SearchUserItem {
    class SearchUserInfo(val userInfo: UserInfo) : SearchUserItem()
    class SearchUserSeparator(val description: String) : SearchUserItem()

    companion object {

    }
}
