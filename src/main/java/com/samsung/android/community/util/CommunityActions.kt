/*
 * Defines the local broadcast actions for community changes; each constant carries the intent
 * action string that LocalBroadcastHelper sends and LocalBroadcastObservable filters on.
 */
package com.samsung.android.community.util

/**
 * actionName is matched exactly as the Intent and IntentFilter action, so changing a string stops
 * that event reaching its receivers.
 */
enum class CommunityActions(val actionName: String) {
    ACTION_PROFILE_CHANGED("community:profile:changed"),
    ACTION_POST_CHANGED("community:post:changed"),
    ACTION_COMMENT_CHANGED("community:comment:changed"),
    ACTION_FOLLOW_CHANGED("community:follow:changed"),
    ACTION_LIKE_CHANGED("community:like:changed"),
    ACTION_BOOKMARK_CHANGED("community:bookmark:changed"),
    ACTION_READ_CHANGED("community:read:changed"),
    ACTION_BOARD_FOLLOW_CHANGED("community:board:follow:changed"),
    ACTION_USER_IGNORED("community:user:ignored"),
    ACTION_USER_UNIGNORED("community:user:unignored"),
    ACTION_MESSAGE_THREAD_CREATED("community:message:thread:created"),
    ACTION_MESSAGE_THREAD_DELETED("community:message:thread:deleted"),
    ACTION_MESSAGE_NOTE_UPDATED("community:message:note:updated"),
    ACTION_MESSAGE_NOTE_REPLIED("community:message:note:replied");

    companion object
}
