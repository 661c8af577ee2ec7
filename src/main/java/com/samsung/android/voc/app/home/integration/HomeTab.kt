/*
 * Defines the home screen's tabs as singleton objects of a sealed class, each pairing a title
 * resource, tags, a pager position and a lazily recreated fragment with its own tap tracking. The
 * companion's getTabs picks the tab list for the current mode and rewrites the GetHelp position to
 * match. resetTabs drops the cached fragments, and updateShopCard forwards a shop card to the
 * Explore fragment. GetHelp also runs a gated entry flow that moves the pager to its page only at
 * the end. The flow first checks that the activity is not finishing, then launches a separate
 * initializing screen, waits on an in-flight load, runs data initialization or shows a block
 * dialog, and finally requests location permission.
 */
package com.samsung.android.voc.app.home.integration

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.adobe.mobile.Analytics
import com.samsung.android.voc.R
import com.samsung.android.voc.app.home.HomeGetHelpFragment
import com.samsung.android.voc.club.bean.home.OnGalaxyShopCardItemUpdate
import com.samsung.android.voc.club.bean.home.ShopCardItem
import com.samsung.android.voc.club.ui.childmodel.home.HomeChildModelFragment
import com.samsung.android.voc.club.ui.main.home.HomeFrament
import com.samsung.android.voc.club.ui.main.menu.MenuFragment
import com.samsung.android.voc.club.ui.main.mycommunity.MyCommunityFragment
import com.samsung.android.voc.club.ui.main.shop.ShopFragment
import com.samsung.android.voc.club.ui.main.star.StarFragment
import com.samsung.android.voc.common.analytics.ClickStreamAnalyticsValue
import com.samsung.android.voc.common.context.ContextProvider
import com.samsung.android.voc.common.data.config.Feature
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.ChildModelUtils
import com.samsung.android.voc.common.util.ConfigUtils
import com.samsung.android.voc.common.util.NetworkUtils
import com.samsung.android.voc.common.util.SharedPreferencesUtils
import com.samsung.android.voc.common.util.permission.PermissionHelper
import com.samsung.android.voc.common.util.permission.PermissionUtils
import com.samsung.android.voc.common.widget.NonSwipeableViewPager
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.DataInitializer
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.common.InitializeState
import com.samsung.android.voc.gethelp.common.route.GetHelpInitializingActivity
import com.samsung.android.voc.gethelp.common.util.GetHelpBlockUtils
import com.samsung.sdk.clickstreamanalytics.ClickStreamAnalytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Every subclass is a data object, so each tab, its cached fragment and the GetHelp state are
 * process-wide singletons shared by whichever activity uses them.
 */
sealed class HomeTab {
    /**
     * Default pager position; Explore and ChildHome keep 0, while the other tabs override it with
     * their own pageIndex.
     */
    open val index: Int = 0
    /**
     * Explore is the only tab that carries two tags.
     */
    open val tags = arrayOf("")
    abstract val fragment: Fragment
    /**
     * String resource id of the tab label; every tab overrides the default.
     */
    open val title: Int = 0
    /**
     * True for Explore (through its selectable flag) and Star; every other tab keeps false.
     */
    open val isFixed: Boolean = false
    /**
     * Only GetHelp overrides this, and it reads the value from configuration on every access.
     */
    open val isEnabled: Boolean = true

    // drops the cached fragment.
    open fun clear() {}

    // used by GetHelp to keep permission state.
    open fun setSelected(selected: Boolean) {}

    /**
     * Records analytics for a tab tap and then calls callback once; GetHelp passes true and every
     * other tab passes false.
     */
    open fun trackClick(callback: (Boolean) -> Unit) {}

    data object Explore : HomeTab() {
        val selectable = true
        override val title: Int = R.string.SEPL_MBODY_VOC_HOME
        override val tags = arrayOf("HOME", "EXPLORE")

        /**
         * Built when the object is first touched; clear() nulls it and the fragment getter builds
         * and caches a fresh instance on the next read, the same pattern every tab uses.
         */
        var cachedFragment: Fragment? = HomeFrament()
        override val fragment: Fragment
            get() = cachedFragment ?: HomeFrament().also { cachedFragment = it }

        override val isFixed: Boolean
            get() = selectable

        override fun clear() {
            cachedFragment = null
        }

        override fun trackClick(callback: (Boolean) -> Unit) {
            val pageName = "盖乐世社区:APP:" + "首页"
            val map = HashMap<String, Any>().apply {
                put("app.screeninfo.name", pageName)
            }
            // The same map goes to the Adobe Analytics state tracker and to the click-stream event
            // under the shared tab-click event id.
            Analytics.trackState(pageName, map)
            // cs
            ClickStreamAnalytics.getInstance().clickEvent(
                map,
                ClickStreamAnalyticsValue.getEventId("app.smsng.homeAnalysis.tab.click")
            )
            UsabilityLogger.eventLog("SEP1", "EEP15", null)
            UsabilityLogger.pageLog("SEP1", null)
            callback(false)
        }
    }

    data object GetHelp : HomeTab() {
        /**
         * GetHelp's pager position; getTabs rewrites it to 1 in child mode and 5 otherwise, so it
         * equals GetHelp's position in the returned list.
         */
        var pageIndex = 5
        /**
         * True while a data initialization started by initializeData is running; startGetHelp
         * returns early while it is set.
         */
        val loading = AtomicBoolean(false)
        /**
         * Set by setSelected and whenever requestPermission moves the pager to this tab.
         */
        var permissionGranted = false
        /**
         * resetTabs nulls this, and startGetHelp skips the launch while it is null.
         */
        var launcher: ActivityResultLauncher<Intent>? = null          // launches GetHelpInitializingActivity
        /**
         * resetTabs clears the referent but keeps the WeakReference object itself.
         */
        var activityRef: WeakReference<OneHomeActivity>? = null     // keeps the current activity

        override val title: Int = R.string.GH_TAB_TITLE
        override val tags = arrayOf("GETHELP")
        override val isEnabled: Boolean
            get() = ConfigUtils.isGetHelpEnabled()
        override val index: Int
            get() = pageIndex

        var cachedFragment: Fragment? = HomeGetHelpFragment()
        override val fragment: Fragment
            get() = cachedFragment ?: HomeGetHelpFragment().also { cachedFragment = it }

        override fun clear() {
            cachedFragment = null
        }

        /**
         * Only stores the flag; it neither moves the pager nor requests anything.
         */
        override fun setSelected(selected: Boolean) {
            permissionGranted = selected
        }

        fun openGetHelp(
            activity: OneHomeActivity,
            viewPager: NonSwipeableViewPager?,
            showDialog: () -> Unit,
            dismissDialog: () -> Unit
        ) {
            // Nothing is started for an activity that is already finishing.
            if (activity.isFinishing) return

            // check block and show block dialog.
            if (startGetHelp(activity, viewPager, showDialog, dismissDialog)) {
                SCareLog.i("OneHomeActivity", "GetHelp is blocked.")
                return
            }

            // request permission
            requestPermission(activity, viewPager)
        }

        fun startGetHelp(
            activity: OneHomeActivity, viewPager: NonSwipeableViewPager?,
            showDialog: () -> Unit, dismissDialog: () -> Unit
        ): Boolean {
            // With inline GetHelp off, the separate initializing screen is launched with
            // HAS_ROUTE_EXTRA set to false; true is returned even when no launcher is registered,
            // in which case nothing is shown.
            if (!ConfigUtils.useInlineGetHelp(activity)) {
                launcher?.let {
                    val intent = Intent(activity, GetHelpInitializingActivity::class.java)
                    intent.putExtra(GetHelpInitializingActivity.HAS_ROUTE_EXTRA, false)
                    it.launch(intent)
                }
                return true
            }
            // A running load will continue the flow from its own callbacks, so a repeated tap just
            // returns.
            if (loading.get()) return true
            // Initialization starts only when data is missing and the network is available;
            // without a network the flow falls through to the block check with whatever state
            // exists.
            if (!isDataReady() && NetworkUtils.isNetworkAvailable(activity)) {
                SCareLog.d("OneHomeActivity", "startGetHelp, InitializeState is needed")
                initializeData(activity, viewPager, showDialog, dismissDialog)
                return true
            }
            SCareLog.d("OneHomeActivity", "startGetHelp, InitializeState is SUCCESS")
            loading.set(false)
            // From here the result depends only on the block code: true when a block dialog was
            // shown.
            return showBlockIfNeeded(activity)
        }

        /**
         * Counts an in-progress initialization as ready, so startGetHelp does not start a second
         * one; false only when the last initialization failed or no global data is loaded.
         */
        fun isDataReady(): Boolean {
            return when {
                DataInitializer.isInitializing() -> {
                    SCareLog.i("OneHomeActivity", "startGetHelp, is initializing.")
                    true
                }

                DataInitializer.getInitializeState() === InitializeState.FAIL -> {
                    false
                }

                GlobalDataManager.getInstance().data == null -> {
                    false
                }

                else -> {
                    true
                }
            }
        }

        // call initialize
        fun initializeData(
            activity: OneHomeActivity, viewPager: NonSwipeableViewPager?,
            showDialog: () -> Unit, dismissDialog: () -> Unit
        ) {
            // The dialog and the loading flag are set before subscribing, so a tap during the
            // request is stopped by startGetHelp's loading check.
            showDialog.invoke()
            loading.set(true)
            // Initialization runs on the IO scheduler, and both outcomes arrive on the main
            // thread, where dialog and pager work is done.
            val disposable = DataInitializer.requestInitialize(activity.application)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.set(false)
                    dismissDialog.invoke()
                    // On success, permission is requested only if the fresh data yields no block;
                    // on error (second lambda) permission is requested without any block check.
                    if (!showBlockIfNeeded(activity)) {
                        requestPermission(activity, viewPager)
                    }
                }, {
                    loading.set(false)
                    dismissDialog.invoke()
                    requestPermission(activity, viewPager)
                })
            // Disposing on ON_DESTROY stops the callbacks from touching a destroyed activity, and
            // resetting loading keeps a later activity from being locked out by a flag that would
            // otherwise stay true.
            activity.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY && !disposable.isDisposed) {
                        disposable.dispose()
                        loading.set(false)
                    }
                }
            })
            SCareLog.d("OneHomeActivity", "DataInitializer disposable: " + disposable.isDisposed())
        }

        fun showBlockIfNeeded(activity: OneHomeActivity): Boolean {
            // Any positive code counts as a block and shows the dialog; zero or a negative code
            // lets GetHelp proceed, so a code of 3 returns true and 0 returns false.
            val errorCode: Int = GetHelpBlockUtils.getBlockCode()
            if (errorCode > 0) {
                GetHelpBlockUtils.showBlockDialog(errorCode, activity, false)
                return true
            }
            return false
        }

        fun requestPermission(activity: OneHomeActivity, viewPager: NonSwipeableViewPager?) {
            // The location rationale embeds the GetHelp title string into its format.
            val tips = activity.getString(R.string.SGH1_BMSG_NEED_ACCESS_TO_LOCATION_TO_BOOK_TECH_HELP, activity.getString(R.string.gh_title))
            // A true return switches the pager to pageIndex without animation and sets
            // permissionGranted; the success callback passed in applies the same two steps.
            if (PermissionHelper.requestPermissions(
                    activity, null, tips, 10086, null,
                    {
                        viewPager?.setCurrentItem(pageIndex, false)
                        permissionGranted = true
                    },
                    false, null, PermissionUtils.getRequiredPermission())
            ) {
                SCareLog.d("OneHomeActivity", "grant is successful")
                viewPager?.setCurrentItem(pageIndex, false)
                permissionGranted = true
            } else {
                SCareLog.d("OneHomeActivity", "grant is fail")
            }
        }

        override fun trackClick(callback: (Boolean) -> Unit) {
            val pageName = "盖乐世社区:APP:" + "售后"
            val map = HashMap<String, Any>().apply {
                put("app.screeninfo.name", pageName)
            }
            Analytics.trackState(pageName, map)
            // cs
            ClickStreamAnalytics.getInstance().clickEvent(
                map,
                ClickStreamAnalyticsValue.getEventId("app.smsng.homeAnalysis.tab.click")
            )
            UsabilityLogger.eventLog("SEP1", "EEP16", null)
            // Unlike the other tabs, the page log here uses SGH1.
            UsabilityLogger.pageLog("SGH1", null)
            callback(true)
        }
    }

    data object Star : HomeTab() {
        val pageIndex = 1
        override val title: Int = R.string.SEPL_MBODY_STARS_MORE
        override val tags = arrayOf("STAR_SPACE")

        var cachedFragment: Fragment? = StarFragment()
        override val fragment: Fragment
            get() = cachedFragment ?: StarFragment().also { cachedFragment = it }
        override val index: Int
            get() = pageIndex

        override fun clear() {
            cachedFragment = null
        }

        override fun trackClick(callback: (Boolean) -> Unit) {
            val pageName = "盖乐世社区:APP:" + "星空间"
            val map = HashMap<String, Any>().apply {
                put("app.screeninfo.name", pageName)
            }
            Analytics.trackState(pageName, map)
            // cs
            ClickStreamAnalytics.getInstance().clickEvent(
                map,
                ClickStreamAnalyticsValue.getEventId("app.smsng.homeAnalysis.tab.click")
            )
            callback(false)
        }

        override val isFixed: Boolean = true
    }

    data object Menu : HomeTab() {
        val pageIndex: Int = 2
        override val title: Int = R.string.SEPL_MBODY_MENU

        override val tags = arrayOf("MENU")

        var cachedFragment: Fragment? = MenuFragment()
        override val fragment: Fragment
            get() = cachedFragment ?: MenuFragment().also { cachedFragment = it }

        override val index: Int
            get() = pageIndex

        override fun clear() {
            cachedFragment = null
        }

        override fun trackClick(callback: (Boolean) -> Unit) {
            val pageName = "盖乐世社区:APP:" + "版块"
            val map = HashMap<String, Any>().apply {
                put("app.screeninfo.name", pageName)
            }
            Analytics.trackState(pageName, map)
            // cs
            ClickStreamAnalytics.getInstance().clickEvent(
                map,
                ClickStreamAnalyticsValue.getEventId("app.smsng.homeAnalysis.tab.click")
            )
            UsabilityLogger.eventLog("SEP1", "EEPC1", null)
            callback(false)
        }
    }

    data object Shop : HomeTab() {
        val pageIndex: Int = 3
        override val title: Int = R.string.SEPL_MBODY_SHOP

        override val tags = arrayOf("SHOP")

        /**
         * Built through createShopFragment, so it can reuse a ShopFragment the fragment manager
         * already holds; if fragmentManager is still null at that moment, a new fragment is
         * created.
         */
        var cachedFragment: Fragment? = createShopFragment()
        override val fragment: Fragment
            get() = cachedFragment ?: createShopFragment().also { cachedFragment = it }

        override val index: Int
            get() = pageIndex

        override fun clear() {
            cachedFragment = null
        }

        override fun trackClick(callback: (Boolean) -> Unit) {
            val pageName = "盖乐世社区:APP:" + "福利购"
            val map = HashMap<String, Any>().apply {
                put("app.screeninfo.name", pageName)
            }
            Analytics.trackState(pageName, map)
            // cs
            ClickStreamAnalytics.getInstance().clickEvent(
                map,
                ClickStreamAnalyticsValue.getEventId("app.smsng.homeAnalysis.tab.click")
            )
            callback(false)
        }

        /**
         * Returns the first ShopFragment in the manager's current fragment list, or a new instance
         * when the manager is unset, its list is empty or it holds none.
         */
        fun createShopFragment(): ShopFragment {
            // reuse a ShopFragment already held by the fragment manager, if any.
            var fragment: ShopFragment? = null
            val fragments = fragmentManager?.fragments
            if (fragments != null && fragments.size > 0) {
                for (f in fragments) {
                    if (f is ShopFragment) {
                        fragment = f
                        break
                    }
                }
            }
            if (fragment == null) {
                fragment = ShopFragment()
            }
            return fragment
        }
    }

    data object Mine : HomeTab() {
        val pageIndex: Int = 4
        override val title: Int = R.string.SEPL_MBODY_MYCOMMUNITY

        override val tags = arrayOf("MINE")

        var cachedFragment: Fragment? = MyCommunityFragment()
        override val fragment: Fragment
            get() = cachedFragment ?: MyCommunityFragment().also { cachedFragment = it }
        override val index: Int
            get() = pageIndex

        override fun clear() {
            cachedFragment = null
        }

        override fun trackClick(callback: (Boolean) -> Unit) {
            val pageName = "盖乐世社区:APP:" + "我的"
            val map = HashMap<String, Any>().apply {
                put("app.screeninfo.name", pageName)
            }
            Analytics.trackState(pageName, map)
            // cs
            ClickStreamAnalytics.getInstance().clickEvent(
                map,
                ClickStreamAnalyticsValue.getEventId("app.smsng.homeAnalysis.tab.click")
            )
            callback(false)
        }
    }

    companion object {
        /**
         * Read by createShopFragment; while it is null, that method always creates a new
         * ShopFragment.
         */
        var fragmentManager: FragmentManager? = null
        /**
         * Starts at Explore.index, which is 0; evaluating it initializes the Explore object and so
         * constructs its fragment.
         */
        var currentTabIndex: Int = Explore.index

        /**
         * Clears only the tabs of the current mode, because getTabs chooses the list and also
         * rewrites GetHelp.pageIndex as a side effect; it then drops the activity reference and
         * the launcher.
         */
        fun resetTabs() {
            getTabs().forEach {
                it.clear()
            }
            GetHelp.activityRef?.clear()
            GetHelp.launcher = null
        }

        fun getTabs(): List<HomeTab> {
            val enable: Boolean =
                ChildModelUtils.isChildModelEnabled()
            // The child-mode flag is saved to shared preferences on every call, before the list is
            // chosen.
            SharedPreferencesUtils.putBoolean(ContextProvider.appContext, "home_child_model_status", enable)
            // Child mode yields two tabs with GetHelp at 1; otherwise six tabs with GetHelp at 5,
            // matching each tab's index (Explore 0, Star 1, Menu 2, Shop 3, Mine 4).
            if (ChildModelUtils.isChildModelEnabled()) {
                GetHelp.pageIndex = 1
                return listOf(ChildHome, GetHelp)
            } else {
                GetHelp.pageIndex = 5
                return listOf(Explore, Star, Menu, Shop, Mine, GetHelp)
            }
        }

        /**
         * Reaches only the Explore fragment, and only if it is cached and implements
         * OnGalaxyShopCardItemUpdate; with the GALAXY_SHOPPING feature off it passes null instead
         * of item, and any exception is swallowed.
         */
        fun updateShopCard(item: ShopCardItem?) {
            Explore.cachedFragment?.let { tab ->
                try {
                    (tab as? OnGalaxyShopCardItemUpdate)?.updateShopCardItem(if (!GlobalDataManager.getInstance().isFeatureEnabled(Feature.GALAXY_SHOPPING)) {
                        null
                    } else {
                        item
                    })
                } catch (ignore: Exception) {
                }
            }
        }
    }

    /**
     * Child-mode home tab; it keeps the default index 0 and isFixed false, and its tap tracking
     * sends no analytics before calling back with false.
     */
    data object ChildHome : HomeTab() {
        override val title: Int = R.string.SEPL_MBODY_VOC_HOME

        override val tags = arrayOf("HOME")

        var cachedFragment: Fragment? = HomeChildModelFragment()
        override val fragment: Fragment
            get() = cachedFragment ?: HomeChildModelFragment().also { cachedFragment = it }

        override fun clear() {
            cachedFragment = null
        }

        override fun trackClick(callback: (Boolean) -> Unit) {
            callback(false)
        }
    }
}
