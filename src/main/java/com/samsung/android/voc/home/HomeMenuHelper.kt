/*
 * Wires up the home screen's toolbar menu. When the menu is created it binds action views,
 * tooltips, accessibility text and badges. When it is prepared it sets item visibility for the
 * selected tab, and selections are sent on to action URIs. The inbox badge has two time sources:
 * the latest notice time from homeData and the latest activity time from addOnData. Each is
 * checked against the inbox helper and the two results are combined with OR. onCreateOptionsMenu
 * has to run before the prepare and retail updates, because the views and retail item they change
 * are stored only there; until then those updates do nothing.
 */
package com.samsung.android.voc.home

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.view.menu.SeslMenuItem
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.map
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.constant.FeedbackHistoryType
import com.samsung.android.voc.common.di.extension.getConfigDataManager
import com.samsung.android.voc.common.di.extension.getLithiumUserDataManager
import com.samsung.android.voc.common.di.extension.getUsabilityLogger
import com.samsung.android.voc.common.extension.merge
import com.samsung.android.voc.common.usabilitylog.common.DIUsabilityLogger
import com.samsung.android.voc.common.util.AccessibilityUtil
import com.samsung.android.voc.community.mypage.CommunityMyPageActivity
import com.samsung.android.voc.data.config.UserType
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.inbox.ACTIVITY
import com.samsung.android.voc.inbox.InboxHelper
import com.samsung.android.voc.inbox.InboxType
import com.samsung.android.voc.inbox.NOTICE

/**
 * The activity supplies strings and is the lifecycle owner of every observer registered here; the
 * inbox helper and the two inbox types default to InboxHelper, NOTICE and ACTIVITY.
 */
internal class HomeMenuHelper(
    activity: HomeActivity, viewModel: HomeViewModel, features: HomeFeatures,
    private val uLogger: DIUsabilityLogger = getUsabilityLogger(),
    private val liveDataHasUpdate: LiveData<Boolean>,
    private val inboxHelper: InboxHelper = InboxHelper,
    private val inboxTypeNotice: InboxType = NOTICE,
    private val inboxTypeActivity: InboxType = ACTIVITY,
) {
    private val activity: HomeActivity
    private val viewModel: HomeViewModel
    private val features: HomeFeatures
    private val logger by lazy {
        Logger().also { it.setTag("HomeMenuHelper") }
    }
    /**
     * Sent with every search; it stays "all" until onPrepareOptionsMenu rewrites it from the
     * selected tab.
     */
    private var searchCategory: String = "all"

    /**
     * The cast works because map returns a MediatorLiveData, which is mutable; the refresh
     * observer needs that so it can post the current time again.
     */
    private val inboxNoticeLatest: MutableLiveData<Long> =
        viewModel.homeData.map { it.lastNoticeTime } as MutableLiveData<Long>
    private val inboxActivityLatest: MutableLiveData<Long> =
        viewModel.addOnData.map { it.latestDateTime } as MutableLiveData<Long>
    /**
     * Re-evaluated only when a time is emitted, so a new lastCheckedTime takes effect only after
     * the time is posted again.
     */
    private val hasNewOrUpdatedNotice = inboxNoticeLatest.map {
        inboxHelper.hasNewOrUpdateItem(inboxTypeNotice, it)
    }
    private val hasNewOrUpdateActivity = inboxActivityLatest.map {
        inboxHelper.hasNewOrUpdateItem(inboxTypeActivity, it)
    }
    /**
     * Example: notice false and activity true gives true; distinctUntilChanged then keeps repeated
     * true values from re-running updateInboxBadge.
     */
    private val hasNewOrUpdate = Transformations.distinctUntilChanged(
        merge(
            hasNewOrUpdatedNotice,
            hasNewOrUpdateActivity
        ) { a: Boolean, b: Boolean -> a || b }
    )
    private val inboxUpdateObserver = Observer<Boolean> { hasNewOrUpdate ->
        updateInboxBadge(hasNewOrUpdate)
    }

    // Re-post the latest times so the badge state is recomputed after an inbox check
    private val inboxRefreshObserver = Observer<Long> {
        // Null values are skipped, so nothing is re-posted before the first data has arrived.
        inboxNoticeLatest.value?.let { inboxNoticeLatest.postValue(it) }
        inboxActivityLatest.value?.let { inboxActivityLatest.postValue(it) }
    }

    /**
     * Set only by initInbox; while both are null, updateInboxBadge changes neither the dot nor the
     * description.
     */
    private var inboxActionView: View? = null
    private var inboxBadgeDot: View? = null

    /**
     * Kept so updateRetailVoc can show or hide the item whenever the tab changes.
     */
    private var retailVocMenu: MenuItem? = null

    init {
        this.activity = activity
        this.viewModel = viewModel
        this.features = features
    }

    private fun getString(@StringRes resId: Int): String = activity.getString(resId)

    /**
     * tooltipText exists only from API 26, so older devices get no tooltip.
     */
    private fun setToolTip(view: View, @StringRes tooltipResId: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            view.tooltipText = getString(tooltipResId)
        }
    }

    /**
     * Each item is looked up by id; the settings item is cast to SeslMenuItem so it can carry
     * badge text.
     */
    fun onCreateOptionsMenu(menu: Menu) {
        initInbox(menu.findItem(R.id.inbox))
        initSearch(menu.findItem(R.id.search))
        initSettings(menu.findItem(R.id.settings) as SeslMenuItem)
        initRetailVoc(menu.findItem(R.id.retail_voc))
        initMyPage(menu.findItem(R.id.avatar))
    }

    /**
     * Invite and settings show only on the discover tab, the avatar is always hidden, and the
     * padding item shows on every other tab. The badge is then applied again from the combined
     * value, or false if none has been computed yet.
     */
    fun onPrepareOptionsMenu(menu: Menu, selectedTab: Int) {
        setMenuVisibility(menu, R.id.invite_to_samsung_members, selectedTab == R.id.tab_discover)
        setMenuVisibility(menu, R.id.settings, selectedTab == R.id.tab_discover)
        setMenuVisibility(menu, R.id.avatar, isVisible = false)

        setMenuVisibility(menu, R.id.hotfix_padding, selectedTab != R.id.tab_discover)

        updateRetailVoc(selectedTab)
        updateSearchCategory(selectedTab)
        updateInboxBadge(hasNewOrUpdate.value ?: false)
    }

    /**
     * Example: the community tab sends "community", get help sends "faq", and any other tab sends
     * "all".
     */
    private fun updateSearchCategory(selectedTab: Int) {
        searchCategory = when (selectedTab) {
            R.id.tab_community -> "community"
            R.id.tab_get_help -> "faq"
            else -> "all"
        }
    }

    private fun setMenuVisibility(menu: Menu, @IdRes menuItemId: Int, isVisible: Boolean) {
        menu.findItem(menuItemId)?.isVisible = isVisible
    }

    /**
     * A click on the custom action view is sent through onOptionsItemSelected, so it takes the
     * same path as selecting the item.
     */
    private fun initInbox(inbox: MenuItem) {
        inboxActionView = inbox.actionView
        inboxActionView?.let {
            setToolTip(it, R.string.home_explore_inbox)
            it.setOnClickListener {
                onOptionsItemSelected(inbox)
            }

            inboxBadgeDot = it.findViewById<View>(R.id.badge_dot)
            // These observers are registered only when the action view exists, and they follow the
            // activity's lifecycle.
            inboxTypeNotice.lastCheckedTime.observe(activity, inboxRefreshObserver)
            inboxTypeActivity.lastCheckedTime.observe(activity, inboxRefreshObserver)
            hasNewOrUpdate.observe(activity, inboxUpdateObserver)
        }
    }

    /**
     * When the dot shows, the content description adds the new-notification text, so screen
     * readers announce it as well.
     */
    private fun updateInboxBadge(hasNewOrUpdate: Boolean) {
        val log = logger
        if (Logger.ENABLED) {
            Log.d(log.tagInfo, log.preLog + "updateInboxBadge hasNewOrUpdate:$hasNewOrUpdate")
        }
        inboxBadgeDot?.visibility = if (hasNewOrUpdate) View.VISIBLE else View.GONE
        inboxActionView?.let {
            it.contentDescription = if (hasNewOrUpdate) {
                getString(R.string.home_explore_inbox) + " " + getString(R.string.home_explore_badge_new_notification)
            } else {
                getString(R.string.home_explore_inbox)
            }
            AccessibilityUtil.setAccessibilityElementTypeToButton(it)
        }
    }

    private fun initSearch(search: MenuItem) {
        val view = search.actionView
        setToolTip(view, R.string.home_explore_search)
        view.setOnClickListener {
            onOptionsItemSelected(search)
        }
        AccessibilityUtil.setAccessibilityElementTypeToButton(view)
        view.contentDescription = getString(R.string.home_explore_search)
    }

    /**
     * Any value other than true, null included, clears the badge text.
     */
    private fun initSettings(settings: SeslMenuItem) {
        liveDataHasUpdate.observe(activity) { hasUpdate: Boolean? ->
            if (hasUpdate == true) {
                settings.badgeText = getString(R.string.new_icon)
            } else {
                settings.badgeText = null
            }
        }
    }

    private fun initRetailVoc(retailVoc: MenuItem) {
        retailVocMenu = retailVoc
    }

    private fun initMyPage(avatar: MenuItem) {
        val view = avatar.actionView
        setToolTip(view, R.string.my_page)
        view.setOnClickListener {
            onOptionsItemSelected(avatar)
        }
        AccessibilityUtil.setAccessibilityElementTypeToButton(view)
        view.contentDescription = getString(R.string.my_page)
    }

    /**
     * Ids not listed here are ignored.
     */
    fun onOptionsItemSelected(item: MenuItem) {
        when (item.itemId) {
            R.id.avatar -> performAvatar()
            R.id.inbox -> performInbox()
            R.id.internal_voc -> performInternalVoc()
            R.id.invite_to_samsung_members -> performInvite()
            R.id.retail_voc -> performRetailVoc()
            R.id.search -> performSearch()
            R.id.settings -> performSetting()
        }
    }

    /**
     * Public so it can be started from outside the menu; it uses the category from the most recent
     * prepare.
     */
    fun performSearch() {
        ActionUri.SEARCH.perform(activity, Bundle().apply {
            putString("searchCategory", searchCategory)
        })
    }

    private fun performInbox() {
        ActionUri.INBOX_NOTICE.perform(activity)
    }

    private fun performInvite() {
        ActionUri.GENERAL.perform(activity, "voc://activity/sharing", null)
    }

    private fun performInternalVoc() {
        ActionUri.HISTORY.perform(activity, Bundle().apply {
            // The history type is sent as the enum ordinal, so the receiver has to read it with
            // the same FeedbackHistoryType order.
            putInt("historyType", FeedbackHistoryType.INHOUSE_HISTORY.ordinal)
        })
    }

    private fun performRetailVoc() {
        ActionUri.HISTORY.perform(activity, Bundle().apply {
            putInt("historyType", FeedbackHistoryType.RETAIL_HISTORY.ordinal)
        })
    }

    private fun performSetting() {
        ActionUri.CONFIG_ACTIVITY.perform(activity)
    }

    private fun performAvatar() {
        // Does nothing when there is no user data or user id, or when the id is -1.
        getLithiumUserDataManager().data?.userId?.takeIf { it != -1 }?.let {
            CommunityMyPageActivity.show(activity, it)
        }
    }

    /**
     * Example: the discover tab with the retail role shows the item, while any other tab or a user
     * without the role hides it. Before onCreateOptionsMenu has stored the item this does nothing.
     */
    fun updateRetailVoc(selectedTab: Int) {
        val isDiscover = selectedTab == R.id.tab_discover
        val isRetail = getConfigDataManager().hasUserType(UserType.ROLE_RETAIL)
        retailVocMenu?.isVisible = isDiscover && isRetail
    }
}
