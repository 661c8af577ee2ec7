/*
 * Hosts the home explore screen: a data-bound layout with a banner, bubble buttons, a go-to-top
 * button and a collapsing app bar, fed by an activity-scoped HomeViewModel. onCreateView builds
 * the binding and helpers. onViewCreated then, only while an activity is attached, sets up
 * LiveData observers, the bubble, scroll handling, a community broadcast subscription and the
 * restored app bar state. Comment, like and read broadcasts pass new counts to matching posts in
 * the current home data. View-bound helpers and subscriptions are released in onDestroyView, and
 * the disposable container is disposed for good in onDestroy.
 */
package com.samsung.android.voc.home

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.test.espresso.idling.net.UriIdlingResource
import com.google.android.material.appbar.AppBarLayout
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.di.extension.configDataManager
import com.samsung.android.voc.common.ui.BaseFragment
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.util.ui.GoToTopManager
import com.samsung.android.voc.common.util.ui.HomeGoToTopUtil
import com.samsung.android.voc.community.util.CommunityActions
import com.samsung.android.voc.community.util.LocalBroadcastHelper
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.databinding.FragmentExploreBinding
import com.samsung.android.voc.home.banner.HomeBannerHelper
import com.samsung.android.voc.home.constant.ArticleHelperParentType
import com.samsung.android.voc.home.model.CommunityPostModel
import com.samsung.android.voc.home.model.HomeModel
import com.samsung.android.voc.home.model.OsBetaCardModel
import com.samsung.android.voc.home.model.createHomeOrder
import com.samsung.android.voc.libnetwork.v2.network.userblock.CommunityBanUserHelper
import io.reactivex.disposables.CompositeDisposable
import kotlin.LazyThreadSafetyMode

class HomeExploreFragment : BaseFragment(), GoToTopManager {
    private lateinit var homeGoToTopUtil: HomeGoToTopUtil
    /**
     * Non-null from onCreateView until onDestroyView; the app bar offset listener dereferences it
     * with !!, so it relies on that window.
     */
    var homeBannerHelper: HomeBannerHelper? = null
        private set
    private lateinit var binding: FragmentExploreBinding
    private var communityBanUserHelper: CommunityBanUserHelper? = null
    private lateinit var articleHelper: ArticleLayoutHelper
    /**
     * Cleared in onDestroyView and disposed in onDestroy.
     */
    private val broadcastDisposable = CompositeDisposable()
    /**
     * Read only when the banner helper is built in onCreateView, so it takes effect only if
     * assigned before the view is created.
     */
    var idlingResource: UriIdlingResource? = null

    /**
     * Scoped to the activity, so this fragment shares one HomeViewModel instance with anything
     * else using the same activity as owner; NONE means no locking on first access.
     */
    private val homeViewModel: HomeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
    }

    private val homeFeatures by lazy(LazyThreadSafetyMode.NONE) {
        HomeFeatures(configDataManager.features)
    }

    /**
     * Defaults to true, tracks the app bar position through the offset listener, and is saved and
     * restored across recreation under "is_explore_expanded".
     */
    private var isExploreExpanded: Boolean = true

    private val logger: Logger by lazy(LazyThreadSafetyMode.NONE) {
        Logger("HomeExploreFragment")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_explore, container, false)
        // Binding LiveData to the view lifecycle stops updates once the view is destroyed, even
        // though the fragment itself may live on.
        binding.lifecycleOwner = viewLifecycleOwner

        Utility.setListWidth(binding.scrollView)
        Utility.setListWidth(binding.exploreLayout)

        HomeBannerHelper(
                activity!!.application,
                viewLifecycleOwner,
                activity!!,
                binding.bannerLayout,
                idlingResource = idlingResource
        ).also {
            // Registered on the fragment lifecycle rather than the view lifecycle, so
            // onDestroyView must remove it; otherwise each recreated view would add another helper
            // while the old one stayed registered.
            lifecycle.addObserver(it)
            homeBannerHelper = it
        }
        communityBanUserHelper = CommunityBanUserHelper.getInstance(context!!)
        articleHelper = ArticleLayoutHelper(context)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All setup is skipped when no activity is attached; the saved flag is restored before
        // initAppbarLayout so setExpanded uses the restored value.
        activity?.run {
            initHomeLiveData()
            initHomeBubble()
            initGoToTop()
            initBroadcastReceiver()
            if (savedInstanceState != null) {
                isExploreExpanded = savedInstanceState.getBoolean("is_explore_expanded", false)
            }
            initAppbarLayout()
        }
    }

    private fun initAppbarLayout() {
        binding.appbarLayout.setPaddingRelative(0, 0, 0, 0)
        binding.appbarLayout.addOnOffsetChangedListener(
                object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // y is zero or negative as the bar scrolls up; e.g. totalScrollRange 400 and y
                // -300 give offset -0.75, so the banner receives 0.75 and the bar counts as
                // collapsed.
                val offset: Float = (appBarLayout.y / appBarLayout.totalScrollRange).also {
                    homeBannerHelper!!.setScrollOffset(-it)
                }
                // Treated as expanded while less than half of the app bar is scrolled away
                isExploreExpanded = -offset < 0.5f
            }
        })
        // Landscape always collapses the bar with the default animation; portrait applies the
        // tracked state without animation.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.appbarLayout.setExpanded(false);
        } else {
            binding.appbarLayout.setExpanded(isExploreExpanded, false)
        }
    }

    override fun goToTop() {
        // Deferred until the fragment is resumed, so a request made while paused runs on the next
        // resume.
        lifecycleScope.launchWhenResumed {
            homeGoToTopUtil.goToTopNow(true, false)
        }
    }

    private fun initHomeBubble() {
        HomeBubbleHelper(requireActivity(), binding.gateButtonLayout, binding.gateButtonScrollLayout).build(homeFeatures)
    }

    private fun initHomeLiveData() {
        // Each emission rebinds every model, rebuilds the home order from the config features (an
        // empty list when config data is null), creates a new beta card model, and redraws the
        // optional sections.
        homeViewModel.homeData.observe(viewLifecycleOwner, Observer { homeModel ->
            val configData = configDataManager.data
            binding.features = homeFeatures
            binding.homeModel = homeModel
            binding.homeOrder = createHomeOrder(binding.homeContainer,
                    configData?.features ?: emptyList())
            binding.betaCardModel = OsBetaCardModel(requireActivity())
            if (homeFeatures.isNewsAndTipsSupported) {
                initNewsAndTips(homeModel)
            }
            if (homeFeatures.isCatalogSupported) {
                initCatalog()
            }
        })

        homeViewModel.supportData.observe(viewLifecycleOwner, Observer {
            binding.supportModel = it
        })
    }

    private fun initNewsAndTips(homeModel: HomeModel) {
        // Parent type, model and parent view are all set before draw, which renders the article
        // layout into the news and tips card.
        articleHelper.setParentType(ArticleHelperParentType.HOME_EXPLORE)
                .setModel(homeModel.newsAndTipsModel.article).run {
                    setParentView(binding.newsAndTipsCard.content)
                }.draw()
    }

    private fun initCatalog() {
        binding.catalogCard.catalogBannerImage.setOnClickListener {
            ActionUri.PRODUCTS_CATALOGUE.perform(this.context)
        }
    }

    private fun initGoToTop() {
        binding.goToTop.run {
            homeGoToTopUtil = HomeGoToTopUtil(
                    this,
                    activity!!.findViewById(R.id.appbar_layout),
                    binding.scrollView,
                    false)
            viewLifecycleOwner.lifecycle.addObserver(homeGoToTopUtil)
        }
        // Needs a HomeActivity host because of the cast; events are forwarded only while its fab
        // exists, and the fab gets the vertical delta, e.g. scrollY 500 after 450 gives 50.
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val fab = (this@HomeExploreFragment.activity as HomeActivity).fab
            if (fab != null) {
                homeGoToTopUtil.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY)
                fab.scrolled(scrollY - oldScrollY)
            }
        })
    }

    private fun initBroadcastReceiver() {
        // The subscription lives in broadcastDisposable, which onDestroyView clears, so a
        // recreated view registers afresh without duplicate receivers.
        broadcastDisposable.add(LocalBroadcastHelper
                .register(this.activity!!,
                        CommunityActions.ACTION_COMMENT_CHANGED,
                        CommunityActions.ACTION_LIKE_CHANGED,
                        CommunityActions.ACTION_READ_CHANGED)
                .subscribe { intent ->
                    val state: HomeModel? = homeViewModel.homeData.value
                    // Events are dropped until home data with a lithium model has been loaded.
                    if (intent?.action != null && state != null && state.lithiumModel != null) {
                        // A missing postId extra becomes "-1"; the id is turned into a string
                        // because findPost is called with a string.
                        val postId = intent.getIntExtra("postId", -1).toString()
                        // Both post lists are searched, so a post found in each is updated in
                        // each.
                        changePost(intent,
                                state.lithiumModel.communityPost.findPost(postId))
                        changePost(intent,
                                state.lithiumModel.galaxyGalleryPost.findPost(postId))
                    }
                })
    }

    /**
     * A null post makes this a no-op; each branch updates only when its own count extra is
     * present, so the -1 default appears only when that extra holds a non-int value.
     */
    private fun changePost(intent: Intent, postModel: CommunityPostModel?) {
        if (postModel != null) {
            val action = intent.action
            if (action == CommunityActions.ACTION_COMMENT_CHANGED.actionName) {
                if (intent.hasExtra("commentCount")) {
                    postModel.postCommentCount(intent.getIntExtra("commentCount", -1))
                }
            } else if (action == CommunityActions.ACTION_LIKE_CHANGED.actionName) {
                if (intent.hasExtra("likeCount")) {
                    postModel.postLikeCount(intent.getIntExtra("likeCount", -1))
                }
            } else if (action == CommunityActions.ACTION_READ_CHANGED.actionName) {
                if (intent.hasExtra("readCount")) {
                    postModel.postViewCount(intent.getIntExtra("readCount", -1))
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("is_explore_expanded", isExploreExpanded)
    }

    override fun onResume() {
        super.onResume()
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "onResume")
        }
        // Called on every resume, so a ban popup reserved while the screen was in the background
        // is shown when the user returns.
        context?.let { communityBanUserHelper?.showBanPopupIfReserved(it) }
    }

    override fun onPause() {
        super.onPause()
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "onPause")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observer is removed first so the lifecycle does not call the helper again, then it
        // is torn down against the view lifecycle owner and the reference is dropped.
        homeBannerHelper?.let {
            lifecycle.removeObserver(it)
            it.onDestroy(viewLifecycleOwner)
        }
        homeBannerHelper = null
        // clear disposes the current subscriptions but keeps the container usable for the next
        // view; dispose in onDestroy makes later additions be disposed immediately.
        broadcastDisposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        broadcastDisposable.dispose()
    }

    companion object {
        fun newInstance(): HomeExploreFragment {
            return HomeExploreFragment()
        }
    }
}
