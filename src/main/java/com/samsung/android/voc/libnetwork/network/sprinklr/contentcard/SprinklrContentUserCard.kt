/*
 * Describes a card of fetched user results with a position, both null by default when not
 * supplied.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.contentcard

import androidx.annotation.Keep
import com.samsung.android.voc.libnetwork.network.sprinklr.data.SprinklrFetchUserResult

@Keep
data class SprinklrContentUserCard(
    val position: Int? = null,
    val users: List<SprinklrFetchUserResult>? = null
)
