/*
 * Describes a community user: text and nested fields default to null, while permissions default to
 * an empty list and moderator to false.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.data

import androidx.annotation.Keep

/**
 * The Keep annotation stops code shrinking from removing or renaming this class and its members.
 */
@Keep
data class SprinklrCommunityUser(
    val id: String? = null,
    val username : String? = null,
    val bio : String? = null,
    val profileImageUrl : String? = null,
    val chatUserSignature : String? = null,
    val stats : SprinklrUserStats? = null,
    val additional : SprinklrUserAdditional? = null,
    val firstName : String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val permissions : List<String> = listOf(),
    val moderator : Boolean = false,
    val gamificationInfo : SprinklrGamificationInfo? = null
)
