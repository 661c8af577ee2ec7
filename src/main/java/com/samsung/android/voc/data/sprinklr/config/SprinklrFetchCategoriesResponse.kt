/*
 * Wraps a list of category nodes under data, which defaults to null.
 */
package com.samsung.android.voc.data.sprinklr.config

import androidx.annotation.Keep

@Keep
data class SprinklrFetchCategoriesResponse(
    val data: List<SprinklrCategoryNode>? = null
)
