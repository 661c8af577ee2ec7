/*
 * Holds one related post; since every field has a default, Kotlin also generates a no-argument
 * constructor.
 */
package com.samsung.android.voc.libnetwork.data

import androidx.annotation.Keep

@Keep
data class CommunityRelatedPost(
    val id: String = "",
    val title: String = "",
    val isModerator: Boolean = false,
)
