/*
 * Keeps a shared, process-wide map from article category type to its ArticleCategory. The map is
 * seeded at start-up with eight built-in categories, each pairing a string resource, its type and
 * a colour. updateCategory adds server-side categories or replaces entries by type under a write
 * lock. find reads under a read lock, so lookups and updates from different threads do not overlap
 * on the ArrayMap.
 */
package com.samsung.android.voc.newsandtips.util

import android.text.TextUtils
import android.util.ArrayMap
import androidx.annotation.Keep
import com.samsung.android.voc.R
import com.samsung.android.voc.newsandtips.vo.ArticleCategory
import java.util.concurrent.locks.ReentrantReadWriteLock
import unnamed.ArticleCategoryItem

@Keep
object DefaultArticleCategory {

    const val CATEGORY_ALL = "ALL"
    const val CATEGORY_NEWS = "NEWS"
    const val CATEGORY_TIP = "TIP"

    /**
     * Capacity 8 matches the eight entries seeded in init.
     */
    var defaultCategories = ArrayMap<String, ArticleCategory>(8)

    var readWriteLock = ReentrantReadWriteLock()

    init {
        defaultCategories.put(CATEGORY_ALL, ArticleCategoryItem(R.string.news_and_tips_menu_menu_all, CATEGORY_ALL, "#448ccb"))
        defaultCategories.put(CATEGORY_NEWS, ArticleCategoryItem(R.string.article_category_news, CATEGORY_NEWS, "#448ccb"))
        defaultCategories.put(CATEGORY_TIP, ArticleCategoryItem(R.string.article_category_tips, CATEGORY_TIP, "#95a57c"))
        defaultCategories.put("TECHNOLOGY", ArticleCategoryItem(R.string.article_category_technology, "TECHNOLOGY", "#b46069"))
        defaultCategories.put("SPORTS", ArticleCategoryItem(R.string.article_category_sports, "SPORTS", "#71609d"))
        defaultCategories.put("COOKING", ArticleCategoryItem(R.string.article_category_cooking, "COOKING", "#DFA76C"))
        defaultCategories.put("TUTORIAL", ArticleCategoryItem(R.string.article_category_tutorials, "TUTORIAL", "#4a9e9a"))
        defaultCategories.put("HINTS", ArticleCategoryItem(R.string.article_category_hints, "HINTS", "#4a9e9a"))
    }

    // Falls back to the "ALL" category for unknown names
    @JvmStatic
    fun find(name: String): ArticleCategory? {
        try {
            readWriteLock.readLock().lock()
            // For example, find("TIP") gives the "#95a57c" entry, and find("GAMES") gives the ALL
            // entry unless an update added GAMES. The ALL entry can be overwritten by
            // updateCategory but never removed.
            return defaultCategories.get(name) ?: defaultCategories[CATEGORY_ALL]
        } finally {
            readWriteLock.readLock().unlock()
        }
    }

    @JvmStatic
    fun updateCategory(updatedCategories: List<ArticleCategory>?) {
        // A null or empty list returns before taking the write lock.
        if (updatedCategories.isNullOrEmpty()) {
            return
        }

        try {
            readWriteLock.writeLock().lock()
            updatedCategories.forEach {
                // Items with an empty type are skipped. Because put overwrites, a later duplicate
                // type wins, and an item typed "NEWS" replaces the seeded news entry.
                if (!TextUtils.isEmpty(it.type)) {
                    defaultCategories.put(it.type, it)
                }
            }
        } finally {
            readWriteLock.writeLock().unlock()
        }
    }

}
