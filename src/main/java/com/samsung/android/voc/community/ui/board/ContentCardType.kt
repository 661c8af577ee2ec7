/*
 * Pairs each kind of content card with the screen ID and the detail and like interaction IDs it is
 * logged under, and maps a type string to a card kind.
 */
package com.samsung.android.voc.community.ui.board

import com.samsung.android.voc.common.usabilitylog.UserEventLog

enum class ContentCardType(
    val logScreen: UserEventLog.ScreenID,
    val logEventDetail: UserEventLog.InteractionObjectID,
    val logEventLike: UserEventLog.InteractionObjectID
) {
    NONE(
        UserEventLog.ScreenID.NONE,
        UserEventLog.InteractionObjectID.NONE,
        UserEventLog.InteractionObjectID.NONE
    ),
    HOTPOSTS(
        UserEventLog.ScreenID.COMMUNITY_LIST,
        UserEventLog.InteractionObjectID.COMMUNITY_LIST_HOT_POST_DETAIL,
        UserEventLog.InteractionObjectID.COMMUNITY_LIST_HOT_POST_LIKE
    ),
    SPOTLIGHT(
        UserEventLog.ScreenID.COMMUNITY_LIST,
        UserEventLog.InteractionObjectID.COMMUNITY_LIST_CURATION_POST_DETAIL,
        UserEventLog.InteractionObjectID.COMMUNITY_LIST_CURATION_POST_LIKE
    ),
    /**
     * This entry has no like event, so its logEventLike is NONE.
     */
    EASY_SOLUTIONS_FOR_CONTACT_US(
        UserEventLog.ScreenID.CONTACT_US,
        UserEventLog.InteractionObjectID.COMMUNITY_EASY_SOLUTIONS_DETAIL_CONTACT_US,
        UserEventLog.InteractionObjectID.NONE
    );

    companion object {
        /**
         * Matching is exact and case-sensitive, so only "spotlight" and "hotposts" map to a card
         * and any other string gives NONE; EASY_SOLUTIONS_FOR_CONTACT_US is never returned from
         * here.
         */
        fun fromType(type: String): ContentCardType = when {
            type == "spotlight" -> SPOTLIGHT
            type == "hotposts" -> HOTPOSTS
            else -> NONE
        }
    }
}
