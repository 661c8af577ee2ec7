/*
 * One recommended keyword with its id and related post ids.
 */
package com.samsung.android.voc.home.model

import androidx.annotation.Keep

@Keep
data class CommunityRecommendedKeyword(
    val id: Int,
    val keyword: String,
    val postIds: List<String>
)
