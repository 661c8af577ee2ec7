/*
 * Room entity with one row per uid, holding a UserInfo stored as a column through
 * UserInfoConverter and a last-sent timestamp. A second row with the same uid conflicts on the
 * primary key.
 */
package com.samsung.android.voc.common.database

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.samsung.android.voc.data.lithium.userinfo.UserInfo
import com.samsung.android.voc.data.lithium.userinfo.UserInfoConverter

@Keep
@Entity
data class PrivateMessageUserHistory(
    @PrimaryKey val uid: String,
    @ColumnInfo
    @TypeConverters(UserInfoConverter::class)
    val userInfo: UserInfo,
    val lastSentTime: Long
)
