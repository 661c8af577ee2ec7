package com.samsung.android.voc.data.lithium.userinfo

import androidx.room.TypeConverter
import com.google.gson.Gson

/** Room converter of a stored member's user info: kept as its JSON text. */
class UserInfoConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromUserInfo(value: UserInfo?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun toUserInfo(value: String?): UserInfo? = value?.let { gson.fromJson(it, UserInfo::class.java) }
}
