/*
 * Builds the home discover screen by inflating a data-bound layout and filling it from an
 * activity-scoped HomeViewModel. onViewCreated wires the parts in order: action bar, LiveData
 * observers, go-to-top button, shop card impression tracking, a scroll listener that feeds both of
 * those, and a local broadcast subscription. Each home data emission pushes the model into the
 * binding and rebuilds the gate menu, news and tips, catalog and notice cards. Comment, like and
 * read broadcasts update the matching community post inside the current home data. onDestroyView
 * saves scroll and impression state, clears the subscriptions and releases the banner helper.
 */
package com.samsung.android.voc.home

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.test.espresso.idling.net.UriIdlingResource
import com.samsung.android.voc.R
import com.samsung.android.voc.common.di.extension.communityBanUserHelper
import com.samsung.android.voc.common.di.extension.configDataManager
import com.samsung.android.voc.common.di.extension.eventLog
import com.samsung.android.voc.common.ui.BaseFragment
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.util.Util
import com.samsung.android.voc.common.util.ui.GoToTopManager
import com.samsung.android.voc.common.util.ui.HomeGoToTopUtil
import com.samsung.android.voc.community.util.CommunityActions
import com.samsung.android.voc.community.util.LocalBroadcastHelper
import com.samsung.android.voc.data.config.UserType
import com.samsung.android.voc.data.data.ConfigMode
import com.samsung.android.voc.data.device.DeviceInfo
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.databinding.FragmentDiscoverBinding
import com.samsung.android.voc.home.banner.HomeBannerHelper
import com.samsung.android.voc.home.constant.ArticleHelperParentType
import com.samsung.android.voc.home.model.CatalogModel
import com.samsung.android.voc.home.model.CommunityPostModel
import com.samsung.android.voc.home.model.HomeModel
import com.samsung.android.voc.home.model.HomeOrder
import com.samsung.android.voc.home.model.NoticeModel
import com.samsung.android.voc.home.model.OsBetaCardModel
import com.samsung.android.voc.home.model.createHomeOrder
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch

/**
 * Implementing GoToTopManager lets a host call goToTop to scroll this screen back to its start.
 */
class HomeDiscoverFragment : BaseFragment(), GoToTopManager {
    companion object {
        fun newInstance(): HomeDiscoverFragment {
            return HomeDiscoverFragment()
        }
    }

    private lateinit var binding: FragmentDiscoverBinding
    private var homeBannerHelper: HomeBannerHelper? = null
    private lateinit var articleHelper: ArticleLayoutHelper
    private lateinit var homeGoToTopUtil: HomeGoToTopUtil
    lateinit var shopCardImpression: HomeCardImpression
    private lateinit var scrollPositionHelper : DiscoverScrollPosition
    private val broadcastDisposable = CompositeDisposable()
    /**
     * Read when the view model is first created and when the banner helper is built, so it has to
     * be assigned before onCreateView for either to receive it.
     */
    var idlingResource: UriIdlingResource? = null
    /**
     * Features are read from the config once per fragment instance; the unsynchronized lazy
     * assumes main-thread access only.
     */
    private val homeFeatures : HomeFeatures by lazy(LazyThreadSafetyMode.NONE) { HomeFeatures(configDataManager.getFeatures()) }

    /**
     * Scoped to the activity, so the same instance is shared across view recreations; the factory
     * only runs when the activity has no HomeViewModel yet, so a later idlingResource value is not
     * picked up.
     */
    private val homeViewModel : HomeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity(), object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return HomeViewModel(idlingResource = idlingResource) as T
            }
        }).get(HomeViewModel::class.java)
    }
    /**
     * Resolved at construction time, not per view.
     */
    private val banUserHelper = communityBanUserHelper
    private val logger by lazy(LazyThreadSafetyMode.NONE) { Logger().apply { tag = "HomeDiscoverFragment" } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_discover,
                container, false)
        // Ties LiveData expressions in the layout to the view lifecycle, so they stop updating
        // once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        Utility.setListWidth(binding.homeContainer)
        // The !! throws if the fragment is not attached; a new helper is made for every view and
        // released in onDestroyView.
        homeBannerHelper = HomeBannerHelper(activity!!.application, viewLifecycleOwner, activity!!, binding.bannerLayout, idlingResource = idlingResource)
        articleHelper = ArticleLayoutHelper(context)
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initActionBar()
        initHomeLiveData()
        initGoToTop()
        initShopCardImpression()
        initScrollContainer()
        initBroadcastReceiver()
    }

    /**
     * Suspends until the fragment is resumed, so a request made while paused runs on the next
     * resume.
     */
    override fun goToTop() {
        lifecycleScope.launchWhenResumed {
            homeGoToTopUtil.goToTopNow(true, false)
        }
    }

    private fun initDiscoverGateMenu(order: HomeOrder, model: HomeModel) {
        DiscoverGateMenuHelper(binding.gateButtonLayout, order, model)
                .build(homeFeatures)
    }

    private fun initHomeLiveData() {
        // Runs on every emission, rebuilding all cards; when the config data is null an empty
        // feature list is used for the order.
        homeViewModel.homeData.observe(viewLifecycleOwner, Observer {
            val config = configDataManager.getData()
            binding.features = homeFeatures
            binding.homeModel = it
            val homeOrder = createHomeOrder(binding.homeContainer, config?.features ?: emptyList())
            initDiscoverGateMenu(homeOrder, it)
            binding.homeOrder = homeOrder

            // A fresh beta card model is bound on every emission.
            binding.betaCardModel = OsBetaCardModel(requireActivity())
            if (homeFeatures.isNewsAndTipsSupported)
                initNewsAndTips(it)
            if (homeFeatures.isCatalogSupported)
                initCatalog()
            // Called unconditionally, but the notice card is only built when the model carries a
            // latest notice.
            initNoticeCard(it.latestNoticeModel)
        })
        homeViewModel.supportData.observe(viewLifecycleOwner, Observer {
            binding.supportModel = it
        })
    }

    /**
     * The parameter is the whole HomeModel; the inner let shadows it with the article-for-you
     * model, and the helper can receive a null article when newsAndTipsModel is absent.
     */
    private fun initNewsAndTips(it: HomeModel) {
        it.articleForYouModel?.let {
            binding.newsAndTipsCard.newsAndTipsForYouItem.model = it
        }
        articleHelper
                .setParentType(ArticleHelperParentType.HOME_EXPLORE)
                .setModel(it.newsAndTipsModel?.article)
                .setParentView(binding.newsAndTipsCard.content)
                .draw()
    }

    private fun initCatalog() {
        binding.catalogCard.model = CatalogModel()
    }

    private fun initNoticeCard(notice: NoticeModel?) {
        // The card is built only for its side effects on the given views; the instance is not
        // kept.
        notice?.let {
            HomeNoticeCard(
                    it, rootView = binding.noticeCard.root, closeButton = binding.noticeCard.closeButton
            )
        }
    }

    private fun initGoToTop() {
        // "SEP1" is the same screen id passed to eventLog in onOptionsItemSelected.
        homeGoToTopUtil = HomeGoToTopUtil(binding.goToTop, null, binding.scrollView, false, "SEP1")
        // Registered on the view lifecycle, so it follows the view and not the fragment.
        viewLifecycleOwner.lifecycle.addObserver(homeGoToTopUtil)
    }

    private fun initShopCardImpression() {
        shopCardImpression = HomeCardImpression(binding.shopCard.root, binding.scrollView, eventId = "EEP48")
    }

    private fun initScrollContainer() {
        // The callback uses both lateinit helpers, so this must run after initGoToTop and
        // initShopCardImpression or a scroll would throw an uninitialized property error.
        scrollPositionHelper = DiscoverScrollPosition(scrollView = binding.scrollView) { it ->
            homeGoToTopUtil.onScrollChange(it)
            shopCardImpression.onScrolled()
        }
    }

    private fun initBroadcastReceiver() {
        // One subscription covers three actions; it is added to broadcastDisposable so
        // onDestroyView can drop it.
        broadcastDisposable.add(LocalBroadcastHelper.register(activity!!, CommunityActions.ACTION_COMMENT_CHANGED, CommunityActions.ACTION_LIKE_CHANGED, CommunityActions.ACTION_READ_CHANGED)
                .subscribe(Consumer {
                    val model = homeViewModel.homeData.value
                    // Broadcasts are ignored until home data with a community model has arrived.
                    if (it?.action != null && model != null && model.khorosModel != null) {
                        // The post id travels as an int and is looked up as a string, e.g. 123
                        // becomes "123"; a missing extra becomes "-1".
                        val post = model.khorosModel?.communityCardModel?.findPost(it.getIntExtra("postId", -1).toString())
                        changePost(it, post)
                    }
                }))
    }

    /**
     * A null post, an unknown action or a missing count extra leaves the post unchanged, so the -1
     * defaults are never passed on.
     */
    private fun changePost(it: Intent, post: CommunityPostModel?) {
        if (post != null) {
            when (it.action) {
                CommunityActions.ACTION_COMMENT_CHANGED.actionName -> {
                    if (it.hasExtra("commentCount")) {
                        post.postCommentCount(it.getIntExtra("commentCount", -1))
                    }
                }
                CommunityActions.ACTION_LIKE_CHANGED.actionName -> {
                    if (it.hasExtra("likeCount")) {
                        post.postLikeCount(it.getIntExtra("likeCount", -1))
                    }
                }
                CommunityActions.ACTION_READ_CHANGED.actionName -> {
                    if (it.hasExtra("readCount")) {
                        post.postViewCount(it.getIntExtra("readCount", -1))
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "onResume")
        }
        // Checked on every resume, so a reserved ban popup appears whenever the screen returns to
        // the foreground.
        context?.let { banUserHelper.showBanPopupIfReserved(it) }
    }

    override fun onPause() {
        super.onPause()
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "onPause")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Saved while the scroll view still exists so the position can be restored when the view
        // is recreated.
        scrollPositionHelper.saveScrollY()
        // clear (not dispose) so the receivers can be registered again when the view is recreated
        broadcastDisposable.clear()
        // Saves impression state before the shop card view goes away.
        shopCardImpression.saveState()
        homeBannerHelper?.release()
        // Nulled so nothing holds the released helper until the next onCreateView makes a new one.
        homeBannerHelper = null
    }

    private fun initActionBar() {
        val appCompatActivity = activity as? AppCompatActivity
        appCompatActivity?.setSupportActionBar(binding.toolbar)

        // remove toolbar's default inset
        binding.toolbar.setContentInsetsAbsolute(0, 0)
        appCompatActivity?.setSupportActionBar(binding.toolbar)

        val actionBar = appCompatActivity?.supportActionBar
        // Leaves the bar untouched when the activity is not an AppCompatActivity or has no support
        // action bar.
        if (actionBar == null) {
            return
        }
        initActionBarSetting(actionBar)
        initActionBarLogo(actionBar)
        initActionBarDebugPrefix()
    }

    /**
     * Hides the title and up arrow and enables the custom view that initActionBarLogo sets.
     */
    private fun initActionBarSetting(actionBar: ActionBar) {
        actionBar.setDisplayShowTitleEnabled(false)
        actionBar.setDisplayHomeAsUpEnabled(false)
        actionBar.setDisplayShowCustomEnabled(true)
    }

    private fun initActionBarLogo(actionBar: ActionBar) {
        // Inflated without a parent; the action bar lays out the custom view itself.
        val v = layoutInflater.inflate(R.layout.main_sm_ic_layout, null)
        actionBar.customView = v
    }

    private fun initActionBarDebugPrefix() {
        val view = binding.root.findViewById<TextView>(R.id.debug_prefix)
        view?.run {
            // The first matching case wins, so preview role takes precedence over customizing
            // mode, which takes precedence over test mode; if none match, the prefix visibility is
            // left as the layout sets it.
            when {
                configDataManager.hasUserType(UserType.ROLE_PREVIEW) -> {
                    visibility = View.VISIBLE
                    text = "(P)"
                }
                ConfigMode.isCustomizingMode() || DeviceInfo.isConfigJsonLoaded() -> {
                    visibility = View.VISIBLE
                    text = "(C)"
                }
                DeviceInfo.isTestMode() -> {
                    visibility = View.VISIBLE
                    text = "(T)"
                }
            }

            if (ConfigMode.hasConfigPermission()) {
                isClickable = true
                // five taps on the prefix toggle the config mode
                activity?.lifecycleScope?.launch {
                    Util.handleMultipleTap(view, 5) {
                        activity?.apply { ConfigMode.toggleConfigMode(this) }
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every selection is logged, including unknown items, which log an empty event id.
        eventLog("SEP1", getMenuEventId(item))
        // Returns false, meaning not handled, when the fragment is detached.
        return activity?.onHotfixOptionsItemSelected(item) ?: false
    }

    private fun getMenuEventId(item: MenuItem) : String {
        // Maps menu item ids to event ids, e.g. the search item logs "EEP1"; any other id yields
        // an empty string.
        return when (item.itemId) {
            R.id.inbox -> "EEP2"
            R.id.search -> "EEP1"
            R.id.internal_voc -> "EBS302"
            R.id.retail_voc -> "EBS303"
            R.id.invite_to_samsung_members -> "EBS301"
            R.id.settings -> "EBS304"
            else -> return ""
        }
    }


}
