/*
 * Enumerates the fixed category presets; the enum carries nothing beyond its names.
 */
package com.samsung.android.voc.community.common.category

enum class CategoryPreset {
    ALL, FOLLOWING, EDITOR_PICKS, BEST_USER_POSTS, MODERATOR
}
