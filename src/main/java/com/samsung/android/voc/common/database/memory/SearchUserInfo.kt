/*
 * Room row for a user returned by a search, embedding the compact user info and keyed by its
 * userId plus the search type, so one user can be stored once per search type.
 */
package com.samsung.android.voc.common.database.memory

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.TypeConverters
import com.samsung.android.voc.data.lithium.userinfo.UserInfoCompact
import com.samsung.android.voc.data.lithium.userinfo.UserInfoEntityConverter

/**
 * searchType defaults to NORMAL and the indexed searchIndex to 0; UserInfoEntityConverter provides
 * this entity's type conversions.
 */
@Keep
@Entity(primaryKeys = ["userId", "searchType"])
@TypeConverters(UserInfoEntityConverter::class)
data class SearchUserInfo(
    @Embedded
    val userInfo: UserInfoCompact,
    val searchType :SearchUserType = SearchUserType.NORMAL,
    @ColumnInfo(index = true)
    val searchIndex :Int = 0
)
