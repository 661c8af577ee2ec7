/*
 * Wraps one optional community user, which is null by default.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.data

import androidx.annotation.Keep

@Keep
data class SprinklrFetchUserResult(
    val communityUser : SprinklrCommunityUser? = null
)
