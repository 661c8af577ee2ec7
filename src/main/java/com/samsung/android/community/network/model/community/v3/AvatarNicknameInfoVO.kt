/*
 * Bundles a nullable avatar URL and nickname with three private storage fields that default to
 * null.
 */
package com.samsung.android.community.network.model.community.v3

/**
 * As a data class, equals and hashCode also compare the private fields.
 */
data class AvatarNicknameInfoVO(
    val avatarUrl: String?,
    val nickname: String?,
    private val bucketName: String? = null,
    private val avatarFileDirectory: String? = null,
    private val avatarFileName: String? = null)
