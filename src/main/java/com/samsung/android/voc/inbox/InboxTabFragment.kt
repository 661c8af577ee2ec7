/*
 * Hosts a two-tab inbox screen in which a ViewPager2 of page fragments is linked to a TabLayout,
 * and each tab can show a dot badge. In onCreate, the arguments either set the beta flag or, when
 * a deep link is active, push the beta flag and project id into the shared view model.
 * onViewCreated wires up the toolbar, pager, tab mediator and badges, and it observes view-model
 * and inbox-type state for as long as the view lives. Later lifecycle callbacks confirm the
 * visible tab's inbox type on stop, move away from the second tab on resume when the account check
 * fails, and log the screen being shown.
 */
package com.samsung.android.voc.inbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.samsung.android.voc.R
import kotlin.math.roundToInt
import unnamed.AnchoredLayoutParams
import unnamed.BackPressHandler
import com.samsung.android.voc.common.ui.BaseFragment
import androidx.databinding.DataBindingUtil as BindingInflater
import unnamed.ChildAccountUtils
import unnamed.ConfigurationUtils
import unnamed.DeepLinkState
import unnamed.DisplayUtils
import unnamed.FirstInboxPageFragment
import unnamed.FloatingTopHelper
import unnamed.FragmentInboxTabBinding
import unnamed.InboxTabInitializer
import unnamed.InboxTabObserver
import unnamed.InboxTabViewModel
import unnamed.InboxTypes
import unnamed.InsetsHandler
import unnamed.InsetsReceiver
import unnamed.LayoutChangeHandler
import unnamed.ObserverAdapter
import unnamed.OffsetChangeHandler
import unnamed.PaddingInsets
import unnamed.ScreenLogger
import unnamed.SecondInboxPageFragment
import androidx.fragment.app.Fragment as SettingsFragmentFactory
import unnamed.SubTab
import unnamed.TabPageChangeCallback
import com.google.android.material.tabs.TabLayoutMediator as TabPagerMediator
import unnamed.TabTitleBinder
import unnamed.TopScrollable

class InboxTabFragment : BaseFragment(), TopScrollable, InsetsReceiver {
    lateinit var binding: FragmentInboxTabBinding
    lateinit var tabAdapter: InboxPagerAdapter
    /**
     * Read from the "beta" argument in onCreate, or forced to false on the deep-link path; onStart
     * and onStop use it to choose the beta or normal inbox types.
     */
    var betaEnabled: Boolean = false
    /**
     * Computed from the floating top layout only once it has been laid out, either directly in
     * onViewCreated or later from the layout-change listener.
     */
    var floatingTopOffset: Int = 0
    /**
     * Stays -1 until onViewCreated loads the badge color; while it is -1, updateTabBadge shows the
     * dot without tinting it.
     */
    var badgeColor: Int = -1
    /**
     * Snapshot of the view model's current tab, taken before the currentTab observer is attached.
     */
    var savedTabIndex: Int? = null
    /**
     * scrollToTop forwards to these page references when they are set; while both are null it only
     * expands the app bar.
     */
    var firstPageFragment: FirstInboxPageFragment? = null
    var secondPageFragment: SecondInboxPageFragment? = null
    /**
     * Last visibility requested for each tab position, recorded even when no tab exists at that
     * position; keys keep the order of their first update.
     */
    val tabBadgeStates: LinkedHashMap<Int, Boolean> = LinkedHashMap()
    val inboxHelper: InboxHelperImpl = InboxHelper
    /**
     * Resolved on the first read of tabViewModel, not when the fragment is constructed.
     */
    val tabViewModelDelegate: Lazy<Any?> = lazy(InboxTabInitializer(this, 0))
    val backPressCallback = BackPressHandler(18, this, false)
    val betaViewModelDelegate: Lazy<Any?> = lazy(InboxTabInitializer(this, 1))

    /**
     * Casts the lazily created value, so every access throws if the initializer yields anything
     * other than an InboxTabViewModel.
     */
    val tabViewModel: InboxTabViewModel
        get() = tabViewModelDelegate.value as InboxTabViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On the deep-link path the arguments go into the view model rather than into betaEnabled,
        // which stays false; a missing bundle produces null updates.
        if (DeepLinkState.isActive()) {
            betaEnabled = false
            val bundle: Bundle? = arguments
            val betaFromDeepLink: Boolean? = bundle?.getBoolean("beta")
            val projectIdFromDeepLink: Int? = arguments?.getInt("betaProjectId")
            tabViewModel.isBeta.update(betaFromDeepLink)
            tabViewModel.betaProjectId.update(projectIdFromDeepLink)
        } else {
            val args: Bundle? = arguments
            // A missing bundle and a missing key both give false.
            betaEnabled = args?.getBoolean("beta", false) ?: false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, because the container attaches the returned root itself.
        val inbox: FragmentInboxTabBinding = BindingInflater.inflate(inflater, R.layout.fragment_inbox_tab, null, false)
        this.binding = inbox
        return inbox.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FloatingTopHelper.applyMargin(binding.seslFloatingTopLayout, DisplayUtils.dpToPx(34.0f).toInt(), 6)
        // Registered against the view lifecycle owner, so the callback is removed when the view is
        // destroyed and is added again on the next view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
        val fragmentActivity: FragmentActivity? = activity
        val parentActivity = fragmentActivity as? AppCompatActivity
        if (parentActivity != null) {
            parentActivity.setSupportActionBar(binding.toolbar)
            parentActivity.supportActionBar?.let { abBar ->
                if (!ConfigurationUtils.isLargeScreen(parentActivity.getResources().getConfiguration())) {
                    abBar.setDisplayHomeAsUpEnabled(true)
                    abBar.setHomeAsUpIndicator(R.drawable.actionbar_up_button)
                    abBar.setHomeActionContentDescription(R.string.action_bar_back_button_navigate_up)
                    binding.toolbar.setContentInsetsRelative(0, 0)
                }
                abBar.setTitle(R.string.inbox_actionbar_title)
            }
        }
        val header: View = binding.seslFloatingTopLayout
        // The offset needs real measurements, so it is computed here only when layout is complete
        // and none is pending; otherwise the listener computes it after the next layout pass.
        if (header.isLaidOut() && !header.isLayoutRequested) {
            val offsetPx: Int = DisplayUtils.dpToPx(34.0f).toInt()
            this.floatingTopOffset = FloatingTopHelper.computeOffset(0, offsetPx, 1, header)
        } else {
            header.addOnLayoutChangeListener(LayoutChangeHandler(this, 5))
        }
        binding.appBar.addOnOffsetChangedListener(OffsetChangeHandler(this, 6))
        val inboxPagerAdapter = InboxPagerAdapter(this, this)
        this.tabAdapter = inboxPagerAdapter
        val viewPager: ViewPager2 = this.binding.viewPager
        val firstChild: View? = viewPager.getChildAt(0)
        if (firstChild != null) {
            // The pager's first child never takes focus.
            firstChild.setFocusable(View.NOT_FOCUSABLE)
        }
        // The adapter has to be set before the mediator attaches, because TabLayoutMediator.attach
        // throws when the pager has no adapter.
        viewPager.setAdapter(tabAdapter)
        val inboxPageViewPagerListener = TabPageChangeCallback(tabViewModel)
        viewPager.registerOnPageChangeCallback(inboxPageViewPagerListener)
        val tabLayout: TabLayout = this.binding.tabLayout
        // Tab titles come from TabTitleBinder, and the true flag makes the tabs repopulate when
        // the adapter's data changes.
        val tabMediator = TabPagerMediator(tabLayout, this.binding.viewPager, true, TabTitleBinder(this, 6))
        tabMediator.attach()
        badgeColor = requireContext().getColor(R.color.badgeColor)
        // The strip inside the TabLayout gets 4dp of start and end padding while its existing top
        // and bottom padding are kept.
        val subTabLayout = binding.tabLayout.getChildAt(0)
        val subTabPadding = DisplayUtils.dpToPx(4.0f).roundToInt()
        subTabLayout.setPadding(subTabPadding, subTabLayout.getPaddingTop(), subTabPadding, subTabLayout.getPaddingBottom())
        tabLayout.setSelectedTabIndicatorColor(requireContext().getColor(R.color.selected_subtab_background))
        savedTabIndex = tabViewModel.currentTab.value
        val currentTab = tabViewModel.currentTab
        val owner = viewLifecycleOwner
        currentTab.observe(owner, ObserverAdapter(16, InboxTabObserver(this, 2)))
        // This runs after attach, so the tabs already exist; badges start from the view model's
        // current flags, and null counts as no badge.
        val firstHasNew: Boolean? = tabViewModel.firstTabHasNew.value
        updateTabBadge(0, firstHasNew ?: false)
        val secondHasNew: Boolean? = tabViewModel.secondTabHasNew.value
        updateTabBadge(1, secondHasNew ?: false)
        // The beta choice is read only once here, so a later change to isBeta does not switch the
        // observed inbox types until the view is created again.
        val beta: Boolean = tabViewModel.isBeta.value ?: false
        val secondTabState = InboxTypes.stateOf(if (beta) InboxTypes.secondTabBeta else InboxTypes.secondTab)
        secondTabState.observe(viewLifecycleOwner, ObserverAdapter(16, InboxTabObserver(this, 0)))
        val firstTabState = InboxTypes.stateOf(if (beta) InboxTypes.firstTabBeta else InboxTypes.firstTab)
        firstTabState.observe(viewLifecycleOwner, ObserverAdapter(16, InboxTabObserver(this, 1)))
    }

    /**
     * Reuses a page fragment the pager has already restored before creating a new one, which
     * avoids a second copy after recreation; position 1 gives the second page and any other
     * position gives the first.
     */
    fun createPageFragment(tabPosition: Int): SettingsFragmentFactory {
        val manager = childFragmentManager
        // The pager keeps its page fragments under the tag "f" + item id.
        val existing: SettingsFragmentFactory? = manager.findFragmentByTag("f" + tabAdapter.getItemId(tabPosition))
        if (existing != null) {
            return existing
        }
        if (tabPosition == 1) {
            return SecondInboxPageFragment()
        }
        return FirstInboxPageFragment()
    }

    fun getSelectedTabPosition(): Int {
        return binding.tabLayout.getSelectedTabPosition()
    }

    /**
     * Shows or hides the dot badge of the tab at position, creating the dot the first time it is
     * needed, and always records the requested state.
     */
    fun updateTabBadge(position: Int, visible: Boolean) {
        val layout: TabLayout = binding.tabLayout
        val badgeControllerX = SubTab.tabsOf(layout)
        if (badgeControllerX.get(position) != null) {
            val badgeController = badgeControllerX.get(position) as SubTab
            val tab = badgeController.tabView
            // A dot is created at most once per tab and reused after that; a tab without a content
            // layout never gets one.
            if (tab.badgeView == null && tab.contentLayout != null) {
                val sliceResult = TextView(layout.getContext())
                val res = layout.getResources()
                val textView = tab.textView
                val hasText = textView != null && textView.getVisibility() == View.VISIBLE
                if (tab.badgeView == null) {
                    // Create the hidden dot badge and anchor it to the icon or the title.
                    sliceResult.setVisibility(View.GONE)
                    val dotBg = res.getDrawable(R.drawable.sesl_dot_badge)
                    sliceResult.setBackground(dotBg)
                    sliceResult.setId(R.id.sesl_badge_dot)
                    val badgeSize = res.getDimensionPixelSize(R.dimen.sesl_tab_badge_dot_size)
                    val layoutParams = AnchoredLayoutParams(badgeSize, badgeSize)
                    val iconView = tab.iconView
                    val leftMargin: Int
                    val topMargin: Int
                    val rightMargin: Int
                    if (iconView != null && iconView.getVisibility() == View.VISIBLE) {
                        layoutParams.topAnchorId = R.id.icon
                        layoutParams.sideAnchorId = R.id.icon
                        val pair = SubTab.dotMargins(layout, hasText)
                        leftMargin = pair.first
                        topMargin = pair.second
                        rightMargin = 0
                    } else {
                        layoutParams.topAnchorId = R.id.title
                        layoutParams.sideAnchorId = R.id.title
                        rightMargin = if (textView != null) textView.getPaddingRight() else 0
                        val pair = SubTab.dotMargins(layout, false)
                        leftMargin = pair.first
                        topMargin = pair.second
                    }
                    // For example, if dotMargins gives (10, 4) and the title's right padding is 6,
                    // the margins become (4, 4, 0, 0); the icon path subtracts nothing.
                    layoutParams.setMargins(leftMargin - rightMargin, topMargin, 0, 0)
                    tab.contentLayout.addView(sliceResult, layoutParams)
                    tab.badgeView = sliceResult
                }
            }
            // When the tab has no dot, only the state assignment below takes effect.
            val dotView = tab.badgeView
            if (dotView != null) {
                if (visible) {
                    dotView.setVisibility(View.VISIBLE)
                    if (badgeColor != -1) {
                        dotView.getBackground().setTint(badgeColor)
                    }
                } else {
                    dotView.setVisibility(View.GONE)
                }
            }
        }
        tabBadgeStates[position] = visible
    }

    override fun applyInsets(insets: PaddingInsets) {
        // Only child fragments that implement InsetsReceiver receive the insets; all others are
        // skipped.
        for (element in childFragmentManager.fragments) {
            if (element is InsetsReceiver) {
                element.applyInsets(insets)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val hostActivity = requireActivity()
        val rootView = requireView()
        val beta = betaEnabled
        // Insets are observed on the root view every time the fragment starts, and the handler
        // receives the beta flag and the activity.
        DisplayUtils.observeInsets(rootView, true, InsetsHandler(rootView, beta, hostActivity))
    }

    override fun onStop() {
        // Before stopping, the visible tab's badge is hidden and its inbox type, beta or normal
        // according to betaEnabled, is confirmed through the helper; any other position does
        // nothing.
        if (getSelectedTabPosition() == 0) {
            updateTabBadge(0, false)
            inboxHelper.confirmed(if (betaEnabled) InboxTypes.firstTabBeta else InboxTypes.firstTab)
        } else if (getSelectedTabPosition() == 1) {
            updateTabBadge(1, false)
            inboxHelper.confirmed(if (betaEnabled) InboxTypes.secondTabBeta else InboxTypes.secondTab)
        }
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // When the account check fails, the pager leaves the second tab without animation; the
        // position is read again after this possible switch before the screen to log is chosen.
        if (getSelectedTabPosition() == 1 && !ChildAccountUtils.isAllowed(requireContext())) {
            binding.viewPager.setCurrentItem(0, false)
        }
        if (getSelectedTabPosition() == 0) {
            ScreenLogger.logScreen(this, "SBS21", null, 6)
        } else {
            ScreenLogger.logScreen(this, "SBS22", null, 6)
        }
    }

    override fun scrollToTop() {
        // Any position other than 0 goes to the second page, and in both cases the app bar is
        // expanded without animation.
        if (getSelectedTabPosition() == 0) {
            val fragment = firstPageFragment
            fragment?.scrollToTop()
        } else {
            val fragment = secondPageFragment
            fragment?.scrollToTop()
        }
        binding.appBar.setExpanded(true, false)
    }

    /**
     * Pairs a tab title with its fragment; the annotation keeps code shrinking from removing or
     * renaming it.
     */
    @Keep
    data class InboxPage(val title: String, val fragment: SettingsFragmentFactory)
}
