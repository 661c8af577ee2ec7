/*
 * Describes each kind of community post list by three UI flags (how the compose button behaves,
 * whether content cards appear, whether item dividers are always drawn) and picks the kind from
 * the navigation arguments held in a SavedStateHandle. fromSavedState checks argument keys in a
 * fixed order and returns the first match, falling back to BOARD when none is present.
 */
package com.samsung.android.voc.community.ui.board.vm

import androidx.lifecycle.SavedStateHandle

import com.samsung.android.voc.common.constant.HomeCommunityViewPagerType

enum class PostListType(
    val composeButtonType: ComposeButtonType,
    val hasContentCards: Boolean,
    val alwaysShowItemDivider: Boolean,
) {
    COMMUNITY_ALL(ComposeButtonType.CONDITIONAL, hasContentCards = true, alwaysShowItemDivider = false),
    COMMUNITY_SOLUTION(ComposeButtonType.ALWAYS_VISIBLE, hasContentCards = false, alwaysShowItemDivider = true),
    COMMUNITY_TIPS(ComposeButtonType.ALWAYS_VISIBLE, hasContentCards = false, alwaysShowItemDivider = true),
    COMMUNITY(ComposeButtonType.CONDITIONAL, hasContentCards = true, alwaysShowItemDivider = false),
    BOARD(ComposeButtonType.CONDITIONAL, hasContentCards = false, alwaysShowItemDivider = false),
    TAGGED_POSTS(ComposeButtonType.NONE, hasContentCards = false, alwaysShowItemDivider = true),
    EDITORS_PICKS(ComposeButtonType.NONE, hasContentCards = false, alwaysShowItemDivider = true),
    BEST_USER_POSTS(ComposeButtonType.NONE, hasContentCards = false, alwaysShowItemDivider = true),
    FOLLOWING_POSTS(ComposeButtonType.NONE, hasContentCards = false, alwaysShowItemDivider = true),
    POST_OF_FAVORITES(ComposeButtonType.NONE, hasContentCards = false, alwaysShowItemDivider = true),
    MODERATOR_TOPICS(ComposeButtonType.NONE, hasContentCards = false, alwaysShowItemDivider = true);

    companion object {
        /**
         * Key presence, not its value, decides the type, so a handle holding both "tagName" and
         * "feed" yields TAGGED_POSTS, and one holding "communityTab" yields COMMUNITY whatever
         * else it carries.
         */
        fun fromSavedState(handle: SavedStateHandle): PostListType = when {
            "communityTab" in handle -> COMMUNITY

            "home_community_viewpager_type" in handle -> when (
                handle.get<Int>("home_community_viewpager_type")
            ) {
                // The stored Int is matched against enum ordinals; a missing or null value, or any
                // other ordinal, lands in COMMUNITY_ALL.
                HomeCommunityViewPagerType.SOLUTIONS.ordinal -> COMMUNITY_SOLUTION
                HomeCommunityViewPagerType.TIPS.ordinal -> COMMUNITY_TIPS
                else -> COMMUNITY_ALL
            }

            "tagName" in handle -> TAGGED_POSTS
            "editorPicks" in handle -> EDITORS_PICKS
            "bestUserPosts" in handle -> BEST_USER_POSTS
            "feed" in handle -> FOLLOWING_POSTS
            "postOfFavorites" in handle -> POST_OF_FAVORITES
            "moderatorTopics" in handle -> MODERATOR_TOPICS
            else -> BOARD
        }
    }
}
