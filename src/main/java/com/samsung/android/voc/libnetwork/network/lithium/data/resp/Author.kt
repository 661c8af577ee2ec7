/*
 * Holds an author's login, rank and avatar, each nullable so any may be absent.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep

@Keep
data class Author(
    val login: String?,
    val rank: Rank?,
    val avatar: Avatar?
)
