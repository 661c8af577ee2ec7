/*
 * Holds a reduced set of user profile fields that can be converted to and from a full UserInfo and
 * passed through a Parcel. writeToParcel and CREATOR.createFromParcel must handle the eight fields
 * in the same order and with the same encoding: booleans as 1 or 0, levelInfo as a Serializable,
 * and the rest as ints or strings. canonicalId and isLevelDisplaying are derived from the stored
 * fields and are never stored themselves.
 */
package com.samsung.android.voc.data.lithium.userinfo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import unnamed.LevelConfig

@Keep
data class UserInfoCompact(
    val moderatorFlag: Boolean = false,
    val levelInfo: LevelInfo? = null,
    val avatarUrl: String? = null,
    val nickname: String,
    val userId: Int,
    val followFlag: Boolean = false,
    val privateMessagesDisabledFlag: Boolean = false,
    val communityUserId: String = "",
) : Parcelable {

    // Falls back to the numeric user id when no community user id is set
    val canonicalId: String
        get() {
            // A whitespace-only id counts as missing too: communityUserId "  " with userId 42
            // gives "42".
            return communityUserId.ifBlank { null } ?: userId.toString()
        }

    fun isLevelDisplaying(): Boolean {
        // A null levelInfo, or one without a levelName, gives false even when levels are enabled
        // globally.
        return LevelConfig.getInstance().isLevelEnabled() && levelInfo?.levelName != null
    }

    /**
     * Builds a fresh UserInfo by copying each of the eight fields, so later changes to it do not
     * affect this object.
     */
    fun toUserInfo(): UserInfo {
        return UserInfo().apply {
            this.moderatorFlag = this@UserInfoCompact.moderatorFlag
            this.levelInfo = this@UserInfoCompact.levelInfo
            this.avatarUrl = this@UserInfoCompact.avatarUrl
            this.nickname = this@UserInfoCompact.nickname
            this.userId = this@UserInfoCompact.userId
            this.followFlag = this@UserInfoCompact.followFlag
            this.privateMessagesDisabledFlag = this@UserInfoCompact.privateMessagesDisabledFlag
            this.communityUserId = this@UserInfoCompact.communityUserId
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order must match createFromParcel exactly, and booleans are written as 1 or 0
        // because the reader treats only 1 as true.
        dest.writeInt(if (moderatorFlag) 1 else 0)
        // A null levelInfo is written as a null Serializable and reads back as null.
        dest.writeSerializable(levelInfo)
        dest.writeString(avatarUrl)
        dest.writeString(nickname)
        dest.writeInt(userId)
        dest.writeInt(if (followFlag) 1 else 0)
        dest.writeInt(if (privateMessagesDisabledFlag) 1 else 0)
        dest.writeString(communityUserId)
    }

    /**
     * from turns a null communityUserId into "", which canonicalId then treats as blank and
     * replaces with userId.
     */
    companion object {
        /**
         * The compact form of a user's full profile.
         */
        fun from(userInfo: UserInfo): UserInfoCompact = UserInfoCompact(
            userInfo.moderatorFlag,
            userInfo.levelInfo,
            userInfo.avatarUrl,
            userInfo.nickname,
            userInfo.userId,
            userInfo.followFlag,
            userInfo.privateMessagesDisabledFlag,
            userInfo.communityUserId.orEmpty(),
        )

        @JvmField
        val CREATOR: Parcelable.Creator<UserInfoCompact> = object : Parcelable.Creator<UserInfoCompact> {
            // Reads the fields in write order; a null nickname or communityUserId becomes ""
            // because those properties are non-null.
            override fun createFromParcel(parcel: Parcel): UserInfoCompact {
                return UserInfoCompact(
                    parcel.readInt() == 1,
                    parcel.readSerializable() as LevelInfo?,
                    parcel.readString(),
                    parcel.readString().orEmpty(),
                    parcel.readInt(),
                    parcel.readInt() == 1,
                    parcel.readInt() == 1,
                    parcel.readString().orEmpty(),
                )
            }

            override fun newArray(size: Int): Array<UserInfoCompact?> = arrayOfNulls(size)
        }
    }
}
