/*
 * Runs the community home screen: a collapsing app bar with the user's profile, category and sort
 * choosers, a row of label bubbles for the current category, and a staggered grid of posts backed
 * by PostListViewModel. onViewCreated sets up the views first and then calls initViewModel, whose
 * LiveData observers feed category, label, sort and post-list changes back into those views. A
 * local broadcast subscription and MessageDotViewModel drive a badge dot in the header and on the
 * avatar menu item, which shows only while the app bar is fully collapsed. The subscription
 * container is cleared with the view and disposed with the fragment.
 */
package com.samsung.android.voc.home

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.espresso.idling.net.UriIdlingResource
import com.google.android.material.appbar.AppBarLayout
import com.samsung.android.voc.R
import com.samsung.android.voc.common.account.SamsungAccountHelper2
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.di.extension.categoryManager
import com.samsung.android.voc.common.di.extension.eventLog
import com.samsung.android.voc.common.lifecycle.EventObserver
import com.samsung.android.voc.common.ui.BaseFragment
import com.samsung.android.voc.common.util.AccessibilityUtil
import com.samsung.android.voc.common.util.GlideUtil
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.util.ui.GoToTopManager
import com.samsung.android.voc.common.widget.CustomStaggeredGridLayoutManager
import com.samsung.android.voc.common.widget.OnSingleClickListener
import com.samsung.android.voc.common.widget.RoundImageView
import com.samsung.android.community.category.CategoryManager
import com.samsung.android.voc.community.mypage.MessageDotViewModel
import com.samsung.android.voc.community.signin.CommunitySignIn
import com.samsung.android.voc.community.ui.Util
import com.samsung.android.voc.community.ui.board.BoardListAdapter
import com.samsung.android.voc.community.ui.board.CategoryListPopup
import com.samsung.android.voc.community.ui.board.repository.CategoryPreset
import com.samsung.android.voc.community.ui.board.vm.PostListViewModel
import com.samsung.android.voc.community.util.CommunityActions
import com.samsung.android.voc.community.util.LocalBroadcastHelper
import com.samsung.android.voc.data.common.di.extension.appContext
import com.samsung.android.voc.data.common.di.extension.lithiumUserDataManager
import com.samsung.android.voc.data.common.di.extension.provideUriIdlingResource
import com.samsung.android.voc.data.lithium.userinfo.UserInfo
import com.samsung.android.voc.databinding.FragmentHomeCommunityBinding
import io.reactivex.disposables.CompositeDisposable

class HomeCommunityFragment : BaseFragment(), GoToTopManager {

    /**
     * Exposed as a plain Java field, so Java callers read it directly without a getter.
     */
    @JvmField
    internal val mIdlingResource: UriIdlingResource = provideUriIdlingResource()

    /**
     * Assigned only in initRecyclerView, so reading it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var adapter: BoardListAdapter

    /**
     * Assigned in onCreateView. The private setter keeps every other class from replacing it, and
     * all view access below assumes it is already set.
     */
    internal lateinit var binding: FragmentHomeCommunityBinding
        private set

    /**
     * Stays null until onPrepareOptionsMenu finds the avatar item. Every use goes through a safe
     * call, so dot and avatar updates made before the menu exists reach only the header views.
     */
    private var avatarMenu: MenuItem? = null

    /**
     * Holds the local broadcast subscription added in initDot.
     */
    private val broadcastDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Non-null only while the category popup is open. showCategoryListPopup uses this to avoid
     * opening a second popup, and onBackKeyPressed uses it to report whether back was consumed.
     */
    private var categoryListPopup: CategoryListPopup? = null

    /**
     * Built on first access rather than at construction. In the normal flow that first access
     * happens in initAppbarLayout during onViewCreated.
     */
    internal val viewModel: PostListViewModel by lazy { createPostListViewModel(this) }

    /**
     * Scoped to the host activity through requireActivity(), so every caller in that activity that
     * uses the same provider and class gets the same instance. First access while detached throws.
     */
    private val homeViewModel: HomeViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            homeViewModelFactory()
        ).get(HomeViewModel::class.java)
    }

    private val messageDotViewModel: MessageDotViewModel by lazy { createMessageDotViewModel(this) }

    /**
     * True only when no posts are held and no category is selected. With 20 cached posts on view
     * recreation it returns false, so nothing is reloaded. An empty list with a selected category
     * also returns false.
     */
    private fun isFirstRequest(): Boolean {
        return (viewModel.postList == null || viewModel.postList!!.isEmpty()) && viewModel.getSelectCategoryId() == null
    }

    /**
     * Does nothing while a popup is already open. The field is set before buildCategoryList runs,
     * so the category-list observer in initViewModel finds the popup's adapter when the list
     * arrives.
     */
    internal fun showCategoryListPopup() {
        if (categoryListPopup == null) {
            val popup = CategoryListPopup().also {
                it.show(
                    binding.categoryChooserButton,
                    viewModel.getCategoryRepository()
                ) {
                    // The dismiss callback saves favorites, frees the field and resets the view
                    // model flag, so the show-popup observer does not reopen the popup.
                    viewModel.saveFavorites()
                    categoryListPopup = null
                    viewModel.setShowCategoryListPopup(false)
                }
            }
            categoryListPopup = popup
            viewModel.buildCategoryList()
        }
    }

    /**
     * The header dot is always shown. On the menu action view, the child tagged "badge" is reused
     * if present; otherwise message_badge_dot is inflated and added once.
     */
    private fun showDotInternal() {
        binding.badgeDot.visibility = View.VISIBLE
        (avatarMenu?.actionView as? ViewGroup)?.let { actionView ->
            (actionView.findViewWithTag<View>("badge") ?: inflateLayout(
                R.layout.message_badge_dot,
                actionView
            ).also {
                // The tag is set before the view is added, so later calls find this view instead
                // of adding a duplicate.
                it.tag = "badge"
                actionView.addView(it)
            }).visibility = View.VISIBLE
        }
    }

    /**
     * Never inflates anything. If the badge was never added to the action view, only the header
     * dot is hidden.
     */
    private fun hideDotInternal() {
        binding.badgeDot.visibility = View.GONE
        (avatarMenu?.actionView as? ViewGroup)?.let { actionView ->
            (actionView.findViewWithTag<View>("badge") as? View)?.visibility = View.GONE
        }
    }

    /**
     * Must run after the binding and adapter exist, because the observers write to them. Observers
     * are tied to viewLifecycleOwner, so they detach with the view and are registered again on the
     * next onViewCreated.
     */
    internal fun initViewModel() {
        viewModel.postListLiveData.observe(viewLifecycleOwner, postListObserver(this))
        viewModel.isRefreshingLiveData.observe(viewLifecycleOwner, Observer { isRefreshing ->
            if (isRefreshing) {
                binding.noContents.visibility = View.GONE
            }
            binding.refreshLayout.isRefreshing = isRefreshing
        })
        viewModel.getCategoryList()?.observe(viewLifecycleOwner, Observer {
            categoryListPopup?.adapter?.submitList(it)
        })
        // Stores the id and shows the category name; the name is null when CategoryManager does
        // not know the id. The span count is then recomputed, because gallery and root categories
        // use a different column flag.
        viewModel.getSelectedCategoryId()?.observe(viewLifecycleOwner, EventObserver {
            viewModel.currentCategoryId = it
            binding.category.text = CategoryManager.getInstance().getCategory(it)?.vo?.name
            setColumnCount()
        })
        viewModel.getSelectedPresetCategory()
            ?.observe(viewLifecycleOwner, EventObserver<CategoryPreset> {
                // ALL resets to the base category. FOLLOWING and EDITOR_PICKS open other screens
                // and leave the current category as it is. Any other preset is ignored.
                when (it) {
                    CategoryPreset.ALL -> {
                        binding.category.text = getString(R.string.category_all)
                        viewModel.currentCategoryId = viewModel.baseCategoryId
                    }

                    CategoryPreset.FOLLOWING -> {
                        ActionUri.COMMUNITY_FEED.perform(context, null)
                    }

                    CategoryPreset.EDITOR_PICKS -> {
                        ActionUri.COMMUNITY_EDITOR_PICKS_LIST.perform(context, null)
                    }

                    else -> {
                    }
                }
            })
        // Rebuilds the bubbles from the current category, so the newly selected label appears
        // selected and the others get click listeners.
        viewModel.currentLabelLiveData.observe(viewLifecycleOwner, Observer {
            initLabelLayout(viewModel.currentCategoryId)
        })
        viewModel.sortFilterLiveData.observe(viewLifecycleOwner, Observer {
            // Reads viewModel.sortFilter rather than the emitted value. Both name resources of the
            // pair are formatted into one string.
            binding.sort.text = getString(
                R.string.community_post_list_printing_text,
                getString(viewModel.sortFilter.first.nameRes),
                getString(viewModel.sortFilter.second.nameRes)
            )
        })
        viewModel.getShowCategoryListPopup()
            .observe(viewLifecycleOwner, showCategoryListPopupObserver(this))
        viewModel.getShowCategoryFavoritePopup()
            ?.observe(viewLifecycleOwner, EventObserver(showCategoryFavoritePopupHandler(this)))
        homeViewModel.homeData.observe(viewLifecycleOwner, Observer {
            // Becomes false when any link in the chain is null.
            viewModel.getCategoryRepository()?.featuredPost =
                it.khorosModel?.communityCardModel?.isAllFeaturedPost ?: false
        })

        if (isFirstRequest()) {
            // The first page is requested with page number 1.
            viewModel.requestPostList(1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = Bundle()
        arguments?.takeIf { !it.isEmpty }?.let { args.putAll(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated without attaching to the container; the system adds the returned
        // root itself.
        binding =
            FragmentHomeCommunityBinding.inflate(inflater, container, false).also { binding = it }
        // Without this call, onPrepareOptionsMenu and onOptionsItemSelected are not called for
        // this fragment.
        setHasOptionsMenu(true)
        return binding.root
    }

    /**
     * Order matters: initRecyclerView creates the adapter and layout manager before initViewModel,
     * whose observers call setColumnCount and feed the list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAppbarLayout()
        initRecyclerView()
        initRefreshLayout()
        initFab()
        initViewModel()
        initUserDataObserver()
        initDot()
        initLabelLayout(viewModel.currentCategoryId)
        initAccessibility()
    }

    private fun initAccessibility() {
        AccessibilityUtil.setAccessibilityElementTypeToButton(binding.headerLayout)
        AccessibilityUtil.setAccessibilityElementTypeToButton(binding.categoryChooserButton)
        AccessibilityUtil.setAccessibilityElementTypeToButton(binding.sortChooserButton)
    }

    override fun onStop() {
        super.onStop()
        arguments?.also {
            // Saved into the fragment arguments. initAppbarLayout reads it when the view is
            // rebuilt, and a missing key reads as false, which means expanded.
            it.putBoolean("is_appbar_collapsed", binding.appBarLayout.seslIsCollapsed())
        }
    }

    override fun onDestroyView() {
        // clear() drops the current subscription but keeps the container usable, so a recreated
        // view can add a new one in initDot.
        broadcastDisposable.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // dispose() also rejects any later additions, which is fine because the fragment is
        // finished.
        broadcastDisposable.dispose()
        super.onDestroy()
    }

    private fun initDot() {
        broadcastDisposable.add(
            LocalBroadcastHelper.register(
                requireContext(),
                CommunityActions.ACTION_MESSAGE_DOT_READ,
                CommunityActions.ACTION_MESSAGE_DOT_UPDATED
            ).subscribe {
                // A READ broadcast hides the dot at once. An UPDATED broadcast asks the view model
                // to fetch again, and the result comes back through dotVisibility.
                when (it.action) {
                    CommunityActions.ACTION_MESSAGE_DOT_READ.actionName -> hideDotInternal()
                    CommunityActions.ACTION_MESSAGE_DOT_UPDATED.actionName -> messageDotViewModel.request()
                }
            }
        )
        messageDotViewModel.dotVisibility.observe(viewLifecycleOwner) {
            if (it)
                showDotInternal()
            else
                hideDotInternal()
        }
        // The initial request makes the dot match the server state when the view is created, not
        // only after a broadcast.
        messageDotViewModel.request()
    }

    private fun initUserDataObserver() {
        lithiumUserDataManager.liveData.observe(viewLifecycleOwner, Observer {
            setUserInfo()
        })
    }

    /**
     * Removes old bubbles first, so repeated calls never duplicate them. An unknown category
     * returns with an empty row whose visibility is unchanged. A category with labels [A, B] gets
     * three bubbles: "all", A and B.
     */
    private fun initLabelLayout(categoryId: String?) {
        Utility.setListWidth(binding.labelContents)
        binding.labelContents.removeAllViews()

        val category = CategoryManager.getInstance().getCategory(categoryId) ?: return
        if (category.labels.isEmpty()) {
            binding.labelContents.visibility = View.GONE
            return
        }
        binding.labelContents.visibility = View.VISIBLE
        createAllLabel()
        for (l in category.labels) {
            addLabelView(l)
        }
    }

    private fun createAllLabel() {
        addLabelView(null)
    }

    /**
     * The selected bubble gets no click listener, so tapping it does nothing.
     */
    private fun addLabelView(label: String?) {
        val labelView = createLabelBubble(label)
        val labelText = labelView.findViewById<TextView>(R.id.label)
        if (label == null) {
            labelText.text = getString(R.string.all)
        }
        if (viewModel.isSelectedLabel(label)) {
            labelText.isSelected = true
        } else {
            labelText.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // For the "all" bubble the label is null, so either branch leaves currentLabel
                    // null.
                    if (label == getString(R.string.all)) {
                        viewModel.currentLabel = null
                    } else {
                        viewModel.currentLabel = label
                    }
                    eventLog("SCM1", "ECM17", label)
                }
            })
        }
        binding.labelContents.addView(labelView)
    }

    private fun createLabelBubble(labelName: String?): View {
        // Inflated without a parent, so layout attributes on the item's root are not applied until
        // the view is added to a layout.
        val labelItemView = layoutInflater.inflate(R.layout.label_list_item, null)
        val label = labelItemView.findViewById<TextView>(R.id.label)
        label.text = labelName
        return labelItemView
    }

    private fun setUserInfo() {
        // Returns without touching any views while user data has not loaded.
        val info = lithiumUserDataManager.data ?: return
        if (info.autoGeneratedFlag) {
            binding.nickname.text = getString(R.string.set_profile)
            binding.level.text = getString(R.string.set_profile_description)
        } else {
            binding.nickname.text = info.nickname
            // Level text, color and weight change only when level info is present; otherwise the
            // previous values stay.
            info.levelInfo?.let {
                binding.level.text = it.levelName
                binding.level.setTextColor(it.levelColor)
                binding.level.setTypeface(
                    null,
                    if (it.isLevelBold) Typeface.BOLD else Typeface.NORMAL
                )
            }
            GlideUtil.loadAvatarImage(info.avatarUrl, binding.avatar, info.moderatorFlag)
            loadActionBarAvatar(info)
        }
        // The click listener is attached for both profile kinds.
        binding.userLayout.setOnClickListener(userInfoClickListener(info, this))
    }

    private fun initRefreshLayout() {
        binding.refreshLayout.setOnRefreshListener(object :
            SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                viewModel.refreshPostList()
            }
        })
    }

    private fun initAppbarLayout() {
        Utility.setListWidth(binding.headerLayout)
        val appCompatActivity = activity as? AppCompatActivity
        appCompatActivity?.setSupportActionBar(binding.toolbar)
        appCompatActivity?.supportActionBar?.let {
            it.setDisplayShowTitleEnabled(false)
            it.setDisplayHomeAsUpEnabled(false)
        }
        // The avatar menu is visible only while the app bar is fully collapsed
        binding.appBarLayout.addOnOffsetChangedListener(object :
            AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
                // Skips work when visibility already matches. With totalScrollRange 300, an offset
                // of -300 shows the avatar item and -299 hides it.
                if (avatarMenu?.isVisible == (-i == appBarLayout.totalScrollRange)) {
                    return
                }
                avatarMenu?.let {
                    it.isVisible = -i == appBarLayout.totalScrollRange
                }
            }
        })
        arguments?.also {
            // Restores the state saved in onStop. A missing key gives false, so the app bar
            // expands.
            binding.appBarLayout.setExpanded(!it.getBoolean("is_appbar_collapsed"))
        }

        // For the base category, the layout's default category text is kept.
        if (viewModel.currentCategoryId != viewModel.baseCategoryId) {
            binding.category.text = viewModel.currentCategory?.vo?.name
        }

        Utility.setListWidth(binding.filterLayout)
        binding.categoryChooserButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                eventLog("SCM1", "ECM3")
                // Only sets a flag. The popup opens through the getShowCategoryListPopup observer.
                viewModel.setShowCategoryListPopup(true)
            }
        })
        binding.sortChooserButton.setOnClickListener(sortChooserClickListener(appCompatActivity))
    }

    private fun initFab() {
        Utility.setListWidth(binding.fabLayout)
        binding.postingFAB.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                eventLog("SCM1", "ECM15")
                clickFAB()
            }
        })
        binding.postingFAB.contentDescription = getString(R.string.compose)
        // The FAB and its scroll hiding are enabled only for forum or gallery categories.
        viewModel.currentCategory?.let {
            if (it.isForumType || it.isGalleryType) {
                binding.postingFAB.show()
                binding.list.addOnScrollListener(fabVisibilityListener)
                return
            }
        }
        // Removing the pending show callback stops a delayed show from bringing back the FAB after
        // it is hidden here.
        binding.list.removeOnScrollListener(fabVisibilityListener)
        binding.postingFAB.removeCallbacks(showFab)
        binding.postingFAB.hide()
    }

    /**
     * A single shared instance, so removeCallbacks cancels exactly the runnable that was posted.
     */
    private val showFab = Runnable { binding.postingFAB.show() }

    // Hides the FAB while scrolling down and shows it again after a short delay
    private val fabVisibilityListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (dy > 0) {
                binding.postingFAB.hide()
                binding.postingFAB.removeCallbacks(showFab)
                // Each downward scroll restarts the 1000 ms timer, so the FAB reappears one second
                // after the last downward movement.
                binding.postingFAB.postDelayed(showFab, 1000)
            } else {
                binding.postingFAB.show()
                binding.postingFAB.removeCallbacks(showFab)
            }
        }
    }

    private fun clickFAB() {
        val activity = requireActivity()
        // Nothing happens when the account precheck fails.
        if (SamsungAccountHelper2.precheckAccountState(activity)) {
            if (CommunitySignIn.getInstance().isSignedIn) {
                val bundle = Bundle()
                // Beta categories send the OS beta root category; all others send the base
                // category.
                bundle.putString(
                    "rootCategoryId",
                    if (CategoryManager.getInstance().isBeta) viewModel.osBetaRootCategory else viewModel.baseCategoryId
                )
                bundle.putString("categoryId", viewModel.currentCategoryId)
                // Labels are added only when a label is selected; otherwise the composer gets no
                // labels key.
                viewModel.currentLabel?.let {
                    bundle.putStringArrayList("categoryLabels", arrayListOf(viewModel.currentLabel))
                }
                ActionUri.COMMUNITY_COMPOSER.perform(activity, bundle)
                // Moderators see a warning toast after the composer has been launched.
                if (lithiumUserDataManager.data?.moderatorFlag == true) {
                    ToastUtil.show(appContext(), R.string.moderator_warning, Toast.LENGTH_LONG)
                }
            } else {
                CommunitySignIn.getInstance().startSignIn(clickFabSignInListener())
            }
        }
    }

    private fun initRecyclerView() {
        Utility.setListWidth(binding.list)
        setColumnCount()
        // Setting the animator to null turns off item change animations when the list updates.
        binding.list.itemAnimator = null
        binding.list.seslSetGoToTopEnabled(true)
        binding.list.seslSetOnGoToTopClickListener(object : RecyclerView.SeslOnGoToTopClickListener {
            override fun onGoToTopClick(recyclerView: RecyclerView): Boolean {
                eventLog("SCM1", "EEP45")
                // Tapping go-to-top also expands the app bar, matching goToTop below.
                binding.appBarLayout.setExpanded(true)
                return false
            }
        })
        binding.list.clipToOutline = true
        initRecyclerViewScrollListener()
        adapter = BoardListAdapter(viewModel)
        binding.list.adapter = adapter
    }

    private fun setColumnCount() {
        val currentCategory = viewModel.currentCategory
        // Reuses the current layout manager or creates one. The cast throws if the list holds any
        // other layout manager type.
        val layoutManager =
            (binding.list.layoutManager ?: CustomStaggeredGridLayoutManager(1, 1)) as CustomStaggeredGridLayoutManager
        layoutManager.spanCount =
            Util.getPostColumnCount(currentCategory?.isGalleryType == true || currentCategory?.isRootCategory == true)
        binding.list.layoutManager = layoutManager
    }

    // Requests the next page when the last visible item is near the end of the list
    private fun initRecyclerViewScrollListener() {
        // Example: with 40 items and the first span's last visible position at 31, 40 < 41 and
        // more posts are requested; at position 29 they are not. This fires on every scroll event
        // near the end, so loadMorePostList can be called many times in a row.
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val recyclerView = binding.list
                if (recyclerView.layoutManager!!.itemCount < (recyclerView.layoutManager as CustomStaggeredGridLayoutManager).findLastVisibleItemPositions(
                        null
                    )[0] + 10
                ) {
                    viewModel.loadMorePostList()
                }
            }
        })
    }

    private fun inflateLayout(@LayoutRes layoutResId: Int, parent: ViewGroup): View {
        // Not attached to the parent; the caller adds the view itself.
        return LayoutInflater.from(context).inflate(layoutResId, parent, false);
    }

    fun onBackKeyPressed(): Boolean {
        // Returns false when no popup is open. The field is cleared in every case.
        val b = categoryListPopup?.dismiss() ?: false
        categoryListPopup = null
        return b
    }

    override fun goToTop() {
        binding.list.scrollToPosition(0)
        binding.appBarLayout.setExpanded(true)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Runs each time the menu is prepared, so the new menu item picks up the dot and avatar
        // state that earlier updates could only apply to the header.
        avatarMenu = menu.findItem(R.id.avatar)
        if (messageDotViewModel.dotVisibility.value == true) {
            showDotInternal()
        } else {
            hideDotInternal()
        }
        lithiumUserDataManager.data?.let {
            loadActionBarAvatar(it)
        }
    }

    private fun loadActionBarAvatar(user: UserInfo) {
        avatarMenu?.let {
            // Only an item with an action view can show the avatar, which loads into its icon
            // view.
            if (it.actionView != null) {
                GlideUtil.loadAvatarImage(
                    user.avatarUrl,
                    avatarMenu?.actionView?.findViewById<RoundImageView>(R.id.icon),
                    user.moderatorFlag
                )
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Items other than avatar, inbox and search are logged with an empty event id.
        eventLog("SCM1", getMenuEventId(item))
        // Returns false when the fragment is detached; otherwise the result comes from
        // onHotfixOptionsItemSelected.
        return activity?.let {
            onHotfixOptionsItemSelected(
                it, item
            )
        } ?: false
    }

    private fun getMenuEventId(item: MenuItem): String {
        return when (item.itemId) {
            R.id.avatar -> "ECM150"
            R.id.inbox -> "ECM21"
            R.id.search -> "ECM2"
            else -> ""
        }
    }

    companion object

    fun selectCategory(id: String) {
        // Ids unknown to the category manager are ignored.
        categoryManager.getCategory(id)?.apply {
            viewModel.selectCategory(id)
        }
    }
}
