/*
 * Holds a list of article posts and a list of article categories; each defaults to its own new
 * empty list, so neither is null when omitted.
 */
package com.samsung.android.voc.contactus.vo

import androidx.annotation.Keep
import com.samsung.android.voc.newsandtips.vo.ArticleCategory
import com.samsung.android.voc.newsandtips.vo.ArticlePost

@Keep
data class Configuration(
    val articles: List<ArticlePost> = mutableListOf(),
    val articleCategories: List<ArticleCategory> = mutableListOf(),
)
