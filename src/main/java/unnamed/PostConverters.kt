/*
 * Stores each object field of the embedded Post as one JSON text column, and each type has a pair
 * of converters that writes and reads it. A value that goes through its write converter reads back
 * through the matching read converter with the fields Gson serializes.
 */
package unnamed

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.voc.data.lithium.userinfo.UserInfo
import com.samsung.android.voc.libnetwork.network.lithium.data.common.LikedUserList
import com.samsung.android.voc.libnetwork.network.lithium.data.common.PostCoverImage
import com.samsung.android.voc.libnetwork.network.lithium.data.common.ThumbnailInfo
import com.samsung.android.voc.libnetwork.network.lithium.data.common.UserProfileCard

/** Room converters of the embedded Post's object fields: each is stored as its JSON text. */
class PostConverters {
    /**
     * One Gson instance is shared by every converter of this object.
     */
    private val gson = Gson()

    /**
     * The let keeps null as null in both directions, so an absent field stays a NULL column and is
     * never stored as the JSON text null.
     */
    @TypeConverter
    fun fromUserInfo(value: UserInfo?): String? = value?.let { gson.toJson(it) }

    /**
     * Gson throws JsonSyntaxException for text that is not well-formed JSON.
     */
    @TypeConverter
    fun toUserInfo(value: String?): UserInfo? = value?.let { gson.fromJson(it, UserInfo::class.java) }

    @TypeConverter
    fun fromUserProfileCard(value: UserProfileCard?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun toUserProfileCard(value: String?): UserProfileCard? = value?.let { gson.fromJson(it, UserProfileCard::class.java) }

    @TypeConverter
    fun fromLikedUserList(value: LikedUserList?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun toLikedUserList(value: String?): LikedUserList? = value?.let { gson.fromJson(it, LikedUserList::class.java) }

    @TypeConverter
    fun fromThumbnailInfo(value: ThumbnailInfo?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun toThumbnailInfo(value: String?): ThumbnailInfo? = value?.let { gson.fromJson(it, ThumbnailInfo::class.java) }

    @TypeConverter
    fun fromPostCoverImage(value: PostCoverImage?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun toPostCoverImage(value: String?): PostCoverImage? = value?.let { gson.fromJson(it, PostCoverImage::class.java) }

    @TypeConverter
    fun fromBooleanList(value: ArrayList<Boolean>?): String? = value?.let { gson.toJson(it) }

    /**
     * The anonymous TypeToken keeps the Boolean element type that the ArrayList class loses to
     * erasure.
     */
    @TypeConverter
    fun toBooleanList(value: String?): ArrayList<Boolean>? =
        value?.let { gson.fromJson(it, object : TypeToken<ArrayList<Boolean>>() {}.type) }
}
