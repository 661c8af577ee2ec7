package com.samsung.android.voc.data.lithium.userinfo

import androidx.room.TypeConverter
import com.google.gson.Gson

/** Room converter of the embedded UserInfoCompact's level: stored as its JSON text. */
class UserInfoEntityConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromLevelInfo(value: LevelInfo?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun toLevelInfo(value: String?): LevelInfo? = value?.let { gson.fromJson(it, LevelInfo::class.java) }
}
