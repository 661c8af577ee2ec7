/*
 * Hosts the home screen. onCreate picks a tablet or phone home fragment from the desktop build
 * property or landscape orientation, and replaces a fragment of the wrong kind while keeping its
 * current and host pages. The fragment, seen as HomeNavigation, drives a HomeNavController that
 * handles the launch intent and every later intent. Search and action bar items all run through
 * onSearchSubmitted and openSearch. On desktop builds search opens inside the tablet fragment;
 * elsewhere it opens through ActionUri.
 */
package com.samsung.android.voc.home

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.samsung.android.voc.R
import com.samsung.android.voc.badge.AppUpdateChecker
import com.samsung.android.voc.common.account.SamsungAccount
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.constant.NotificationIds
import com.samsung.android.voc.common.data.config.ConfigurationDataManager
import com.samsung.android.voc.common.data.lithium.userinfo.LithiumUserInfoDataManager
import com.samsung.android.voc.common.ui.BaseActivityManager
import com.samsung.android.voc.common.search.SearchResultType
import com.samsung.android.voc.common.util.permission.NotificationPopupType
import com.samsung.android.voc.common.util.permission.onNotificationTipCardPopupShown
import com.samsung.android.voc.common.util.permission.showNotificationPermissionPopupItNeeded
import com.samsung.android.voc.community.util.CommunityActions
import com.samsung.android.voc.community.util.LocalBroadcastObservable
import com.samsung.android.voc.data.config.CommonData
import com.samsung.android.voc.report.api.FeedbackHistoryType
import com.samsung.android.voc.search.SearchFragment
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.BackNavigationHost
import unnamed.BadgeListViewModel
import unnamed.CommunityViewModel
import unnamed.ConfigRepository
import unnamed.FeatureFlags
import unnamed.HomeNavController
import unnamed.HomeNavigation
import unnamed.HomePhoneFragment
import unnamed.HomeTabletFragment
import unnamed.PostPresenter
import unnamed.PostUploader
import unnamed.SharedViewModel
import unnamed.SystemPropertiesHelper
import unnamed.ViewInsetsHelper
import unnamed.getSystemProperty
import unnamed.intPreference
import unnamed.isLandscape
import unnamed.pageOf

@AndroidEntryPoint
class HomeActivity: Hilt_HomeActivity(),
    BackNavigationHost {
    /**
     * Created on the first read of featureFlags in onCreate. LazyThreadSafetyMode.NONE skips
     * locking, so reads must stay on one thread.
     */
    private val featureFlagsLazy = lazy(LazyThreadSafetyMode.NONE) { FeatureFlags() }
    private val featureFlags by featureFlagsLazy
    private val homeViewModel: HomeViewModel by viewModels()
    private val sharedViewModel: SharedViewModel by viewModels()
    private val communityViewModel: CommunityViewModel by viewModels()
    /**
     * Holds the message dot broadcast subscription from onCreate. onDestroy disposes it.
     */
    private val disposables = CompositeDisposable()

    @Inject
    lateinit var appUpdateChecker: AppUpdateChecker

    @Inject
    lateinit var lithiumUserManager: LithiumUserInfoDataManager

    @Inject
    lateinit var samsungAuthManager: SamsungAccount

    @Inject
    lateinit var configManager: ConfigurationDataManager

    // Set by Hilt_HomeActivity's injection with the rest.
    @JvmField var badgeListViewModel: BadgeListViewModel? = null
    @JvmField var postUploader: PostUploader? = null
    @JvmField var configRepository: ConfigRepository? = null
    @JvmField var postPresenter: PostPresenter? = null
    @JvmField var homeDependency: Any? = null
    @JvmField var accountViewModel: PostUploader? = null

    /**
     * Set in onCreate. openSearch, onOptionsItemSelected and onSearchSubmitted throw if they are
     * called before that.
     */
    private lateinit var navigation: HomeNavigation
    private lateinit var navController: HomeNavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_no_toolbar_container)

        val homeFragmentTag = "home_fragment"
        var homeFragment = supportFragmentManager.findFragmentByTag(homeFragmentTag)

        AtomicBoolean(false)
        val isTabletLayout = if (SystemPropertiesHelper.propertyContains("ro.build.characteristics", "", "desktop")) {
            true
        } else {
            resources.configuration.isLandscape
        }

        val isTabletFragment = homeFragment is HomeTabletFragment
        val isPhoneFragment = homeFragment is HomePhoneFragment

        // The fragment is kept only when its type matches the layout. Example: a phone rotated to
        // landscape has a HomePhoneFragment while isTabletLayout is true, so a HomeTabletFragment
        // replaces it. With no fragment at all, both checks are false and one is always created.
        if (!(isTabletLayout && isTabletFragment || !isTabletLayout && isPhoneFragment)) {
            val currentPage =
                if (intent.pageOf() == R.id.page_get_help || intent.getStringExtra("shortCut") == "DIAGNOSIS_GATE") {
                    R.id.page_get_help
                } else {
                    R.id.page_discover
                }
            // Pages come from the old fragment when it is a HomeNavigation; otherwise the default
            // page from the intent is used. This keeps the open tab when the layout switches.
            val savedHomePage = (homeFragment as? HomeNavigation)?.currentPage() ?: currentPage
            val savedHostPage = (homeFragment as? HomeNavigation)?.hostPage() ?: currentPage

            AtomicBoolean(false)
            homeFragment = if (getSystemProperty("ro.build.characteristics", "").contains("desktop")
                || resources.configuration.isLandscape) {
                HomeTabletFragment()
            } else {
                HomePhoneFragment()
            }

            homeFragment.arguments = bundleOf(
                Pair("args_curr_page", savedHomePage),
                Pair("args_host_page", savedHostPage)
            )

            supportFragmentManager.beginTransaction().apply {
                replace(R.id.container, homeFragment, homeFragmentTag)
            }.commit()
        }

        // Whether the fragment was kept or created above, it must implement HomeNavigation, or
        // this cast throws.
        navigation = homeFragment as HomeNavigation
        navController = HomeNavController(this, navigation, configManager, samsungAuthManager)

        // A null state means a fresh launch, not a re-creation after rotation. The visit count and
        // the HAS_DEEP_LINK flag are therefore set only once per launch.
        if (savedInstanceState == null) {
            // Kick off the update check once per launch
            appUpdateChecker.checkHasUpdateAsync()
            likeVisitCount++

            val hasDeepLink = intent.pageOf() != 0 || intent.getStringExtra("shortCut").orEmpty()
                .isNotEmpty()
            intent.putExtra("HAS_DEEP_LINK", hasDeepLink)
        }

        homeViewModel.refresh()

        // Copied to a local so the coroutine handles the onCreate intent, even if onNewIntent
        // calls setIntent first.
        val intent = intent
        lifecycleScope.launch {
            navController.handleIntent(intent)
        }

        lifecycleScope.launch {
            communityViewModel.refresh()
        }

        // Show the tip card popup again once a week has passed since its last action
        if (CommonData.getInstance().context.getSharedPreferences("COMMON_SERVICE_USER_DATA_FILE", 0)
                .getInt("NotificationPermissionTipCardStatus", 0) == 3
            && (System.currentTimeMillis() - CommonData.getInstance().context
                .getSharedPreferences("COMMON_SERVICE_USER_DATA_FILE", 0).getLong(
                "NotificationPermissionTipCardActionLastTime",
                0L
            )) >= 7 * 24 * 60 * 60 * 1000L
        ) {
            // Runs only when the stored status is 3 and at least 604,800,000 ms have passed. If no
            // timestamp was saved, it defaults to 0, so the time check passes.
            showNotificationPermissionPopupItNeeded(
                this,
                null,
                null,
                NotificationPopupType.NOTIFICATION_TIP_CARD_POPUP
            )
            onNotificationTipCardPopupShown()
        }

        homeViewModel.stateLive.observe(this, {
        })

        // With community disabled, the user info fetch and the message dot subscription below are
        // both skipped.
        if (!featureFlags.isCommunityEnabled) return

        fetchUserInfoIfSignedIn()

        // Observe message dot status changes
        disposables.add(LocalBroadcastObservable(
            applicationContext, arrayOf(
            CommunityActions.ACTION_MESSAGE_DOT_READ,
            CommunityActions.ACTION_MESSAGE_DOT_UPDATED)
        ).subscribe {
        })
    }

    /**
     * Dispose before super so the subscription stops before the activity is torn down.
     */
    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this newer intent rather than the launch
        // one.
        setIntent(intent)

        // The intent is handled in lifecycleScope, so it runs after onNewIntent returns and is
        // cancelled if the activity is destroyed.
        lifecycleScope.launch {
            navController.handleIntent(intent)
        }
    }

    fun openSearch(queryBundle: Bundle?) {
        val navigation = navigation
        val tabletFragment = navigation as? HomeTabletFragment
        AtomicBoolean(false)
        // In-place search needs both the desktop property and a tablet fragment. A landscape
        // tablet without the desktop property still falls through to ActionUri.SEARCH.
        if (SystemPropertiesHelper.propertyContains("ro.build.characteristics", "", "desktop") && tabletFragment != null) {

            when (tabletFragment.currentPage()) {
                // Already on search: only the search view gets focus, and queryBundle is ignored.
                R.id.page_search -> {
                    (tabletFragment.homeFragmentController.findFragment(R.id.page_search) as? SearchFragment)
                        ?.mSearchView?.requestFocus()
                }
                else -> {
                    val currentNavPage = tabletFragment.currentPage()
                    // The page shown before search is saved into the fragment arguments before
                    // navigating, so it can be read when search closes.
                    tabletFragment.arguments?.putInt("args_page_before_search", currentNavPage)
                    tabletFragment.homeFragmentController.navigateTo(R.id.page_search, bundle = queryBundle)

                    tabletFragment.selectPage(R.id.page_search)
                }
            }
            return
        }

        ActionUri.SEARCH.perform(this, queryBundle)
    }

    override fun onStart() {
        super.onStart()
        val container = findViewById<View>(R.id.container)
        // Insets are applied again on every start, not just on creation.
        ViewInsetsHelper.apply(this, container)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            val navigation = navigation
            // Up closes the inbox or search page. On any other page, Up is still consumed (returns
            // true) and does nothing.
            if (navigation.currentPage() == R.id.page_inbox) {
                navigation.navigateBack()
                navigation.onInboxClosed()
            } else if (navigation.currentPage() == R.id.page_search) {
                navigation.navigateBack()
            }
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The home pages pass their action bar items here. Up and search stay with this screen (search
     * keeps the page's category); the others open their screens. False for an item it does not
     * know.
     */
    fun onHotfixOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            android.R.id.home -> return onOptionsItemSelected(menuItem)
            // A null query means the search bundle holds only the category of the current page.
            R.id.search -> onSearchSubmitted(null)
            R.id.inbox -> ActionUri.INBOX_NOTICE.perform(this)
            R.id.avatar -> ActionUri.MY_PAGE.perform(this)
            R.id.settings -> ActionUri.CONFIG_ACTIVITY.perform(this)
            R.id.invite_to_samsung_members -> ActionUri.GENERAL.perform(this, "voc://activity/sharing", null)
            R.id.internal_voc -> ActionUri.HISTORY.perform(
                this, bundleOf("historyType" to FeedbackHistoryType.INHOUSE_HISTORY.ordinal))
            R.id.retail_voc -> ActionUri.HISTORY.perform(
                this, bundleOf("historyType" to FeedbackHistoryType.RETAIL_HISTORY.ordinal))
            else -> return false
        }
        return true
    }

    override fun getBaseActivityManager(): BaseActivityManager = BaseActivityManager(this)

    private fun fetchUserInfoIfSignedIn() {
        // No-op if the user hasn't signed in yet
        if (null == lithiumUserManager.getData()) {
            return
        }
        // Runs in lifecycleScope, so the refresh is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            sharedViewModel.refreshUserInfo()
        }
    }

    override fun onSearchSubmitted(query: String?) {
        val queryBundle = Bundle()
        if (null != query) {
            queryBundle.putString("query", query)
        }
        val navigation = navigation
        val pageId = navigation.currentPage()
        // Example: submitting "battery" on page_get_help gives query "battery" with the FAQ
        // category. On page_discover the category is ALL.
        queryBundle.putString("searchCategory", when (pageId) {
            R.id.page_community -> SearchResultType.COMMUNITY.type
            R.id.page_get_help -> SearchResultType.FAQ.type
            else -> SearchResultType.ALL.type
        })
        openSearch(queryBundle)
    }

    override val supportsBackNavigation = true

    /**
     * Read and written through intPreference under key_like_visit_count. The ++ in onCreate is a
     * read followed by a write.
     */
    var likeVisitCount: Int by intPreference(
        NotificationIds.LikeNotification, "key_like_visit_count")
}
