package com.samsung.android.voc.common.database.model

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class CommunityDraftConverter {
    /**
     * Type converter for attachment lists
     */
    @TypeConverter
    fun stringToAttach(string: String): List<AttachmentFile>? {
        // TypeToken keeps the List element type past erasure, so Gson builds AttachmentFile items
        // rather than maps.
        val listType = object : TypeToken<List<AttachmentFile>>() {}.type
        return Gson().fromJson(string, listType)
    }

    /**
     * Type converter for attachment lists
     */
    @TypeConverter
    fun attachToString(attach: List<AttachmentFile>?): String {
        return Gson().toJson(attach)
    }

    /**
     * Type converter items of [PostType]
     */
    @TypeConverter
    fun stringToPostType(name: String): PostType {
        // Throws for any name not in PostType, so renaming a constant breaks rows already stored.
        return PostType.valueOf(name)
    }

    /**
     * Type converter items of [PostType]
     */
    @TypeConverter
    fun postTypeToString(postType: PostType): String {
        return postType.name
    }
}
