/*
 * Runs a search screen. It places a custom search bar in the action bar, turns typed text into a
 * debounced stream, and drives the rest through the activity-scoped SearchViewModel. On a fresh
 * start, onViewCreated seeds the query and category from the arguments; after a restore it reuses
 * the saved text. Observers then rebuild the suggestion and history chips, and each non-empty
 * query rebuilds the result tabs through createTabLayout. Tab selection and category changes feed
 * back into the view model, so the selected tab and currentSearchCategory stay in step.
 */
package com.samsung.android.voc.search

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.samsung.android.voc.R
import com.samsung.android.voc.gethelp.common.api.ApiManager
import com.samsung.android.voc.app.VocApplication
import com.samsung.android.voc.base.BaseFragment
import com.samsung.android.voc.common.lifecycle.EventObserver
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.util.TextLimitWatcher
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.databinding.FragmentSearchBinding
import com.samsung.android.voc.databinding.SearchHistoryChipsLayoutBinding
import com.samsung.android.voc.search.all.SearchAllViewModel
import com.samsung.android.voc.search.community.SearchAllCommunityViewModel
import com.samsung.android.voc.search.community.SearchCommunityEventReceiver
import com.samsung.android.voc.search.faq.SearchAllFaqViewModel
import com.samsung.android.voc.search.newsandtips.SearchAllNewsAndTipsViewModel
import com.samsung.android.voc.search.notice.SearchAllNoticeViewModel
import com.samsung.android.voc.search.solution.SearchAllSolutionViewModel
import com.samsung.android.voc.search.user.SearchAllUserViewModel
import com.samsung.android.voc.search.user.SearchUserFragment
import com.samsung.android.voc.sfinder.searchresultcategory.InsertedType
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.Character.UnicodeBlock
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import stubs.platform.SeslSearchView
import stubs.platform.SeslTabLayout

/**
 * The view models all come from requireActivity(), so query text, category and flags outlive this
 * fragment's view and are shared with other fragments of the same activity.
 */
class SearchFragment : BaseFragment() {
    private lateinit var binding: FragmentSearchBinding
    /**
     * Read from the executed_by_s_finder argument only when there is no saved state; on a restore
     * it keeps its default of false.
     */
    var isExecutedBySFinder = false
        private set
    /**
     * Null until the first non-empty query reaches createTabLayout; until then changeSearchView
     * skips tab selection.
     */
    private var tabPagerAdapter: SearchTabPagerAdapter? = null
    /**
     * The mediator and listener from the last createTabLayout call are kept so the next call can
     * detach and remove them before wiring the new adapter.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    /**
     * The lookup needs _customActionBarView to be inflated first. onCreateView does that
     * before setupSearchView makes the first access.
     */
    val mSearchView: SearchView get() = _customActionBarView.findViewById<SearchView>(R.id.searchview)

    /**
     * Filled by initializeSuggestExclusionSet on every onCreateView; because it is a set, repeated
     * calls add no duplicates.
     */
    private val _suggestExclusionUnicodeBlockSet: MutableSet<UnicodeBlock> = HashSet()
    internal val viewModel: SearchViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
    }
    /**
     * Built eagerly when the fragment is constructed, from the shared ApiManager instance.
     */
    internal val careSearchRepository: CareSearchRepository = CareSearchRepository(
        ApiManager.getInstance()
    )
    private val allViewModel: SearchAllViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SearchAllViewModel::class.java)
    }
    private val userViewModel: SearchAllUserViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SearchAllUserViewModel::class.java)
    }
    private val solutionViewModel: SearchAllSolutionViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SearchAllSolutionViewModel::class.java)
    }
    private val faqViewModel: SearchAllFaqViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SearchAllFaqViewModel::class.java)
    }
    private val newsAndTipsViewModel: SearchAllNewsAndTipsViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SearchAllNewsAndTipsViewModel::class.java)
    }
    private val noticeViewModel: SearchAllNoticeViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SearchAllNoticeViewModel::class.java)
    }
    /**
     * Single-thread executor that is shut down in onDestroy; once that happens, the executor
     * rejects any task submitted to it.
     */
    internal val ioExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private val communityViewModel: SearchAllCommunityViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SearchAllCommunityViewModel::class.java)
    }
    /**
     * Worked out once on first use as the negation of isSSCMccMnc. It decides whether the users
     * and community sources are registered.
     */
    private val khorosEnabled: Boolean by lazy {
        val isSsc = SamsungServiceUtil.isSSCMccMnc
        MLog.info("isSsc = $isSsc")
        !isSsc
    }
    /**
     * Starts as true unless isJapanModel. Under the Korean locale, the HelpUtil check can also
     * turn it on: a Japan model (false) in Korea with that check true gives true. It chooses
     * between the solution source and the FAQ source.
     */
    private val solutionEnabled: Boolean by lazy {
        var result = !SamsungServiceUtil.isJapanModel(requireContext())
        if (Locale.KOREA == VocApplication.getLocale()) {
            result = result or HelpUtil.isGalaxyShopSamsungCare(requireContext())
        }
        MLog.info("Solution Enabled: $result")
        result
    }

    /**
     * Uses lifecycleScope. It is registered in onViewCreated and unregistered in onDestroyView, so
     * each view gets one matched pair of calls.
     */
    private val communityEventReceiver: SearchCommunityEventReceiver by lazy {
        SearchCommunityEventReceiver(lifecycleScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Setting the view lifecycle as owner stops data-bound LiveData updates once the view is
        // destroyed.
        binding = FragmentSearchBinding.inflate(inflater).apply {
            lifecycleOwner = viewLifecycleOwner
        }
        setHasOptionsMenu(true)
        // Inflated without a parent, so inflation gives it no layout params; the check further
        // down only adjusts it if it holds ActionBar.LayoutParams by then.
        _customActionBarView = activity!!.layoutInflater.inflate(R.layout.menu_search, null)
        setupSearchView()
        // Query text changes become a stream debounced by 100 ms, so typing 'a', 'ab', 'abc'
        // within 100 ms emits only 'abc', on the main thread. Every emitted string is stored as
        // inputQueryText, but only an empty string is passed on to setSearchQuery here.
        bindTo(Lifecycle.State.CREATED,
            Observable.create(ObservableOnSubscribe { subscriber: ObservableEmitter<String?> ->
                // Typed text is pushed into the stream and debounced below
                mSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    // Returning false leaves submission to the SearchView's default handling.
                    override fun onQueryTextSubmit(query: String?): Boolean = false

                    override fun onQueryTextChange(newText: String?): Boolean {
                        // Null text is dropped; returning true reports the change as handled.
                        newText?.let { subscriber.onNext(it) }
                        return true
                    }
                })
            } as ObservableOnSubscribe<String>)
                .debounce(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ queryString: String ->
                    MLog.debug("[$queryString]")
                    viewModel.inputQueryText = queryString
                    // Clearing the field pushes the empty query at once. The searchQuery observer
                    // then only empties the field and leaves the tabs as they are.
                    if (queryString.isEmpty()) {
                        viewModel.setSearchQuery(queryString)
                    }
                })
        )
        updateActionBar()
        initializeSuggestExclusionSet()
        // Only when the bar view carries ActionBar.LayoutParams does it get its width from
        // Utility.setListWidth and horizontal-centre gravity; otherwise both steps are skipped.
        if (_customActionBarView!!.layoutParams is ActionBar.LayoutParams) {
            Utility.setListWidth(_customActionBarView)
            _customActionBarView!!.layoutParams = (_customActionBarView!!.layoutParams
                    as ActionBar.LayoutParams).let { p: ActionBar.LayoutParams ->
                p.gravity = Gravity.CENTER_HORIZONTAL
                p
            }
        }
        return binding.root
    }

    private fun setupSearchView() {
        // The up button calls goUp only when the activity is a SearchViewContainer and does
        // nothing otherwise.
        val manager = activity!!.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        for (view in listOf(mSearchView)) {
            // Not iconified by default, so the field is shown expanded rather than as an icon.
            view.setIconifiedByDefault(false)
            SeslSearchView.seslGetUpButton(view).visibility = View.VISIBLE
            SeslSearchView.seslGetUpButton(view).setOnClickListener {
                (activity as? SearchViewContainer)?.goUp()
            }
            // Assumes current activity is the searchable activity
            view.setSearchableInfo(manager.getSearchableInfo(activity!!.componentName))
        }

        // When the field loses focus, the keyboard is hidden for the view that lost it.
        mSearchView.setOnQueryTextFocusChangeListener(View.OnFocusChangeListener { focusedView, hasFocus ->
            if (!hasFocus) SearchUtil.hideKeyboard(focusedView)
        })

        // TextLimitWatcher gets a limit of 50, the same number that the limit-reached toast in
        // onViewCreated shows.
        SeslSearchView.seslGetAutoCompleteView(mSearchView).addTextChangedListener(
            TextLimitWatcher(
                activity, 50, SeslSearchView.seslGetAutoCompleteView(mSearchView) as EditText
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Shut down here rather than in onDestroyView because ioExecutor belongs to the fragment
        // and outlives view recreation.
        ioExecutor.shutdown()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with registerBR in onViewCreated.
        communityEventReceiver.unregisterBR()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arguments = arguments
        communityEventReceiver.registerBR()
        MLog.info(viewModel.searchType.toString())
        // On a fresh start, keyword wins over query: arguments with keyword 'a' and query 'b'
        // search for 'a'. With neither key, or no arguments, no query is set. On a restore, the
        // activity-scoped view model re-applies inputQueryText.
        if (savedInstanceState == null) {
            val keyword: String? = if (null != arguments) {
                if (arguments.containsKey("keyword")) {
                    arguments.getString("keyword")
                } else if (arguments.containsKey("query")) {
                    arguments.getString("query")
                } else {
                    null
                }
            } else {
                null
            }
            if (arguments != null) {
                isExecutedBySFinder = arguments.getBoolean("executed_by_s_finder")
            }
            if (keyword != null) viewModel.setSearchQuery(keyword)
        } else {
            viewModel.setSearchQuery(viewModel.inputQueryText)
        }
        // Every category change re-applies the current text and selects the matching tab if the
        // tabs already exist.
        viewModel.currentSearchCategory
            .observe(viewLifecycleOwner) { searchResultType: SearchResultType ->
                changeSearchView(searchResultType)
            }
        // Each non-empty query rebuilds the tab layout from scratch, then clears focus and hides
        // the keyboard; an empty query only sets the field text.
        viewModel.searchQuery.observe(viewLifecycleOwner) { queryString: String ->
            mSearchView.setQuery(queryString, false)
            if (queryString.isNotEmpty()) {
                createTabLayout()
                mSearchView.clearFocus()
                SearchUtil.hideKeyboard(mSearchView)
            }
        }
        viewModel.maxQueryLengthExceeded.observe(viewLifecycleOwner, EventObserver<Boolean> {
            // The toast appears only when the event value is true.
            if (it) ToastUtil.show(
                requireContext(), getString(R.string.common_characters_limit_reached, 50), Toast.LENGTH_SHORT
            )
        })
        viewModel.suggestedKeywords.observe(viewLifecycleOwner) { keywords: List<String> ->
            MLog.info("suggested keywords: " + keywords.size)
            createSuggestedKeywords(keywords)
        }
        viewModel.historyList.observe(viewLifecycleOwner) { history: List<String> ->
            createSearchHistory(
                history
            )
        }
        // In recipient-only mode no sources are registered. Otherwise each query change adds
        // solution or FAQ, then users and community when khorosEnabled, then news and tips and
        // notice: three or five sources.
        if (!viewModel.messageRecipientSearchOnly) {
            allViewModel.query.observe(viewLifecycleOwner) { query: String? ->
                if (solutionEnabled) {
                    allViewModel.addSearchSource(
                        SearchResultType.SOLUTION, solutionViewModel
                    )
                } else {
                    allViewModel.addSearchSource(
                        SearchResultType.FAQ, faqViewModel
                    )
                }
                if (khorosEnabled) {
                    allViewModel.addSearchSource(
                        SearchResultType.USERS, userViewModel
                    )
                    allViewModel.addSearchSource(
                        SearchResultType.COMMUNITY, communityViewModel
                    )
                }
                allViewModel.addSearchSource(
                    SearchResultType.NEWSNTIPS, newsAndTipsViewModel
                )
                allViewModel.addSearchSource(
                    SearchResultType.NOTICE, noticeViewModel
                )
            }
        }
        // Only on first creation: this may open a detail page, then sets the category from
        // searchCategory, defaulting to ALL. messageRecipientSearch is read only when searchType
        // is USERS after that.
        if (savedInstanceState == null) {
            showDetailPageBySFinder(arguments)
            if (arguments != null && arguments.containsKey("searchCategory")) {
                val searchType = arguments.getString("searchCategory")
                viewModel.setCurrentSearchCategory(SearchResultType.fromType(searchType))
                if (viewModel.searchType == SearchResultType.USERS) {
                    viewModel.messageRecipientSearchOnly =
                        arguments.getBoolean("messageRecipientSearch", false)
                }
            } else viewModel.setCurrentSearchCategory(SearchResultType.ALL)
        }
        MLog.info("search category: " + viewModel.searchType)
        // Recipient-only mode puts the user search fragment into resultFragment.
        if (viewModel.messageRecipientSearchOnly) {
            createFragment(SearchUserFragment.newInstance(), SearchUserFragment::class.simpleName)
        }
        // The searchQuery observer clears this focus again once a non-empty query arrives.
        mSearchView.requestFocus()
        binding.viewModel = viewModel
        // allViewModel and the no-result view are bound only outside recipient-only mode.
        if (!viewModel.messageRecipientSearchOnly) {
            binding.allViewModel = allViewModel
            SearchUtil.setupNoResultBinding(requireContext(), binding.noResultFound)
        }
    }

    private fun createSuggestedKeywords(keywords: List<String>) {
        val flexBox = binding.suggestedKeyword.flexbox
        // Old chips are removed first, so each call shows exactly the given list; an empty list
        // leaves the box empty.
        flexBox.removeAllViews()
        val inflater = requireActivity().layoutInflater
        for (keyword in keywords) {
            flexBox.addView(createKeywordButton(inflater, flexBox, keyword))
        }
    }

    private fun createSearchHistory(history: List<String>) {
        val flexBox = binding.history.flexbox
        flexBox.removeAllViews()
        val inflater = requireActivity().layoutInflater
        for (keyword in history) {
            flexBox.addView(createHistoryButton(inflater, flexBox, keyword))
        }
        // The clear listener is set again on each history update, and the view keeps only the
        // latest one.
        binding.history.clear.setOnClickListener {
            viewModel.clearHistory()
            UsabilityLogger.eventLog(
                "SBS11", "EBS109"
            )
        }
    }

    /**
     * Inflated with attach set to false, so the caller's addView adds the chip once; a tap logs
     * the event and runs the keyword as a new query.
     */
    private fun createKeywordButton(
        inflater: LayoutInflater, parent: ViewGroup, keyword: String
    ): Button {
        val button = inflater.inflate(
            R.layout.search_suggested_keyword_item, parent, false
        ) as Button
        button.text = keyword
        button.setOnClickListener {
            UsabilityLogger.eventLog(
                "SBS11", "EBS107"
            )
            viewModel.setSearchQuery(keyword)
        }
        return button
    }

    private fun createHistoryButton(
        inflater: LayoutInflater, parent: ViewGroup, keyword: String
    ): View {
        val binding = SearchHistoryChipsLayoutBinding.inflate(inflater, parent, false)
        binding.text.text = keyword
        binding.root.setOnClickListener {
            UsabilityLogger.eventLog(
                "SBS11", "EBS110"
            )
            viewModel.setSearchQuery(keyword)
        }
        // The delete button passes only this chip's keyword to removeHistory, while a tap on the
        // chip itself searches it.
        binding.deleteButton.setOnClickListener { viewModel.removeHistory(keyword) }
        return binding.root
    }

    /**
     * The old mediator is detached and the old listener removed before the new adapter goes in, so
     * the previous pairing no longer drives the pager. User swiping is turned off, so pages change
     * only through tab selection. The method ends by selecting the tab for the current searchType.
     */
    private fun createTabLayout() {
        val adapter = SearchTabPagerAdapter(this)
        tabLayoutMediator?.detach()
        tabSelectedListener?.let { binding.tabLayout.removeOnTabSelectedListener(it) }
        binding.viewPager.let {
            it.adapter = adapter
            it.isUserInputEnabled = false
        }
        SeslTabLayout.seslSetSubTabStyle(binding.tabLayout)
        // Each tab's label comes from its SearchResultType resource id; the true and false
        // arguments are autoRefresh and smoothScroll.
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager, true, false) { tab, index ->
            tab.setText(adapter.getSearchResultType(index).resId)
        }.also { it.attach() }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Selections change the category only while showTab is true; a null tab counts as
                // position 0.
                if (viewModel.showTab.value == true) {
                    val type = adapter.getSearchResultType(tab?.position ?: 0)
                    MLog.info("$type selected")
                    UsabilityLogger.eventLog("SBS11", type.log)
                    viewModel.setCurrentSearchCategory(type)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        }.also { tabSelectedListener = it })
        tabPagerAdapter = adapter
        changeSearchView(viewModel.searchType)
    }

    private fun changeSearchView(type: SearchResultType) {
        // Re-applying inputQueryText first means a category change also searches the current text;
        // a tab is selected only once an adapter exists and the position maps to a tab.
        viewModel.setSearchQuery(viewModel.inputQueryText)
        tabPagerAdapter?.apply {
            binding.tabLayout.getTabAt(getPosition(type))?.select()
        }
    }

    private fun createFragment(fragment: Fragment, tag: String?) {
        // commitAllowingStateLoss lets the swap go ahead even after state has been saved, at the
        // cost of that change being lost on restore.
        childFragmentManager.beginTransaction()
            .replace(R.id.resultFragment, fragment, tag)
            .commitAllowingStateLoss()
    }

    private fun showDetailPageBySFinder(args: Bundle?) {
        // Acts only when the flag is set and arguments exist. A missing types entry logs an error
        // and returns, and the detail page opens only while an activity is attached.
        if (isExecutedBySFinder && args != null) {
            val types = args["types"] as InsertedType?
            if (types == null) {
                MLog.error("can't see this log")
                return
            }
            activity?.let { types.showDetailPage(it, args) }
        }
    }

    private fun initializeSuggestExclusionSet() {
        // These four Hangul jamo blocks make up the whole exclusion set.
        _suggestExclusionUnicodeBlockSet.add(UnicodeBlock.HANGUL_COMPATIBILITY_JAMO)
        _suggestExclusionUnicodeBlockSet.add(UnicodeBlock.HANGUL_JAMO)
        _suggestExclusionUnicodeBlockSet.add(UnicodeBlock.HANGUL_JAMO_EXTENDED_A)
        _suggestExclusionUnicodeBlockSet.add(UnicodeBlock.HANGUL_JAMO_EXTENDED_B)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Items already in the menu are cleared before the base handling runs.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun updateActionBar() {
        (activity as AppCompatActivity).supportActionBar?.let {
            // Leaves only the custom view flag set, replacing the other display options, before
            // the base update; without a support action bar nothing happens.
            it.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            super.updateActionBar()
        }
    }

    fun focusSearch() {
        // Lets the host move focus back to the search field.
        mSearchView.requestFocus()
    }

    companion object
}
