/*
 * Enumerates two category title kinds: FAVORITE and CATEGORY.
 */
package com.samsung.android.voc.community.common.category

enum class CategoryTitle {
    FAVORITE,

    CATEGORY;
}
