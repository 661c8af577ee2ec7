/*
 * Defines, for each kind of board page, the screen ID and the seven interaction IDs that its
 * actions are logged under, and offers methods that log four of them. Each log method sends the
 * page's screenId together with one stored ID. Three of them go straight to UserEventLog's shared
 * instance, while compose goes through EventLogHelper. The sortBy, dateRange and profile IDs are
 * stored here but no method in this enum logs them. A page without a given action stores
 * InteractionObjectID.NONE for it.
 */
package com.samsung.android.voc.community.ui.board.constant

import com.samsung.android.voc.common.usabilitylog.UserEventLog
import unnamed.EventLogHelper

/**
 * Constructor arguments are positional in the order back, search, ordering, compose, sortBy,
 * dateRange, profile, so every entry below must list its IDs in exactly that order.
 */
enum class BoardPageType(
    val screenId: UserEventLog.ScreenID,
    val back: UserEventLog.InteractionObjectID,
    val search: UserEventLog.InteractionObjectID,
    val ordering: UserEventLog.InteractionObjectID,
    val compose: UserEventLog.InteractionObjectID,
    val sortBy: UserEventLog.InteractionObjectID,
    val dateRange: UserEventLog.InteractionObjectID,
    val profile: UserEventLog.InteractionObjectID
) {
    POST_LIST(
        UserEventLog.ScreenID.COMMUNITY_LIST,
        UserEventLog.InteractionObjectID.COMMUNITY_LIST_BACK,
        UserEventLog.InteractionObjectID.COMMUNITY_LIST_SEARCH,
        UserEventLog.InteractionObjectID.COMMUNITY_LIST_ORDERING,
        UserEventLog.InteractionObjectID.COMMUNITY_LIST_COMPOSE,
        UserEventLog.InteractionObjectID.COMMUNITY_LIST_SORT_BY,
        UserEventLog.InteractionObjectID.COMMUNITY_LIST_DATE_RANGE,
        UserEventLog.InteractionObjectID.COMMUNITY_LIST_PROFILE
    ),
    GALAXY_GALLERY(
        UserEventLog.ScreenID.COMMUNITY_GALAXY_GALLERY,
        UserEventLog.InteractionObjectID.COMMUNITY_GALAXY_GALLERY_BACK,
        UserEventLog.InteractionObjectID.COMMUNITY_GALAXY_GALLERY_SEARCH,
        UserEventLog.InteractionObjectID.COMMUNITY_GALAXY_GALLERY_ORDERING,
        UserEventLog.InteractionObjectID.COMMUNITY_GALAXY_GALLERY_COMPOSE,
        UserEventLog.InteractionObjectID.COMMUNITY_GALAXY_GALLERY_SORT_BY,
        UserEventLog.InteractionObjectID.COMMUNITY_GALAXY_GALLERY_DATE_RANGE,
        UserEventLog.InteractionObjectID.COMMUNITY_GALAXY_GALLERY_PROFILE
    ),
    EDITOR_PICKS_LIST(
        UserEventLog.ScreenID.COMMUNITY_FEATURED_POST,
        UserEventLog.InteractionObjectID.COMMUNITY_FEATURED_POST_BACK,
        UserEventLog.InteractionObjectID.COMMUNITY_FEATURED_POST_SEARCH,
        UserEventLog.InteractionObjectID.COMMUNITY_FEATURED_POST_ORDERING,
        UserEventLog.InteractionObjectID.COMMUNITY_FEATURED_POST_COMPOSE,
        UserEventLog.InteractionObjectID.COMMUNITY_FEATURED_POST_SORT_BY,
        UserEventLog.InteractionObjectID.COMMUNITY_FEATURED_POST_DATE_RANGE,
        UserEventLog.InteractionObjectID.COMMUNITY_FEATURED_POST_PROFILE
    ),
    BEST_USER_POSTS(
        UserEventLog.ScreenID.COMMUNITY_BEST_USER_POSTS,
        UserEventLog.InteractionObjectID.COMMUNITY_BEST_USER_POST_BACK,
        UserEventLog.InteractionObjectID.COMMUNITY_BEST_USER_POST_SEARCH,
        UserEventLog.InteractionObjectID.COMMUNITY_BEST_USER_POST_ORDERING,
        UserEventLog.InteractionObjectID.COMMUNITY_FEATURED_POST_COMPOSE,
        UserEventLog.InteractionObjectID.COMMUNITY_BEST_USER_POST_SORT_BY,
        UserEventLog.InteractionObjectID.COMMUNITY_BEST_USER_POST_DATE_RANGE,
        UserEventLog.InteractionObjectID.COMMUNITY_BEST_USER_POST_PROFILE
    ),
    MODERATOR_TOPICS(
        UserEventLog.ScreenID.COMMUNITY_MODERATOR_TOPICS,
        UserEventLog.InteractionObjectID.COMMUNITY_MODERATOR_TOPICS_BACK,
        UserEventLog.InteractionObjectID.COMMUNITY_MODERATOR_TOPICS_SEARCH,
        UserEventLog.InteractionObjectID.COMMUNITY_MODERATOR_TOPICS_ORDERING,
        UserEventLog.InteractionObjectID.COMMUNITY_MODERATOR_TOPICS_COMPOSE,
        UserEventLog.InteractionObjectID.COMMUNITY_MODERATOR_TOPICS_SORT_BY,
        UserEventLog.InteractionObjectID.COMMUNITY_MODERATOR_TOPICS_DATE_RANGE,
        UserEventLog.InteractionObjectID.COMMUNITY_MODERATOR_TOPICS_PROFILE
    ),
    POST_OF_FAVORITES(
        UserEventLog.ScreenID.COMMUNITY_POST_OF_FAVORITES,
        UserEventLog.InteractionObjectID.COMMUNITY_POST_OF_FAVORITES_BACK,
        UserEventLog.InteractionObjectID.COMMUNITY_POST_OF_FAVORITES_SEARCH,
        UserEventLog.InteractionObjectID.COMMUNITY_POST_OF_FAVORITES_ORDERING,
        UserEventLog.InteractionObjectID.NONE,
        UserEventLog.InteractionObjectID.COMMUNITY_POST_OF_FAVORITES_SORT_BY,
        UserEventLog.InteractionObjectID.COMMUNITY_POST_OF_FAVORITES_DATE_RANGE,
        UserEventLog.InteractionObjectID.COMMUNITY_POST_OF_FAVORITES_PROFILE
    ),
    /**
     * FEED_LIST keeps only the back, search and profile IDs; its ordering, compose, sortBy and
     * dateRange are all NONE.
     */
    FEED_LIST(
        UserEventLog.ScreenID.COMMUNITY_FEED,
        UserEventLog.InteractionObjectID.COMMUNITY_FEED_BACK,
        UserEventLog.InteractionObjectID.COMMUNITY_FEED_SEARCH,
        UserEventLog.InteractionObjectID.NONE,
        UserEventLog.InteractionObjectID.NONE,
        UserEventLog.InteractionObjectID.NONE,
        UserEventLog.InteractionObjectID.NONE,
        UserEventLog.InteractionObjectID.COMMUNITY_FEED_PROFILE
    );

    /**
     * Called on a page constant; for example, POST_LIST.logNavigateUpEvent() records
     * COMMUNITY_LIST with COMMUNITY_LIST_BACK.
     */
    fun logNavigateUpEvent() {
        UserEventLog.getInstance().addUserEventLog(screenId, back)
    }

    fun logSearchEvent() {
        UserEventLog.getInstance().addUserEventLog(screenId, search)
    }

    /**
     * This logs the ordering ID, not sortBy, so for FEED_LIST it sends NONE.
     */
    fun logSortEvent() {
        UserEventLog.getInstance().addUserEventLog(screenId, ordering)
    }

    /**
     * For POST_OF_FAVORITES and FEED_LIST the compose ID is NONE, and this call still passes it on
     * with the screen ID.
     */
    fun logComposeEvent() {
        EventLogHelper.logEvent(screenId, compose)
    }
}
