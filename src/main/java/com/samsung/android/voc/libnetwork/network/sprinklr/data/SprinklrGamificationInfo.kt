/*
 * Carries a user's points and bonus points, both null by default, together with award infos that
 * default to an empty list.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.data

import androidx.annotation.Keep

@Keep
data class SprinklrGamificationInfo(
    val points: Double? = null,
    val bonusPoints: Double? = null,
    val awardInfos: List<SprinklrUserAwardInfo> = emptyList()
)
