/*
 * Two title kinds, favorite and category, with no attached data.
 */
package com.samsung.android.voc.community.ui.board.repository

enum class CategoryTitle {
    FAVORITE, CATEGORY
}
