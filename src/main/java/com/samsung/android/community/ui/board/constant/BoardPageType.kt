/*
 * Maps each kind of board list screen to its usability-log screen ID and to the interaction IDs
 * reported for its controls. Logging code can take every ID from the current page type instead of
 * branching per screen.
 */
package com.samsung.android.community.ui.board.constant

import com.samsung.android.voc.common.usabilitylog.UserEventLog.InteractionObjectID
import com.samsung.android.voc.common.usabilitylog.UserEventLog.ScreenID

/**
 * Each entry passes its IDs by position and all slots share one type, so an entry's argument order
 * must follow this parameter order. A swapped pair still compiles and logs the wrong interaction.
 */
enum class BoardPageType(
    val screenId: ScreenID,
    val back: InteractionObjectID,
    val search: InteractionObjectID,
    val selectForum: InteractionObjectID,
    val addForum: InteractionObjectID,
    val ordering: InteractionObjectID,
    val compose: InteractionObjectID,
    val bookmark: InteractionObjectID,
    val selectLabel: InteractionObjectID,
    val sortBy: InteractionObjectID,
    val dateRange: InteractionObjectID
) {
    /**
     * Standard post list; every slot holds a COMMUNITY_LIST ID.
     */
    POST_LIST(
        ScreenID.COMMUNITY_LIST,
        InteractionObjectID.COMMUNITY_LIST_BACK,
        InteractionObjectID.COMMUNITY_LIST_SEARCH,
        InteractionObjectID.COMMUNITY_LIST_SELECT_FORUM,
        InteractionObjectID.COMMUNITY_LIST_ADD_FORUM,
        InteractionObjectID.COMMUNITY_LIST_ORDERING,
        InteractionObjectID.COMMUNITY_LIST_COMPOSE,
        InteractionObjectID.COMMUNITY_LIST_BOOKMARK_BUTTON,
        InteractionObjectID.COMMUNITY_LIST_SELECT_LABEL,
        InteractionObjectID.COMMUNITY_LIST_SORT_BY,
        InteractionObjectID.COMMUNITY_LIST_DATE_RANGE
    ),
    /**
     * The featured list has no forum selection, forum adding or label selection. Those three slots
     * hold InteractionObjectID.NONE, while back, search, ordering, compose, bookmark, sort and
     * date range keep real IDs.
     */
    FEATURED_POST_LIST(
        ScreenID.COMMUNITY_FEATURED_POST,
        InteractionObjectID.COMMUNITY_FEATURED_POST_BACK,
        InteractionObjectID.COMMUNITY_FEATURED_POST_SEARCH,
        InteractionObjectID.NONE,
        InteractionObjectID.NONE,
        InteractionObjectID.COMMUNITY_FEATURED_POST_ORDERING,
        InteractionObjectID.COMMUNITY_FEATURED_POST_COMPOSE,
        InteractionObjectID.COMMUNITY_FEATURED_POST_BOOKMARK_BUTTON,
        InteractionObjectID.NONE,
        InteractionObjectID.COMMUNITY_FEATURED_POST_SORT_BY,
        InteractionObjectID.COMMUNITY_FEATURED_POST_DATE_RANGE
    ),
    /**
     * Gallery list: same slots as POST_LIST, with gallery-specific IDs in each one.
     */
    GALLERY_LIST(
        ScreenID.COMMUNITY_GALLERY_LIST,
        InteractionObjectID.COMMUNITY_LIST_GALLERY_BACK,
        InteractionObjectID.COMMUNITY_LIST_GALLERY_SEARCH,
        InteractionObjectID.COMMUNITY_LIST_GALLERY_SELECT_FORUM,
        InteractionObjectID.COMMUNITY_LIST_GALLERY_ADD_FORUM,
        InteractionObjectID.COMMUNITY_LIST_GALLERY_ORDERING,
        InteractionObjectID.COMMUNITY_LIST_GALLERY_COMPOSE,
        InteractionObjectID.COMMUNITY_LIST_GALLERY_BOOKMARK_BUTTON,
        InteractionObjectID.COMMUNITY_LIST_GALLERY_SELECT_LABEL,
        InteractionObjectID.COMMUNITY_LIST_GALLERY_SORT_BY,
        InteractionObjectID.COMMUNITY_LIST_GALLERY_DATE_RANGE
    )
}
