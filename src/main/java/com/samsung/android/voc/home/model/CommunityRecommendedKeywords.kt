/*
 * Gson reads the list from the JSON field hotkeywords.
 */
package com.samsung.android.voc.home.model

import androidx.annotation.Keep

@Keep
data class CommunityRecommendedKeywords(
    val hotkeywords: List<CommunityRecommendedKeyword>
)
