/*
 * Decides whether the community easy-solution notification may appear and, when acted on, opens
 * the community board for the category found under the name UntactCare. The stored solution id is
 * compared with the id saved at the last check, so one id is offered only until it is recorded as
 * seen. Both showing the notification and acting on it record the id through updateLastChecked,
 * and after that isEligible returns false until the stored id changes.
 */
package com.samsung.android.voc.home.notification.model

import android.content.Context
import android.os.Bundle
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.constant.NotificationIds
import unnamed.CommunityCategories
import com.samsung.android.voc.home.HomeFeatures
import unnamed.PostPresenter
import unnamed.longPreference
import unnamed.stringPreference

internal class EasySolutionNotificationModel(context: Context, homeFeatures: HomeFeatures) : NotificationModel(context, homeFeatures, false) {

    private val notificationId = NotificationIds.EasySolutionNotification
    override val title: String = context.getString(R.string.community)
    override val description: String = context.getString(R.string.discover_notifications_easy_solution)


    private var easySolutionId by store.stringPreference("key_easy_solution_id")
    private var lastCheckedEasySolutionId by store.stringPreference("key_last_checked_easy_solution_id")
    private var lastCheckedEasySolutionTime by store.longPreference("key_last_checked_easy_solution_time")

    override fun isEligible(): Boolean {
        // Any one of these three checks returns false at once: an unset or blank id never
        // qualifies, and the recency test on the last-checked time is applied only when all three
        // pass.
        return if (!homeFeatures.communityEnabled || easySolutionId.isNullOrBlank() || easySolutionId == lastCheckedEasySolutionId) {
            false
        } else PostPresenter.isRecent(lastCheckedEasySolutionTime)
    }

    override fun getNotificationId(): NotificationIds {
        return notificationId
    }

    override fun performAction(context: Context, bundle: Bundle) {
        // The id is recorded before the category lookup, so it counts as seen even when no
        // category is found and nothing is opened.
        updateLastChecked()
        CommunityCategories.findCategory("UntactCare")?.run {
            ActionUri.COMMUNITY_BOARD.perform(context, bundle.also {
                it.putString("categoryId", this.id)
            })
        }
    }

    override fun onNotificationShown() {
        updateLastChecked()
    }

    /**
     * Stamps the current time and copies the current id, so the next isEligible finds the two ids
     * equal.
     */
    fun updateLastChecked() {
        lastCheckedEasySolutionTime = System.currentTimeMillis()
        lastCheckedEasySolutionId = easySolutionId
    }
}
