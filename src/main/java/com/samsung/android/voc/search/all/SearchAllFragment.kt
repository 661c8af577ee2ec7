/*
 * Shows the combined search results screen: one NestedScrollView holding a section per result
 * type, each a RecyclerView fed by its own SearchResultViewModel. Every section view model is
 * built lazily by a helper that takes this fragment, then bound into the layout binding.
 * initResultList gives each section its adapter and observers for items, loading state and total
 * count. Two cached flags decide whether the solution section replaces FAQ and whether the user
 * and community sections exist. onCreateView must run before onViewCreated, since the lateinit
 * binding is set there.
 */
package com.samsung.android.voc.search.all

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.gethelp.common.api.ApiManager
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.util.recyclerview.ItemDecorationUtil
import com.samsung.android.voc.common.util.ui.GoToTopUtil
import com.samsung.android.voc.data.lithium.userinfo.UserInfo
import com.samsung.android.voc.databinding.FragmentSearchAllLayoutBinding
import com.samsung.android.voc.databinding.SearchAllResultListBinding
import com.samsung.android.voc.search.CareSearchRepository
import com.samsung.android.voc.search.SearchResultType
import com.samsung.android.voc.search.SearchResultViewModel
import com.samsung.android.voc.search.SearchUtil
import com.samsung.android.voc.search.SearchViewModel
import com.samsung.android.voc.search.common.setupCommonViewModelObserver
import com.samsung.android.voc.search.community.SearchAllCommunityAdapter
import com.samsung.android.voc.search.community.SearchAllCommunityViewModel
import com.samsung.android.voc.search.community.SearchCommunityFragment
import com.samsung.android.voc.search.faq.SearchAllFaqAdapter
import com.samsung.android.voc.search.faq.SearchAllFaqViewModel
import com.samsung.android.voc.search.history.SearchHistoryAction
import com.samsung.android.voc.search.newsandtips.SearchAllNewsAndTipsAdapter
import com.samsung.android.voc.search.newsandtips.SearchAllNewsAndTipsViewModel
import com.samsung.android.voc.search.newsandtips.SearchNewsAndTipsFragment
import com.samsung.android.voc.search.notice.SearchAllNoticeAdapter
import com.samsung.android.voc.search.notice.SearchAllNoticeViewModel
import com.samsung.android.voc.search.solution.SearchAllSolutionAdapter
import com.samsung.android.voc.search.solution.SearchAllSolutionViewModel
import com.samsung.android.voc.search.user.SearchAllUserAdapter
import com.samsung.android.voc.search.user.SearchAllUserViewModel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class SearchAllFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSearchAllLayoutBinding

    internal val careSearchRepository = CareSearchRepository(ApiManager.getInstance())

    /**
     * Scoped to the host activity, so every fragment in that activity that asks for
     * SearchViewModel gets this same instance. It is lazy because requireActivity throws until the
     * fragment is attached.
     */
    internal val viewModel by lazy {
        ViewModelProvider(
            requireActivity()
        )[SearchViewModel::class.java]
    }

    /**
     * Each section view model is created on first read, in onViewCreated or initSearchList. A
     * section whose flag is off never creates its view model.
     */
    private val allViewModel: SearchAllViewModel by lazy {
        AllViewModelLambda(this).invoke()
    }
    private val userViewModel: SearchAllUserViewModel by lazy {
        UserViewModelLambda(this).invoke()
    }
    private val solutionViewModel: SearchAllSolutionViewModel by lazy {
        SolutionViewModelLambda(this).invoke()
    }
    private val faqViewModel: SearchAllFaqViewModel by lazy {
        FaqViewModelLambda(this).invoke()
    }
    private val newsAndTipsViewModel: SearchAllNewsAndTipsViewModel by lazy {
        NewsAndTipsViewModelLambda(this).invoke()
    }
    private val noticeViewModel: SearchAllNoticeViewModel by lazy {
        NoticeViewModelLambda(this).invoke()
    }
    /**
     * A single worker thread, so tasks submitted here run one at a time, in submission order.
     */
    internal val ioExecutor: ExecutorService =
        Executors.newSingleThreadExecutor()

    /**
     * Kept so that onDestroyView can clear it; a new one is made each time the view is created.
     */
    private var goToTopListener: GoToTopUtil.WeakScrollViewGoToTopClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Giving the binding the view lifecycle owner makes LiveData bound in the layout follow
        // the view's lifetime, not the fragment's.
        binding = FragmentSearchAllLayoutBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            // view is read only when a scroll happens, and by then this method has returned and
            // the fragment's root view is set.
            scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                SearchUtil.hideKeyboard(view)
            })
            Utility.setListWidth(scrollView)
        }
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Both view models go into the binding before the section lists and observers are set up.
        binding.viewModel = viewModel
        binding.allViewModel = allViewModel

        allViewModel.error.observe(viewLifecycleOwner, SearchUtil.createErrorObserver(requireContext()))
        allViewModel.setupCommonViewModelObserver(viewLifecycleOwner)
        initSearchList()
        // The returned listener is stored so that onDestroyView can clear it for this view
        // instance.
        goToTopListener = GoToTopUtil.setGoToTopEventForNestedScrollView(
            binding.scrollView,
            binding.goToTop,
            null
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the listener made in onViewCreated and drops the reference; a recreated view gets
        // a fresh one.
        goToTopListener?.clear()
        goToTopListener = null
    }

    private fun initSearchList() {
        // Exactly one of the solution and FAQ sections is wired, chosen by solutionEnabled; the
        // other's view model is never created.
        if (solutionEnabled) {
            binding.solutionViewModel = solutionViewModel
            initResultList(
                SearchResultType.SOLUTION,
                binding.solution,
                solutionViewModel,
                SearchAllSolutionAdapter(solutionViewModel),
            )
        } else {
            binding.faqViewModel = faqViewModel
            initResultList(
                SearchResultType.FAQ,
                binding.faq,
                faqViewModel,
                SearchAllFaqAdapter(faqViewModel),
            )
        }

        // The notice and news-and-tips sections are wired whatever the flags are.
        binding.noticeViewModel = noticeViewModel
        initResultList(
            SearchResultType.NOTICE,
            binding.notice,
            noticeViewModel,
            SearchAllNoticeAdapter(noticeViewModel),
        )

        binding.newsAndTipsViewModel = newsAndTipsViewModel
        // Held in a local because initRecyclerView below needs the same adapter instance that
        // initResultList attached.
        val searchAllNewsAndTipsAdapter = SearchAllNewsAndTipsAdapter(newsAndTipsViewModel)
        initResultList(
            SearchResultType.NEWSNTIPS,
            binding.newsandtips,
            newsAndTipsViewModel,
            searchAllNewsAndTipsAdapter,
        )
        // Runs after initResultList, so its setup is applied on top of the settings from initList.
        SearchNewsAndTipsFragment.initRecyclerView(binding.newsandtips.list, searchAllNewsAndTipsAdapter)

        // The user and community sections are wired only when khorosEnabled is true; otherwise
        // their view models and adapter are never created.
        if (khorosEnabled) {
            binding.userViewModel = userViewModel
            // selectedUser works as a one-shot event. A non-null user opens the profile, then the
            // value is reset to null. The observer then fires again with null and does nothing, so
            // observing again on a recreated view does not reopen the profile.
            userViewModel.selectedUser.observe(viewLifecycleOwner) {
                if (it != null) {
                    SearchUtil.openUserProfile(requireView(), it.userId)
                    userViewModel.selectUser(null)
                }
            }

            initResultList(
                SearchResultType.USERS,
                binding.user,
                userViewModel,
                SearchAllUserAdapter(userViewModel, object : SearchHistoryAction<UserInfo> {
                    override fun onItemSelected(item: UserInfo) {
                        userViewModel.selectUser(item)
                    }

                    override fun onClearAll() {}

                    override fun onItemRemoved(item: UserInfo) {}
                }),
                SearchUtil.getUserDividerDrawable(requireContext())
            )

            binding.communityViewModel = communityViewModel
            // communityAdapter lives as long as the fragment, so the same adapter is attached to
            // the new RecyclerView each time the view is recreated.
            val adapter = communityAdapter
            initResultList(
                SearchResultType.COMMUNITY,
                binding.community,
                communityViewModel,
                adapter
            )
            SearchCommunityFragment.initRecyclerView(binding.community.list, adapter)
        }
    }

    /**
     * Created on first use inside initSearchList, which happens only when khorosEnabled is true.
     */
    private val communityViewModel: SearchAllCommunityViewModel by lazy {
        CommunityViewModelLambda(this).invoke()
    }
    private val communityAdapter: SearchAllCommunityAdapter by lazy {
        SearchAllCommunityAdapter(communityViewModel)
    }

    /**
     * Common setup for every section's RecyclerView.
     */
    private fun <VH : RecyclerView.ViewHolder> initList(
        rv: RecyclerView,
        adapter: RecyclerView.Adapter<VH>,
        dividerDrawable: Drawable?
    ) {
        rv.adapter = adapter
        // With no item animator, list changes appear at once, without animation.
        rv.itemAnimator = null
        rv.overScrollMode = View.OVER_SCROLL_NEVER
        // Nested scrolling is off so the outer NestedScrollView handles the scrolling.
        rv.isNestedScrollingEnabled = false

        // Dividers are added only when the adapter implements ItemDividerCallback; otherwise
        // dividerDrawable is ignored.
        if (adapter is ItemDecorationUtil.ItemDividerCallback) {
            ItemDecorationUtil.addDividerWithCallback(rv, adapter, dividerDrawable)
        }
    }

    /**
     * T ties the view model's item type to the adapter's. All three observers use
     * viewLifecycleOwner, so they are removed when the view is destroyed and added again by the
     * next onViewCreated.
     */
    private fun <T : Any, VH : RecyclerView.ViewHolder> initResultList(
        searchResultType: SearchResultType,
        listBinding: SearchAllResultListBinding,
        listViewModel: SearchResultViewModel<T>,
        listAdapter: ListAdapter<T, VH>,
        dividerDrawable: Drawable? = null
    ) {
        listBinding.run {
            initList(list, listAdapter, dividerDrawable)

            listViewModel.items.observe(viewLifecycleOwner, ResultListObserver(listAdapter))
            listViewModel.loading.observe(viewLifecycleOwner, ResultListLoadingObserver<T>(listAdapter))
            // The total-count observer gets this fragment, the section binding and its result
            // type, which the other two observers do not get.
            listViewModel.totalCount.observe(
                viewLifecycleOwner,
                SearchResultObserver<T>(this@SearchAllFragment, listBinding, searchResultType)
            )
        }
    }

    companion object {
        /**
         * Arguments are set to an empty Bundle.
         */
        fun newInstance() = SearchAllFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * Each lambda is invoked once, on first read, and its result is cached for the fragment's
     * lifetime.
     */
    private val khorosEnabled by lazy { KhorosEnabledLambda.invoke() }
    private val solutionEnabled by lazy { SolutionEnabledLambda.invoke() }
}
