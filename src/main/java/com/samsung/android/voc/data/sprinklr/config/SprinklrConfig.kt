/*
 * Holds the host, community, top-level category and segment settings plus optional categories,
 * contests and a tip topic id, and offers two copies that replace or drop the category list while
 * keeping every other field.
 */
package com.samsung.android.voc.data.sprinklr.config

import androidx.annotation.Keep
import com.samsung.android.voc.data.sprinklr.message.SprinklrContestMessage

@Keep
data class SprinklrConfig(
    val hostBase: String,
    val communityId: String,
    val topLevelCategoryId: String,
    val segment: String,
    val categories: List<SprinklrCategoryNode>? = null,
    val contests: List<SprinklrContestMessage>? = null,
    val goodTipTopicId: String? = null
) {
    /**
     * toList makes a fresh list, so later changes to the caller's list do not reach the returned
     * config.
     */
    fun copyWithCategories(categoriesResponse: List<SprinklrCategoryNode>): SprinklrConfig {
        return copy(
            topLevelCategoryId = topLevelCategoryId,
            categories = categoriesResponse.toList()
        )
    }

    /**
     * copy returns a new instance, so the receiver keeps its categories.
     */
    fun copyWithoutCategories(): SprinklrConfig {
        return copy(
            topLevelCategoryId = topLevelCategoryId,
            categories = null
        )
    }

}
