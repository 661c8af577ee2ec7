/*
 * Three forum chooser list modes, each bundling display flags with the usage-log screen and
 * interaction IDs to report. All modes share the same screen, done and back events. They differ in
 * whether the list is rounded, shows parent names and includes read-only categories, and in which
 * select event fires.
 */
package com.samsung.android.voc.community.ui.forumchooser

import com.samsung.android.voc.common.usabilitylog.UserEventLog

enum class ForumChooserListType(
    val roundedList: Boolean,
    val showParentName: Boolean,
    val showReadOnlyCategories: Boolean,
    val screenId: UserEventLog.ScreenID,
    val selectEvent: UserEventLog.InteractionObjectID,
    val doneEvent: UserEventLog.InteractionObjectID,
    val backEvent: UserEventLog.InteractionObjectID,
) {
    /**
     * The only unrounded mode, the only one showing parent names, and the only one with its own
     * select event.
     */
    RECENT(
        false, true, false,
        UserEventLog.ScreenID.COMMUNITY_SELECT_FORUM, UserEventLog.InteractionObjectID.COMMUNITY_FORUM_CHOOSER_SELECT_RECENT, UserEventLog.InteractionObjectID.COMMUNITY_FORUM_CHOOSER_DONE, UserEventLog.InteractionObjectID.COMMUNITY_FORUM_CHOOSER_BACK
    ),
    FORUM(
        true, false, false,
        UserEventLog.ScreenID.COMMUNITY_SELECT_FORUM, UserEventLog.InteractionObjectID.COMMUNITY_FORUM_CHOOSER_SELECT, UserEventLog.InteractionObjectID.COMMUNITY_FORUM_CHOOSER_DONE, UserEventLog.InteractionObjectID.COMMUNITY_FORUM_CHOOSER_BACK
    ),
    FORUM_SEARCH(
        true, false, true,
        UserEventLog.ScreenID.COMMUNITY_SELECT_FORUM, UserEventLog.InteractionObjectID.COMMUNITY_FORUM_CHOOSER_SELECT, UserEventLog.InteractionObjectID.COMMUNITY_FORUM_CHOOSER_DONE, UserEventLog.InteractionObjectID.COMMUNITY_FORUM_CHOOSER_BACK
    );
}
