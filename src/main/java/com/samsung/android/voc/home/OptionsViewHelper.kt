/*
 * Sets up the home screen's toolbar menu items with click routing, tooltips, accessibility text
 * and badges. onCreateOptionsMenu must run first to capture the inbox badge view and the retail
 * item; until then setInboxBadge returns early and enableRetailVoc only records the visibility.
 * The inbox dot is recomputed whenever the NOTICE or ACTIVITY last-checked time changes, comparing
 * against the latest times held in the view model's homeData and addOnData. Each selection is
 * event-logged and routed to an ActionUri destination, with history entries passing a historyType
 * ordinal in a Bundle.
 */
package com.samsung.android.voc.home

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.menu.SeslMenuItem
import androidx.lifecycle.Observer
import com.samsung.android.voc.R
import com.samsung.android.voc.badge.AppUpdateChecker
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.constant.FeedbackHistoryType
import com.samsung.android.voc.common.di.extension.configDataManager
import com.samsung.android.voc.common.di.extension.eventLog
import com.samsung.android.voc.common.di.extension.getString
import com.samsung.android.voc.common.util.AccessibilityUtil
import com.samsung.android.voc.data.config.UserType
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.inbox.ACTIVITY
import com.samsung.android.voc.inbox.InboxHelper
import com.samsung.android.voc.inbox.NOTICE

class OptionsViewHelper @JvmOverloads constructor(private val activity: HomeActivity, private val viewModel: HomeViewModel, private val appUpdateChecker: AppUpdateChecker = AppUpdateChecker.getInstance()) {
    private val logger: Logger by lazy { Logger().also { it.setTag("OptionsViewHelper") } }
    private var inboxBadgeDot: View? = null
    private var inboxActionView: View? = null
    private val inboxHelper = InboxHelper
    /**
     * One observer instance is registered on both LiveData sources, so a change to either one
     * triggers the same badge recomputation.
     */
    private val inboxBadgeObserver by lazy { Observer<Long> { setInboxBadge() } }
    /**
     * Keeps the last decision from enableRetailVoc, so a menu created after that call starts with
     * the same visibility.
     */
    private var isRetailVocVisible: Boolean = false
    private var retailVoc: MenuItem? = null

    /**
     * Both observations are bound to the activity lifecycle; if they fire before the menu exists,
     * setInboxBadge returns at once because the dot view is still null.
     */
    init {
        NOTICE.lastCheckedTime.observe(activity, inboxBadgeObserver)
        ACTIVITY.lastCheckedTime.observe(activity, inboxBadgeObserver)
    }

    /**
     * Every id must exist in the inflated menu, and the settings item must be a SeslMenuItem,
     * because the init methods take non-null parameters.
     */
    fun onCreateOptionsMenu(menu: Menu) {
        initInbox(menu.findItem(R.id.inbox))
        initMoreService(menu.findItem(R.id.more_services))
        initSearch(menu.findItem(R.id.search))
        initSettings(menu.findItem(R.id.action_settings) as SeslMenuItem)
        initRetailVoc(menu.findItem(R.id.retail_voc))
    }

    private fun initInbox(inbox: MenuItem) {
        var inboxView: View? = null
        // Without an action view, inboxActionView stays null and the badge dot is never shown;
        // with one, taps on the custom view go through the same handler as a normal menu
        // selection.
        inbox.actionView?.let {
            inboxView = it as View
            inboxView?.setOnClickListener {
                onOptionsItemSelected(inbox)
            }

            // setTooltipText needs API 26, hence the version check here and in the other init
            // methods.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                inboxView?.setTooltipText(getString(R.string.inbox))
            }
            inboxBadgeDot = inboxView?.findViewById(R.id.action_inbox_badge)
            // Called right after the dot is found, so the badge reflects data that arrived before
            // the menu was built.
            setInboxBadge()

        }
        inboxActionView = inboxView
    }

    private fun initMoreService(item: MenuItem) {
        // Visibility is decided once, when the menu is created.
        item.isVisible = viewModel.isMoreServiceSupported()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            item.contentDescription = getString(R.string.more_services)
        }
    }

    private fun initSearch(search: MenuItem) {
        val actionView = search.actionView
        actionView.setOnClickListener {
            onOptionsItemSelected(search)
        }
        AccessibilityUtil.setAccessibilityElementTypeToButton(actionView)
        actionView.contentDescription = getString(R.string.search)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            actionView.setTooltipText(getString(R.string.search))
        }

    }

    private fun initSettings(item: SeslMenuItem) {
        // The badge text is only ever set; a later false value leaves any earlier badge in place.
        appUpdateChecker.hasUpdate.observe(activity, { hasUpdate ->
            if (hasUpdate)
                item.badgeText = getString(R.string.new_feature)
        })

    }

    private fun initRetailVoc(retailVoc: MenuItem) {
        // Applies a visibility set by an earlier enableRetailVoc call and keeps the item so later
        // calls can update it.
        retailVoc.isVisible = isRetailVocVisible
        this.retailVoc = retailVoc
    }

    /**
     * The dot shows if either source has something new; for example, notice false and activity
     * true gives VISIBLE. A null homeData or addOnData value counts as nothing new for that
     * source.
     */
    fun setInboxBadge() {
        val inboxBadge = inboxBadgeDot ?: return
        var hasNewOrUpdatedNotice = false
        viewModel.homeData.value?.let {
            hasNewOrUpdatedNotice = inboxHelper.hasNewOrUpdateItem(NOTICE, it.lastNoticeTime)
        }

        var hasNewOrUpdatedActivity = false
        viewModel.addOnData.value?.let {
            hasNewOrUpdatedActivity = inboxHelper.hasNewOrUpdateItem(ACTIVITY, it.latestDateTime)
        }
        Log.i(logger.tagInfo, logger.preLog + "inbox badge new or updated notice:$hasNewOrUpdatedNotice activity:$hasNewOrUpdatedActivity")
        inboxBadge.visibility = when {
            hasNewOrUpdatedNotice -> View.VISIBLE
            hasNewOrUpdatedActivity -> View.VISIBLE
            else -> View.GONE
        }

        // When the dot is visible, the talkback phrase is appended to the inbox label, so screen
        // readers announce new items as well.
        inboxActionView?.let {
            val isNotifyNew = inboxBadge.visibility == View.VISIBLE
            it.contentDescription = if (isNotifyNew) {
                getString(R.string.inbox) +
                        " " + getString(R.string.get_new_notice_talkback)
            } else {
                getString(R.string.inbox)
            }
            AccessibilityUtil.setAccessibilityElementTypeToButton(it)
        }
    }

    /**
     * The Bundle is filled only by the two history branches; ids not listed here are ignored.
     */
    fun onOptionsItemSelected(item: MenuItem) {
        val bundle = Bundle()

        when (item.itemId) {
            R.id.inbox -> {
                eventLog("SBS31", "EEP2")
                ActionUri.INBOX_NOTICE.perform(activity)
            }
            R.id.search -> {
                eventLog("SEP1", "EEP1")
                ActionUri.SEARCH.perform(activity)
            }
            R.id.more_services -> {
                eventLog("SBS31", "EEP22")
                ActionUri.MORE_SERVICES_ACTIVITY.perform(activity)
            }
            R.id.action_settings -> {
                eventLog("SBS31", "EBS304")
                ActionUri.CONFIG_ACTIVITY.perform(activity)
            }
            R.id.action_share -> {
                eventLog("SBS31", "EBS301")
                ActionUri.GENERAL.perform(activity, "voc://activity/sharing", null)
            }
            R.id.action_history -> {
                eventLog("SBS31", "EBS302")
                // The enum ordinal is sent as an int, so the value depends on
                // FeedbackHistoryType's declaration order.
                bundle.putInt("historyType", FeedbackHistoryType.INHOUSE_HISTORY.ordinal)
                ActionUri.HISTORY.perform(activity, bundle)
            }
            R.id.retail_voc -> {
                eventLog("SBS31", "EBS303")
                bundle.putInt("historyType", FeedbackHistoryType.RETAIL_HISTORY.ordinal)
                ActionUri.HISTORY.perform(activity, bundle)

            }
        }
    }

    /**
     * Can run before or after menu creation; if before, retailVoc is null and the stored flag is
     * applied later by initRetailVoc.
     */
    fun enableRetailVoc() {
        isRetailVocVisible = configDataManager.hasUserType(UserType.ROLE_RETAIL)
        retailVoc?.isVisible = isRetailVocVisible
    }
}
