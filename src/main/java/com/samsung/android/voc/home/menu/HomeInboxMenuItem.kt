/*
 * Shows a badge dot on the home inbox action when either the notice feed or the activity feed has
 * something new or updated. Latest-time streams from the view model go through InboxHelper checks,
 * are combined with OR and deduplicated, and then set the dot's visibility and the content
 * description. All observers are attached in onCreateOptionsMenuItem. When either type's
 * last-checked time changes, the latest times are posted again so the checks run against the new
 * checked time.
 */
package com.samsung.android.voc.home.menu

import android.view.MenuItem
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.extension.merge
import com.samsung.android.voc.common.util.AccessibilityUtil
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.home.HomeViewModel
import com.samsung.android.voc.inbox.ACTIVITY
import com.samsung.android.voc.inbox.InboxHelper
import com.samsung.android.voc.inbox.InboxType
import com.samsung.android.voc.inbox.NOTICE

class HomeInboxMenuItem(private val lifecycleOwner: LifecycleOwner,
                        private val inboxNoticeLatest : MutableLiveData<Long>,
                        private val inboxActivityLatest: MutableLiveData<Long>,
                        private val inboxHelper: InboxHelper,
                        private val inboxTypeNotice: InboxType,
                        private val inboxTypeActivity: InboxType) : HomeMenuItem {

    private val logger = Logger().apply {
        tag = "HomeInboxMenuItem"
    }

    companion object {
        fun create(lifecycleOwner: LifecycleOwner,
                   viewModel: HomeViewModel,
                   inboxHelper: InboxHelper = InboxHelper,
                   inboxTypeNotice: InboxType = NOTICE,
                   inboxTypeActivity: InboxType = ACTIVITY) = HomeInboxMenuItem(
            lifecycleOwner,
            getLastNoticeTimeLiveData(viewModel),
            getLastActivityTimeLiveData(viewModel),
            inboxHelper,
            inboxTypeNotice,
            inboxTypeActivity)


        private fun getLastNoticeTimeLiveData(homeViewModel: HomeViewModel) : MutableLiveData<Long> {
            // Only changes in lastNoticeTime pass through, so homeData updates that leave it
            // unchanged do not run the check again.
            return homeViewModel.homeData
                    .map { it.lastNoticeTime }.distinctUntilChanged() as MutableLiveData<Long>
        }

        private fun getLastActivityTimeLiveData(homeViewModel: HomeViewModel) : MutableLiveData<Long> {
            // Same as the notice stream, but keyed on addOnData's latestDateTime.
            return homeViewModel.addOnData.map { it.latestDateTime }.distinctUntilChanged() as MutableLiveData<Long>
        }
    }

    override val id: Int
        get() = R.id.inbox

    private var inboxView: View? = null
    private var inboxBadgeDot: View? = null

    /**
     * True when InboxHelper reports the latest notice time as new or updated for the notice type.
     */
    private val hasNewOrUpdatedNotice = inboxNoticeLatest.map {
        inboxHelper.hasNewOrUpdateItem(inboxTypeNotice, it)
    }

    private val hasNewOrUpdateActivity = inboxActivityLatest.map {
        inboxHelper.hasNewOrUpdateItem(inboxTypeActivity, it)
    }

    /**
     * For example, notice false and activity true gives true; distinctUntilChanged keeps the badge
     * from updating again while the OR result stays the same.
     */
    private val hasNewOrUpdate = hasNewOrUpdatedNotice.merge(hasNewOrUpdateActivity) { new1, new2 ->
        new1 || new2
    }.distinctUntilChanged()

    override fun onCreateOptionsMenuItem(menuItem: MenuItem) {
        // With no action view the method returns early and no observers are attached, so the badge
        // never appears.
        inboxView = menuItem.actionView ?: return
        val inbox = inboxView!!
        setToolTip(inbox, R.string.home_explore_inbox)
        inbox.setOnClickListener {
            onOptionsItemSelected(menuItem)
        }
        inboxBadgeDot = inbox.findViewById(R.id.badge_dot)

        // Both types share one refresh observer, so a change to either checked time re-posts both
        // latest times.
        inboxTypeNotice.lastCheckedTime.observe(lifecycleOwner, inboxRefreshObserver)
        inboxTypeActivity.lastCheckedTime.observe(lifecycleOwner, inboxRefreshObserver)

        hasNewOrUpdate.observe(lifecycleOwner, inboxUpdateObserver)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem) {
        // inboxView is set only in onCreateOptionsMenuItem; until then this passes a null context.
        ActionUri.INBOX_NOTICE.perform(inboxView?.context)
    }

    private val inboxUpdateObserver = Observer<Boolean> { hasNewOrUpdate -> updateInboxMenuItem(hasNewOrUpdate) }

    /**
     * Posts the current values again, unchanged, which runs the mapped hasNewOrUpdateItem checks
     * again; a stream that has no value yet is skipped.
     */
    private val inboxRefreshObserver = Observer<Long> {
        inboxNoticeLatest.value?.let {
            inboxNoticeLatest.postValue(it)
        }
        inboxActivityLatest.value?.let {
            inboxActivityLatest.postValue(it)
        }
    }

    private fun updateInboxMenuItem(hasNewOrUpdate: Boolean) {
        logger.d { "updateInboxBadge hasNewOrUpdate:$hasNewOrUpdate" }
        updateInboxBadgeVisibility(hasNewOrUpdate)
        updateInboxContentDescription(hasNewOrUpdate)
    }

    private fun updateInboxBadgeVisibility(hasNewOrUpdate: Boolean) {
        inboxBadgeDot?.visibility = if (hasNewOrUpdate) View.VISIBLE else View.GONE
    }

    private fun updateInboxContentDescription(hasNewOrUpdate: Boolean) {
        val view = inboxView ?: return
        val context = view.context
        var contentDescription = context.getString(R.string.home_explore_inbox)
        // When there is news, the inbox label is followed by a space and the new-notification
        // string, so screen readers announce the badge.
        if (hasNewOrUpdate) contentDescription += " ${context.getString(R.string.home_explore_badge_new_notification)}"
        view.contentDescription = contentDescription
        AccessibilityUtil.setAccessibilityElementTypeToButton(view)
    }
}
