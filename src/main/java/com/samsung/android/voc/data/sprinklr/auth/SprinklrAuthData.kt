/*
 * Holds a Sprinklr user's community ID and tokens, plus preference key names for persisting each
 * field.
 */
package com.samsung.android.voc.data.sprinklr.auth

import androidx.annotation.Keep

/**
 * Sprinklr 사용자 인증 정보
 */
@Keep
data class SprinklrAuthData(
    val communityUserId: String,
    val accessToken: String,
    val unauthenticatedToken: String = ""
) {
    /**
     * Computed on each read from accessToken, so both names always give the same token.
     */
    val communityAuthToken: String
        get() = accessToken

    companion object {
        const val PREF_KEY_USER_DATA = "sprinklr_user_data"
        const val PREF_KEY_COMMUNITY_USER_ID = "sprinklr_community_user_id"
        const val PREF_KEY_ACCESS_TOKEN = "sprinklr_access_token"
        const val PREF_KEY_UNAUTHENTICATED_TOKEN = "sprinklr_unauthenticated_token"
    }
}
