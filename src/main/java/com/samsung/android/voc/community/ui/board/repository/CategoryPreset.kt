/*
 * Four fixed category presets; the enum carries no data or behavior.
 */
package com.samsung.android.voc.community.ui.board.repository

enum class CategoryPreset {
    ALL, FOLLOWING, EDITOR_PICKS, MODERATOR
}
