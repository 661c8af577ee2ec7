package com.samsung.android.voc.libnetwork.network.sprinklr.user

import androidx.annotation.Keep

/**
 * Request body for updating a user profile.
 */
@Keep
data class SprinklrUpdateUserRequest(
    val userId: String,
    val username: String? = null,
    val bio: String? = null,
    val profileImageUrl: String? = null
)
