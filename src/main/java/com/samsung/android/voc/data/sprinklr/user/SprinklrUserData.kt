/*
 * Parcelable user record carrying a community user id, a nickname and an optional avatar URL.
 */
package com.samsung.android.voc.data.sprinklr.user

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SprinklrUserData(
    val communityUserId: String,
    val nickname: String,
    val avatarUrl: String? = null
) : Parcelable
