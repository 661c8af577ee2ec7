package com.samsung.android.voc.app.home.integration

import android.app.AlertDialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import android.content.Intent
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.samsung.android.voc.R
import com.samsung.android.voc.app.deeplink.DeepLinkDispatcher
import com.samsung.android.voc.app.home.model.OneHomeViewModel
import com.samsung.android.voc.club.bean.home.HeaderBean
import com.samsung.android.voc.club.ui.main.home.HomeFrament
import com.samsung.android.voc.common.deeplink.DeepLinkConnections
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.ChildModelUtils
import com.samsung.android.voc.common.util.SharedPreferencesUtils
import com.samsung.android.voc.common.widget.NonSwipeableViewPager
import com.samsung.android.voc.gethelp.common.api.ApiManager
import java.lang.ref.WeakReference

/**
 * The main screen: one page per HomeTab (HomeTab.getTabs() gives the tabs of the current mode in
 * page order) and a tab bar under them. Pages change only from the tab bar or a link; the pager
 * does not swipe. Opened by voc://view/main, oneMain and normalMain (the route table), with an
 * optional "tab" extra naming a tab by one of its tags. The extras that DeepLinkDispatcher reads (a
 * launcher shortcut's "shortCut", a "url", an in-app push's log key) are handed to it as it opens.
 */
class OneHomeActivity : AppCompatActivity(), DeepLinkConnections, HomeFrament.ClubHomeFragmentListener {

    /** Analytics of the toolbar and tab bar clicks, for the menu providers. */
    val analyticsInfo: HomeAnalyticsInfo = HomeAnalyticsInfoImpl()

    private var viewPager: NonSwipeableViewPager? = null
    private var tabLayout: TabLayout? = null
    private var tabs: List<HomeTab> = emptyList()
    private var progressDialog: AlertDialog? = null
    private var screenReady = false
    private var transitionRunning = false
    private var launcher: ActivityResultLauncher<Intent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_one_home)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        HomeTab.fragmentManager = supportFragmentManager
        // the child mode's pages open this screen saying whether the mode is now on or off; the
        // pages of the mode left (a main screen below may still hold them) give way to new ones
        if (intent.hasExtra("child_model_status_bundle")) {
            HomeTab.resetTabs()
            SharedPreferencesUtils.putBoolean(this, "child_model", intent.getBooleanExtra("child_model_status_bundle", false))
        }
        tabs = HomeTab.getTabs()
        HomeTab.GetHelp.activityRef = WeakReference(this)
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            SCareLog.d(TAG, "get help initializing result " + it.resultCode)
        }
        HomeTab.GetHelp.launcher = launcher

        addMenuProvider(
            if (ChildModelUtils.isChildModelEnabled()) {
                ChildModeMenuProvider(HomeChildModeMenuProviderImpl(), this)
            } else {
                HomeMenuProviderMenu(HomeMenuProviderImpl(), this)
            }
        )
        lifecycle.addObserver(VersionUpdateChecker(this))

        setupPages()
        openTab(intent)
        if (savedInstanceState == null) DeepLinkDispatcher.getInstance().dispatchDeepLink(this, intent)
        requestHome()
    }

    /**
     * The home answer (one NEWHOME request) that the pages read from this screen's OneHomeViewModel:
     * the GetHelp cards its support part, the Explore page its shop card.
     */
    private fun requestHome() {
        val homeViewModel = ViewModelProvider(this, OneHomeViewModel.Factory()).get(OneHomeViewModel::class.java)
        homeViewModel.shopModelData().observe(this) { HomeTab.updateShopCard(it) }
        homeViewModel.request(ApiManager.getInstance())
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        openTab(intent)
        DeepLinkDispatcher.getInstance().dispatchDeepLink(this, intent)
    }

    override fun onResume() {
        super.onResume()
        transitionRunning = false
        analyticsInfo.trackPage(this)
    }

    override fun onPause() {
        super.onPause()
        transitionRunning = true
    }

    override fun onDestroy() {
        progressDialog?.dismiss()
        progressDialog = null
        HomeTab.resetTabs()
        HomeTab.fragmentManager = null
        super.onDestroy()
    }

    /** GetHelp's phone-state request (10086): once allowed, GetHelp opens as when it was allowed already. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 10086 && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            viewPager?.setCurrentItem(HomeTab.GetHelp.pageIndex, false)
            HomeTab.GetHelp.permissionGranted = true
        }
    }

    /** The Explore page hands its banners to its host; this screen shows them on the page alone. */
    override fun showMessage(headerBeans: List<HeaderBean>?) {}

    /** True once the pages and the tab bar are set up. */
    fun isScreenReady(): Boolean = screenReady && !isFinishing

    /** True while this screen is leaving or coming back (between onPause and onResume). */
    override fun isActivityTransitionRunning(): Boolean = transitionRunning

    /** The title of the tab on show, as the analytics name the page. */
    fun activePageName(): String {
        val tab = tabs.getOrNull(viewPager?.currentItem ?: 0) ?: return ""
        return if (tab.title != 0) getString(tab.title) else tab.tags.firstOrNull() ?: ""
    }

    private fun setupPages() {
        val pager = findViewById<NonSwipeableViewPager>(R.id.one_home_pager)
        val bar = findViewById<TabLayout>(R.id.one_home_tabs)
        viewPager = pager
        tabLayout = bar

        pager.offscreenPageLimit = tabs.size
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = tabs.size
            override fun getItem(position: Int): Fragment = tabs[position].fragment
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                HomeTab.currentTabIndex = position
                tabs.forEachIndexed { index, tab -> tab.setSelected(index == position) }
                if (bar.selectedTabPosition != position) {
                    bar.getTabAt(position)?.select()
                }
            }
        })

        tabs.forEach { tab ->
            val text = if (tab.title != 0) getString(tab.title) else tab.tags.firstOrNull() ?: ""
            bar.addTab(bar.newTab().setText(text).setTag(tab), false)
        }
        bar.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectTab(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        bar.getTabAt(pager.currentItem)?.select()
        screenReady = true
    }

    /**
     * A tab click: the tab logs it, then its page shows. GetHelp answers true and opens through
     * its own checks (block, data, permission), which switch the page when they pass.
     */
    private fun selectTab(position: Int) {
        val tab = tabs.getOrNull(position) ?: return
        analyticsInfo.trackBottomBarClick(activePageName())
        tab.trackClick { isGetHelp ->
            if (isGetHelp && tab is HomeTab.GetHelp) {
                HomeTab.GetHelp.openGetHelp(this, viewPager, ::showProgress, ::dismissProgress)
                // Until GetHelp opens, the bar shows the page still on screen.
                viewPager?.let { pager ->
                    if (pager.currentItem != position) tabLayout?.getTabAt(pager.currentItem)?.select()
                }
            } else {
                viewPager?.setCurrentItem(position, false)
            }
        }
    }

    /** Shows the tab that the "tab" extra names by one of its tags; other values keep the page. */
    private fun openTab(intent: Intent?) {
        val name = intent?.getStringExtra(EXTRA_TAB) ?: intent?.data?.getQueryParameter(EXTRA_TAB) ?: return
        val position = tabs.indexOfFirst { tab -> tab.tags.any { it.equals(name, ignoreCase = true) } }
        if (position < 0) {
            SCareLog.d(TAG, "no tab for $name")
            return
        }
        tabLayout?.getTabAt(position)?.select() ?: selectTab(position)
    }

    private fun showProgress() {
        if (isFinishing) return
        if (progressDialog == null) {
            progressDialog = AlertDialog.Builder(this)
                .setView(ProgressBar(this))
                .setCancelable(false)
                .create()
        }
        progressDialog?.show()
    }

    private fun dismissProgress() {
        progressDialog?.dismiss()
    }

    companion object {
        private const val TAG = "OneHomeActivity"
        const val EXTRA_TAB = "tab"

        /**
         * True when a main screen is alive with its GetHelp page on show. Read by reflection from
         * the club's dialog checks, so it stays a static method of this class.
         */
        @JvmStatic
        fun isGetHelpTabSelected(): Boolean {
            val activity = HomeTab.GetHelp.activityRef?.get() ?: return false
            return !activity.isFinishing && HomeTab.currentTabIndex == HomeTab.GetHelp.index
        }
    }
}
