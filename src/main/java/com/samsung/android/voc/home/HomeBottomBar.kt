/*
 * Drives the home screen's bottom navigation. Each tab selection is throttled, checked by a
 * per-tab gate that also logs it, and then swaps fragments by detaching the previous tab's
 * fragment and attaching the new one. Fragments are found by a tag built from the tab's menu id,
 * so they must already be in the fragment manager under that tag. prevSelectedBottomTab is the
 * state shared by the swap and the selection step; it tells the swap which fragment to detach.
 * When native community is on, local broadcasts and an activity-scoped view model drive a badge
 * dot on the community tab; initBottomBar must run after construction, and onDestroy ends the
 * broadcast subscription.
 */
package com.samsung.android.voc.home

import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.samsung.android.sdk.smp.SmpAppFilter
import com.samsung.android.sdk.smp.SmpException
import com.samsung.android.voc.R
import com.samsung.android.voc.common.account.SamsungAccountHelper2
import com.samsung.android.voc.common.di.extension.lithiumUserDataManager
import com.samsung.android.voc.common.di.extension.usabilityLogger
import com.samsung.android.voc.common.dialog.DialogsCommon
import com.samsung.android.voc.common.usabilitylog.common.DIUsabilityLogger
import com.samsung.android.voc.common.util.NetworkUtil
import com.samsung.android.voc.common.util.ui.GoToTopManager
import com.samsung.android.voc.community.mypage.MessageDotViewModel
import com.samsung.android.voc.community.util.CommunityActions
import com.samsung.android.voc.community.util.LocalBroadcastHelper
import com.samsung.android.voc.data.account.SamsungAccountUtil
import com.samsung.android.voc.data.lithium.userinfo.LithiumUserInfoDataManager
import com.samsung.android.voc.data.util.Logger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

/**
 * 1. Bottom navigation tab selected / reselected
 * 2. Restore tab + fragment
 * 3. Modify tab contentsDescription
 * 4. Community badge dot
 */
class HomeBottomBar(
    private val ownerActivity: AppCompatActivity,
    private val bottomBar: BottomNavigationView,
    private val homeFeatures: HomeFeatures,
    private val lifecycleScope: LifecycleCoroutineScope = ownerActivity.lifecycleScope,
    private val uLogger: DIUsabilityLogger = usabilityLogger,
    private val lithiumUserManager: LithiumUserInfoDataManager = lithiumUserDataManager
) {
    private val logger = Logger().apply { tag = TAG }
    /**
     * Read by onReplaceFragments to pick the fragment to detach. It is overwritten only after an
     * accepted selection and by the resume coroutine in init.
     */
    private var prevSelectedBottomTab = selectedBottomTab

    private val application: Application by lazy {
        ownerActivity.application
    }

    private val context: AppCompatActivity by lazy {
        ownerActivity
    }

    private val fragmentManager: FragmentManager by lazy {
        ownerActivity.supportFragmentManager
    }

    /**
     * Built on first use with no synchronization. The factory ignores modelClass and always
     * returns MessageDotViewModel, so this provider serves only that class; an instance already
     * kept in the activity's store is reused instead of being created again.
     */
    private val messageDotViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            ownerActivity as FragmentActivity,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                    return MessageDotViewModel(application) as T
                }
            }
        ).get(MessageDotViewModel::class.java)
    }

    /**
     * Writing this goes through the bar's own selection handling, so the listener installed by
     * setUpBottomBarSelectedListener and its gates apply to programmatic changes too.
     */
    var selectedBottomTab: Int
        get() = bottomBar.selectedItemId
        set(value) {
            bottomBar.selectedItemId = value
        }

    /**
     * launchWhenResumed runs this block once, at the first resume, so a tab selected or restored
     * before then becomes the one the first swap detaches.
     */
    init {
        lifecycleScope.launchWhenResumed {
            prevSelectedBottomTab = selectedBottomTab

            if (Logger.ENABLED)
                Log.d(logger.tagInfo, logger.preLog + "prevSelectedBottomTab $prevSelectedBottomTab")
        }
    }

    private val broadcastDisposable = CompositeDisposable()

    /**
     * Order matters: the community item is removed before content descriptions are built, so the
     * item count used in the "k of n" text already excludes it.
     */
    fun initBottomBar() {
        checkCommunityTabVisibility()
        setUpBottomBarContentsDescription()
        setUpBottomBarReselectedListener()
        setUpBottomBarSelectedListener()
        setUpCommunityTabDot()
    }

    private fun checkCommunityTabVisibility() {
        if (!homeFeatures.isNativeCommunity()) {
            bottomBar.menu.removeItem(R.id.tab_community)
        }
    }

    //Start Community Badge ---------------------------------------------------------------------------------------------------------------------------------------------------
    private fun setUpCommunityTabDot() {
        if (!homeFeatures.isNativeCommunity()) {
            return
        }

        // The subscription stays in broadcastDisposable until onDestroy. A read action hides the
        // dot at once, while an update action asks the view model to recompute, and the result
        // arrives through dotVisibility.
        broadcastDisposable.add(
            LocalBroadcastHelper.register(
                context,
                CommunityActions.ACTION_MESSAGE_DOT_READ,
                CommunityActions.ACTION_MESSAGE_DOT_UPDATED
            )
                .subscribe(object : Consumer<Intent> {
                    override fun accept(intent: Intent) {
                        when (intent.action) {
                            CommunityActions.ACTION_MESSAGE_DOT_READ.actionName -> showBadgeDot(false)
                            CommunityActions.ACTION_MESSAGE_DOT_UPDATED.actionName -> messageDotViewModel.request()
                        }
                    }
                })
        )

        observeCommunityVisibility()
        requestCommunityDotNeeds()
    }

    private fun observeCommunityVisibility() {
        // The activity is the lifecycle owner, so changes are delivered only while it is at least
        // started, and the observer is removed when it is destroyed.
        messageDotViewModel.dotVisibility.observe(
            ownerActivity, object : Observer<Boolean> {
                override fun onChanged(visible: Boolean) {
                    showBadgeDot(visible)
                }
            })
    }

    /**
     * Returns the launched Job, or null when no Lithium user data is loaded yet; in that case the
     * dot is first computed only on a later update broadcast.
     */
    private fun requestCommunityDotNeeds() = if (lithiumUserManager.data != null) {
        lifecycleScope.launchWhenStarted {
            messageDotViewModel.request()
        }
    } else {
        null
    }

    //Start Bottom Bar --------------------------------------------------------------------------------------------------------------------------------------------------------
    private fun setUpBottomBarReselectedListener() {
        // Reselecting scrolls the tab's fragment to the top only if that fragment implements
        // GoToTopManager; otherwise nothing happens.
        bottomBar.setOnItemReselectedListener(object : NavigationBarView.OnItemReselectedListener {
            override fun onNavigationItemReselected(menuItem: MenuItem) {
                if (Logger.ENABLED)
                    Log.d(logger.tagInfo, logger.preLog + "Reselect menu id [${menuItem.itemId}]")

                (findFragment<Fragment>(menuItem.itemId) as? GoToTopManager)?.goToTop()
            }
        })
    }

    private fun setUpBottomBarSelectedListener() {
        // Returning false from this handler keeps the bar from selecting the item, so a rejected
        // tab leaves the UI, the fragments and prevSelectedBottomTab unchanged.
        bottomBar.onSingleClickListener { menuItem ->
            if (Logger.ENABLED)
                Log.d(logger.tagInfo, logger.preLog + "Select menu id [${menuItem.itemId}]")

            // Each gate both logs and decides; only the community gate can refuse, and any unknown
            // id is refused.
            val isResult = when (menuItem.itemId) {
                R.id.tab_discover -> onDiscoverTabSelected()
                R.id.tab_get_help -> onGetHelpTabSelected()
                R.id.tab_community -> onCommunityTabSelected()
                else -> false
            }

            if (!isResult) {
                return@onSingleClickListener false
            }

            // The swap must run before onBottomTabSelected, because it still needs the old tab id
            // that onBottomTabSelected overwrites. Descriptions are rebuilt after the item is
            // marked checked.
            onReplaceFragments(menuItem.itemId)
            onBottomTabSelected(menuItem.itemId)
            setUpBottomBarContentsDescription()
            return@onSingleClickListener true
        }
    }

    //Start Replace Fragments -------------------------------------------------------------------------------------------------------------------------------------------------
    private fun onReplaceFragments(tabId: Int) {
        if (Logger.ENABLED)
            Log.d(logger.tagInfo, logger.preLog + "replaceFragments old[$prevSelectedBottomTab], new[$tabId]")

        // For example, going from Discover to Get Help detaches the fragment tagged with the
        // Discover id and attaches the one tagged with the Get Help id. A fragment that is not
        // found is skipped.
        val oldFragment = findFragment<Fragment>(prevSelectedBottomTab)
        val newFragment = findFragment<Fragment>(tabId)

        // commit() schedules the transaction, so the fragments change on a later pass of the main
        // thread, not before this method returns.
        fragmentManager.beginTransaction().apply {
            oldFragment?.let { detach(it) }
            newFragment?.let { attach(it) }
        }.commit()
    }

    private fun onBottomTabSelected(tabId: Int) {
        prevSelectedBottomTab = tabId
        bottomBar.menu.findItem(tabId).apply {
            isChecked = true
        }
    }

    //Start Click Tabs --------------------------------------------------------------------------------------------------------------------------------------------------------
    private fun onDiscoverTabSelected(): Boolean {
        eventLog("EEP15")
        uLogger.pageLog("SEP1")
        return true
    }

    private fun onGetHelpTabSelected(): Boolean {
        // Stores the current time in milliseconds as a string under p_GetHelpTime. If the SDK
        // rejects a null argument, the error is only logged and the tab still opens.
        val value = System.currentTimeMillis().toString()
        try {
            SmpAppFilter.set(application, "p_GetHelpTime", value)
        } catch (e: SmpException.NullArgumentException) {
            Log.e(TAG, e.message, e)
        }

        eventLog("EEP16")
        uLogger.pageLog("SGH1")
        return true
    }

    private fun onCommunityTabSelected(): Boolean {
        // Failures have already shown their own dialog inside ensureCommunity, so here the tab is
        // just refused.
        if (ensureCommunity()) {
            eventLog("EEP47")
            uLogger.pageLog("SMP1")
            return true
        }
        return false
    }

    //Start Validate Community -----------------------------------------------------------------------------------------------------------------------------------------------
    fun ensureCommunity(): Boolean {
        // Checks run in this order and stop at the first failure, so at most one error dialog is
        // shown per attempt.
        if (!ensureNetwork()) {
            return false
        }
        if (!ensureSignInToSA()) {
            return false
        }
        if (!ensureLithium()) {
            return false
        }
        return true
    }

    private fun ensureNetwork(): Boolean {
        if (NetworkUtil.isNetworkAvailable()) {
            return true
        }
        DialogsCommon.showNetworkErrorDialog(ownerActivity)
        return false
    }

    private fun ensureSignInToSA(): Boolean {
        // If the precheck fails, false is returned without offering sign-in. If the user is signed
        // out, the add-account dialog is shown and the tab is still refused, so the user must tap
        // again after signing in.
        if (SamsungAccountHelper2.precheckAccountState(ownerActivity)) {
            if (SamsungAccountUtil.isSignIn(application)) {
                return true
            }
            SamsungAccountHelper2.startAddSamsungAccountDialog(ownerActivity)
        }
        return false
    }

    private fun ensureLithium(): Boolean {
        // When native community is off, no Lithium user data is needed, so this check passes.
        if (!homeFeatures.isNativeCommunity()) {
            return true
        }
        if (lithiumUserManager.data == null) {
            DialogsCommon.showServerErrorDialog(ownerActivity, 0)
            return false
        }
        return true
    }

    fun onDestroy() {
        broadcastDisposable.dispose()
    }
    //Bottom Bar --------------------------------------------------------------------------------------------------------------------------------------------------------------
    private fun setUpBottomBarContentsDescription() {
        // Content descriptions are set only on API 26 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            for (index in 0 until bottomBar.menu.size()) {
                bottomBar.menu.getItem(index)?.apply {
                    // For example, a selected Community tab at index 1 of 3 items reads as the
                    // selected text, then the community name, then the k-of-n text formatted with
                    // 2 and 3.
                    contentDescription = "${ttsSelected(this)}${ttsTabName(index)}${ttsNth(index)}"
                }
            }
        }
    }

    private fun ttsSelected(menuItem: MenuItem): String {
        // The trailing space separates the selected text from the tab name that follows.
        val postFix = "${getString(R.string.tts_selected)} "
        return if (menuItem.itemId == selectedBottomTab) postFix else ""
    }

    /**
     * The name is picked by the item id found at the menu position, so a removed tab does not
     * shift the names.
     */
    private fun ttsTabName(index: Int): String {
        val names = arrayOf(
            getString(R.string.discover_tab_name),
            getString(R.string.community_tab_name),
            getString(R.string.get_help_tab_name)
        )
        // Any id other than community or Get Help falls back to the Discover name.
        val position = when (bottomBar.menu.getItem(index).itemId) {
            R.id.tab_community -> 1
            R.id.tab_get_help -> 2
            else -> 0
        }
        return names[position]
    }

    private fun ttsNth(index: Int): String {
        // The total is the number of menu items. For example, index 0 of 3 formats the k-of-n string with 1 and 3.
        return getString(R.string.home_explore_banner_k_of_n, index + 1, bottomBar.menu.size())
    }

    //Utils--------------------------------------------------------------------------------------------------------------------------------------------------------------------
    fun showBadgeDot(show: Boolean) {
        // The tab view is looked up by the community menu id, and the dot lives inside that view.
        val communityTab =
            bottomBar.findViewById<ViewGroup>(R.id.tab_community)
        if (show) {
            communityTab.showBadgeDotInternal()
        } else {
            communityTab.hideBadgeDotInternal()
        }
    }

    companion object {
        private const val TAG = "HomeBottomBar"

        /**
         * Callers pass a menu item id, not a position, so the tag is "bottomNavigation#" followed
         * by the resource id.
         */
        fun getFragmentTag(index: Int): String {
            return "bottomNavigation#${index}"
        }
    }

    private fun ViewGroup.showBadgeDotInternal() {
        // An existing badge is found by its tag and reused, so repeated calls do not stack views.
        // A new badge is inflated without attaching and then added to this tab view.
        val badge = findViewWithTag<View>("badge") ?: inflateLayout(R.layout.message_badge_dot, this).apply {
            tag = "badge"
            addView(this)
        }
        badge.visibility = View.VISIBLE
    }

    private fun ViewGroup.hideBadgeDotInternal() {
        val badge = findViewWithTag<View>("badge")
        // If no badge was ever added, nothing is hidden.
        badge?.visibility = View.GONE
    }

    //Click util
    fun BottomNavigationView.onSingleClickListener(
        elapsedTime: Long = 600,
        action: (MenuItem) -> Boolean
    ) {
        // lastClickTime belongs to this listener and starts at 0. For example, after a selection
        // accepted at 10,000 ms, one at 10,400 ms is refused (400 < 600) and returns false; one at
        // 10,700 ms is accepted. Refused taps do not reset the timer.
        setOnItemSelectedListener(object : NavigationBarView.OnItemSelectedListener {
            private var lastClickTime: Long = 0
            override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
                val clickTime = SystemClock.elapsedRealtime()
                if (clickTime - lastClickTime < elapsedTime) {
                    return false
                }
                lastClickTime = clickTime
                return action(menuItem)
            }
        })
    }

    private fun <T : Fragment> findFragment(tabId: Int): T? {
        return fragmentManager.findFragmentByTag(getFragmentTag(tabId)) as? T
    }

    private fun eventLog(eventLogId: String) {
        // Every event is logged under the same screen id, SEP1, with the given event id.
        uLogger.eventLog("SEP1", eventLogId)
    }

    private fun getString(stringResId: Int, vararg formatArgs: Any): String {
        return application.getString(stringResId, *formatArgs)
    }

    /**
     * The activity is used as the context, so its theme applies; the view is not attached, and the
     * caller adds it.
     */
    private fun inflateLayout(layoutResId: Int, parent: ViewGroup) =
        LayoutInflater.from(context).inflate(layoutResId, parent, false)
}
