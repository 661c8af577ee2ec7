/*
 * Carries an award type with paging that defaults to ten rows from start 0.
 */
package com.samsung.android.voc.data.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrFetchUserAwardsRequest(
    val type: String,
    val start: Int = 0,
    val rows: Int = 10,
)
