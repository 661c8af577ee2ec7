/*
 * Maps an external community user from single sign-on JSON through Gson: id, username, profile
 * image URL, a chat-disabled flag and nested additional data.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Each field is nullable and has no default, so a Kotlin caller must pass all five values and
 * check each for null.
 */
@Keep
data class SprinklrSsoExternalCommunityUser(
    @field:SerializedName("id")
    val id: String?,

    @field:SerializedName("username")
    val username: String?,

    @field:SerializedName("profileImageUrl")
    val profileImageUrl: String?,

    @field:SerializedName("chatDisabled")
    val chatDisabled: Boolean?,

    @field:SerializedName("additional")
    val additional: SprinklrSsoUserAdditional?,
)
