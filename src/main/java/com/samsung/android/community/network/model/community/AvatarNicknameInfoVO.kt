/*
 * Holds a nullable avatar URL and nickname; the three private, null-default fields still count in
 * equals, hashCode and toString.
 */
package com.samsung.android.community.network.model.community

data class AvatarNicknameInfoVO(val avatarUrl: String?, val nickname: String?,
                                private val bucketName: String? = null, private val avatarFileDirectory: String? = null, private val avatarFileName: String? = null)
