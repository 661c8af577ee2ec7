/*
 * Surfaces the newest notice by comparing its id with the ids last checked and last impressed, all
 * kept in the notification store. The stored notice title doubles as the message, so an empty or
 * missing title hides the notification. markDismissed and markImpressed copy the latest id into
 * their own records, and clearIfSeen uses both records to decide whether lastShownTime is reset.
 */
package com.samsung.android.voc.home.notification.model

import android.content.Context
import android.os.Bundle
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.constant.NotificationIds
import com.samsung.android.voc.home.HomeFeatures
import unnamed.IntPreference
import unnamed.StorePreferences

class NoticeNotificationModel(context: Context, homeFeatures: HomeFeatures) : NotificationModel(context, homeFeatures, false) {
    override val notificationId = NotificationIds.NoticeNotification

    private val latestNoticeIdPref = IntPreference(17, notificationStore, "key_latest_notice_id")
    private val lastCheckedNoticeIdPref = StorePreferences.intPreference(notificationStore, "key_last_checked_notice_id")
    private val lastImpressedNoticeIdPref = StorePreferences.intPreference(notificationStore, "key_last_impressed_notice_id")
    private val latestNoticeTitlePref = StorePreferences.stringPreference(notificationStore, "key_notice_title")

    private val latestNoticeId by latestNoticeIdPref
    private var lastCheckedNoticeId by lastCheckedNoticeIdPref
    private var lastImpressedNoticeId by lastImpressedNoticeIdPref
    private var latestNoticeTitle by latestNoticeTitlePref

    override val title = context.getString(R.string.notice)
    /**
     * Recomputed on each read from the stored title; null becomes an empty string.
     */
    override val message: String
        get() = latestNoticeTitle ?: ""

    /**
     * For example, latest 5 and last checked 4 shows it; after markDismissed stores 5 it stays
     * hidden until the latest id changes.
     */
    override fun shouldShow(): Boolean = latestNoticeId != lastCheckedNoticeId && message.isNotEmpty()

    override fun performAction(context: Context, bundle: Bundle) {
        ActionUri.INBOX_NOTICE_DETAIL.perform(context, bundle.apply {
            // The Int id is widened to Long and written under the "id" key of the caller's bundle.
            putLong("id", latestNoticeId.toLong())
            putString("referer", "SEP1/EEP5")
        })
    }

    override fun markDismissed() {
        lastCheckedNoticeId = latestNoticeId
    }

    override fun markImpressed() {
        lastImpressedNoticeId = latestNoticeId
    }

    // A notice that was neither impressed nor checked yet resets the shown time
    override fun clearIfSeen() {
        if (latestNoticeId != 0 && latestNoticeId != lastImpressedNoticeId && latestNoticeId != lastCheckedNoticeId) {
            lastShownTime = 0L
        }
    }
}
