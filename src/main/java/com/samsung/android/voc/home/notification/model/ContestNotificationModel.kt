/*
 * Shows a contest card until the latest contest id from the shared notification store is recorded
 * as checked. Clicks and dismissals add that id to a stored set of checked ids, while impressions
 * only remember it as the last impressed id. refresh calls resetTime(0L) for a latest id that is
 * neither impressed nor checked yet.
 */
package com.samsung.android.voc.home.notification.model

import android.content.Context
import android.os.Bundle
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.constant.NotificationIds
import com.samsung.android.voc.home.HomeFeatures
import unnamed.StoredStringSet
import unnamed.stringPreference

/**
 * This model shows while the latest contest id has not been checked yet.
 */
class ContestNotificationModel(context: Context, homeFeatures: HomeFeatures) :
    NotificationModel(context, homeFeatures, false) {
    override val notificationId = NotificationIds.ContestNotification

    private val latestContestId: String? by stringPreference(notificationStore, "key_latest_contest_id")
    private var lastImpressedContestId: String? by stringPreference(notificationStore, "key_last_impressed_contest_id")
    private var lastCheckedContestIds: Set<String> by StoredStringSet(notificationStore, 0)

    override val title: String = context.getString(R.string.contest)
    override val description = context.getString(R.string.discover_notifications_contest)

    override fun shouldShow(): Boolean {
        // A disabled community or a null or empty id hides the card, whatever the checked set
        // holds.
        return if (!homeFeatures.communityEnabled || latestContestId.isNullOrEmpty()) {
            false
        } else {
            !lastCheckedContestIds.contains(latestContestId)
        }
    }

    override fun onClick(context: Context, bundle: Bundle) {
        ActionUri.COMMUNITY_CONTEST_LIST.perform(context, bundle)
        updateLastCheckedContestIds()
    }

    override fun onDismiss() {
        updateLastCheckedContestIds()
    }

    override fun onImpressed() {
        lastImpressedContestId = latestContestId
    }

    override fun refresh() {
        // Reset shown time if contest has changed
        if (!latestContestId.isNullOrEmpty()
            && latestContestId != lastImpressedContestId
            && !lastCheckedContestIds.contains(latestContestId)
        ) {
            resetTime(0L)
        }
    }

    private fun updateLastCheckedContestIds() {
        val contestId = latestContestId
        if (!contestId.isNullOrEmpty()) {
            // Assigning a new set, rather than mutating the old one, goes through the delegate
            // setter so the set is stored. Adding an id that is already present leaves the set
            // unchanged; for example, {a} + a stays {a}.
            lastCheckedContestIds = lastCheckedContestIds + contestId
        }
    }
}
