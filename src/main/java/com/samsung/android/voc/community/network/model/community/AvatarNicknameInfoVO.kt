/*
 * Holds a user's avatar URL and nickname, plus optional self-introduction and avatar storage
 * bucket, directory and file name.
 */
package com.samsung.android.voc.community.network.model.community

import androidx.annotation.Keep

@Keep
data class AvatarNicknameInfoVO(
    val avatarUrl: String?,
    val nickname: String?,
    val selfIntroduction: String? = null,
    val bucketName: String? = null,
    val avatarFileDirectory: String? = null,
    val avatarFileName: String? = null
)
