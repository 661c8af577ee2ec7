/*
 * Describes each forum chooser list variant as one constant. Each constant bundles display flags
 * with the usage log screen and the events logged on select, done and back. Callers read the flags
 * to decide rounding, labels, multi-select and whether read-only categories are fetched.
 */
package com.samsung.android.community.ui.forumchooser

import com.samsung.android.voc.common.usabilitylog.UserEventLog

/**
 * roundedList adds a RoundedDecoration in ForumTreeListCreator.addCard, and showReadOnlyCategories
 * is passed to every CategoryDao child lookup in ForumTreeListCreator.
 */
enum class ForumChooserListType(val roundedList: Boolean,
                                val showParentName: Boolean,
                                val isMultiSelect: Boolean,
                                val showLabel: Boolean,
                                val showReadOnlyCategories: Boolean,
                                val screenId : UserEventLog.ScreenID,
                                val selectEvent: UserEventLog.InteractionObjectID,
                                val doneEvent: UserEventLog.InteractionObjectID,
                                val backEvent: UserEventLog.InteractionObjectID) {
    /**
     * Only RECENT shows the parent name and leaves the list unrounded.
     */
    RECENT(false, true, false, true, false,
            UserEventLog.ScreenID.COMMUNITY_SELECT_FORUM,
            UserEventLog.InteractionObjectID.COMMUNITY_FORUM_CHOOSER_SELECT_RECENT,
            UserEventLog.InteractionObjectID.COMMUNITY_FORUM_CHOOSER_DONE,
            UserEventLog.InteractionObjectID.COMMUNITY_FORUM_CHOOSER_BACK),
    FORUM(true, false, false, true, false,
            UserEventLog.ScreenID.COMMUNITY_SELECT_FORUM,
            UserEventLog.InteractionObjectID.COMMUNITY_FORUM_CHOOSER_SELECT,
            UserEventLog.InteractionObjectID.COMMUNITY_FORUM_CHOOSER_DONE,
            UserEventLog.InteractionObjectID.COMMUNITY_FORUM_CHOOSER_BACK),
    /**
     * FORUM_SEARCH differs from FORUM only by hiding labels and including read-only categories.
     */
    FORUM_SEARCH(true, false, false, false, true,
            UserEventLog.ScreenID.COMMUNITY_SELECT_FORUM,
            UserEventLog.InteractionObjectID.COMMUNITY_FORUM_CHOOSER_SELECT,
            UserEventLog.InteractionObjectID.COMMUNITY_FORUM_CHOOSER_DONE,
            UserEventLog.InteractionObjectID.COMMUNITY_FORUM_CHOOSER_BACK),
    /**
     * Only FAVORITE is multi-select, and it logs to its own screen and events.
     */
    FAVORITE(true, false, true, false, true,
            UserEventLog.ScreenID.COMMUNITY_SELECT_FAVORITE_FORUM,
            UserEventLog.InteractionObjectID.COMMUNITY_SELECT_FAVORITE_FORUM_SELECT_ITEM,
            UserEventLog.InteractionObjectID.COMMUNITY_SELECT_FAVORITE_FORUM_DONE,
            UserEventLog.InteractionObjectID.COMMUNITY_SELECT_FAVORITE_FORUM_BACK)
}
