/*
 * Immutable profile counts plus user info; as a data class, its generated equality and hash
 * include every constructor field, private ones too.
 */
package com.samsung.android.community.network.model.community.v3

import com.samsung.android.community.network.model.community.UserInfoVO

data class ProfileInfo(
    val commentCount: Int,
    val favoriteCount: Int,
    val followerCount: Int,
    val followingCount: Int,
    val followingFavoriteFlag: Int,
    val followingFlag: Int,
    private val newCommentCountOfMy: Int,
    val postCount: Int,
    val userInfo: UserInfoVO
)
