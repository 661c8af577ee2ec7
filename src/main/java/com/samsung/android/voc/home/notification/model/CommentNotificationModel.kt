/*
 * Decides whether a community card about comments appears, reading counters and ids from the
 * shared notification store. It shows while community is enabled, the stored comment count is
 * zero, nothing is marked uploaded, and lastShownTime passes isOldForRead. Clicking opens the
 * detail page of the stored topic.
 */
package com.samsung.android.voc.home.notification.model

import android.content.Context
import android.os.Bundle
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.constant.NotificationIds
import com.samsung.android.voc.home.HomeFeatures
import unnamed.booleanPreference
import unnamed.intPreference
import unnamed.isOldForRead
import unnamed.stringPreference

class CommentNotificationModel(context: Context, homeFeatures: HomeFeatures) :
    NotificationModel(context, homeFeatures, false) {
    override val notificationId = NotificationIds.CommentNotification

    private val commentCount: Int by intPreference(notificationStore, "key_comment_count")
    private val commentHasUploaded: Boolean by booleanPreference(notificationStore, "key_comment_has_uploaded")
    private val commentTopicId: String? by stringPreference(notificationStore, "key_comment_topic_id")
    private val commentBoardId: String? by stringPreference(notificationStore, "key_comment_board_id")

    override val title = context.getString(R.string.community)
    override val description = context.getString(R.string.discover_notifications_comment)

    override fun shouldShow(): Boolean {
        return homeFeatures.communityEnabled &&
                commentCount == 0 &&
                !commentHasUploaded &&
                lastShownTime.isOldForRead()
    }

    override fun onClick(context: Context, bundle: Bundle) {
        // Both ids go into the deep link as query values. A null id is written as the text null,
        // because Kotlin string templates render null that way.
        ActionUri.GENERAL.perform(context, "voc://activity/community/detail?topicId=$commentTopicId&categoryId=$commentBoardId", bundle)
    }
}
