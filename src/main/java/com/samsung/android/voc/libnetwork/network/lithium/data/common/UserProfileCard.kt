/*
 * Holds a user's counts and introduction, defaulting to zero and empty text rather than null.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.common

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class UserProfileCard(
    val followerCount: Int = 0,
    val postCount: Int = 0,
    val solutionCount: Int = 0,
    val selfIntroduction: String = ""
) : Serializable
