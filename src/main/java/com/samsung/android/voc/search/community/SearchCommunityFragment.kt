/*
 * Shows the community part of the search screen: a staggered list of matching posts plus a filter
 * bar holding a forum chooser button and a spinner for the search type. The fragment shares the
 * activity's SearchViewModel and builds an activity-scoped SearchCommunityViewModel on top of it,
 * so filter choices outlive the fragment's view. User input from the spinner and the forum chooser
 * result flows into the community view model. Its LiveData then drives the list, the spinner
 * selection and the bound layout.
 */
package com.samsung.android.voc.search.community

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.samsung.android.voc.R
import com.samsung.android.voc.common.di.extension.appContext
import com.samsung.android.voc.common.database.memory.AppMemoryDatabase
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger
import com.samsung.android.voc.common.util.Util
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.widget.OnSingleClickListener
import com.samsung.android.voc.community.ui.forumchooser.ForumChooserActivity
import com.samsung.android.voc.community.ui.util.ButtonAccessibilityDelegate
import com.samsung.android.voc.databinding.FragmentSearchResultBinding
import com.samsung.android.voc.search.SearchContainerViewModel
import com.samsung.android.voc.search.SearchUtil
import com.samsung.android.voc.search.SearchViewContainer
import com.samsung.android.voc.search.SearchViewModel
import com.samsung.android.voc.search.setupObservers
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import stubs.platform.SeslRecyclerView

class SearchCommunityFragment : Fragment() {

    private lateinit var binding: FragmentSearchResultBinding

    /**
     * Single-thread executor handed to the repository, so its background tasks run one at a time
     * in the order they are submitted.
     */
    val ioExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Activity-scoped, so it is the same instance other fragments of this activity see; first
     * access needs the fragment attached.
     */
    internal val viewModel: SearchViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
    }

    /**
     * The factory runs only when the activity's store has no SearchCommunityViewModel yet, so a
     * later fragment instance reuses the existing model and repository. It requires the shared
     * SearchViewModel to also be a SearchContainerViewModel, and passes a null idling resource
     * when the activity is not a SearchViewContainer.
     */
    private val communityViewModel: SearchCommunityViewModel by lazy {
        ViewModelProvider(requireActivity(), object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val model = viewModel as SearchContainerViewModel
                val repository = SearchCommunityRepository(AppMemoryDatabase.getInstance(appContext()), ioExecutor, (activity as? SearchViewContainer)?.idlingResource)
                return SearchCommunityViewModel(model, repository) as T
            }

        })[SearchCommunityViewModel::class.java]
    }

    private val communityAdapter: SearchCommunityAdapter by lazy {
        SearchCommunityAdapter(communityViewModel)
    }


    /**
     * Bindings use the view lifecycle owner, so LiveData updates stop when the view is destroyed
     * even though the fragment may live on.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = FragmentSearchResultBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            communityFilter.lifecycleOwner = viewLifecycleOwner
            communityFilter.root.visibility = View.VISIBLE
        }
        Utility.setListWidth(binding.content)

        return binding.root
    }

    /**
     * The list and filter are set up before the bindings receive the view model and before any
     * observer can push items or a selection into them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initRecyclerView(binding.result.list, communityAdapter)
        initCommunitySearchFilter()

        binding.viewModel = communityViewModel
        binding.communityFilter.viewModel = communityViewModel


        // if Top menu category is changed
        viewModel.currentSearchCategory.observe(viewLifecycleOwner) {
            // oldSearchCategory lives in the activity-scoped model, so recreating the view with
            // the same top category keeps the filter; only a real category change resets it.
            if (communityViewModel.oldSearchCategory != it) {
                communityViewModel.resetCommunitySearchFilter()
                communityViewModel.oldSearchCategory = it
            }
        }

        communityViewModel.items.observe(viewLifecycleOwner) {
            SearchUtil.updateList(binding.result.list, communityAdapter, it)
        }

        // Spinner position is taken from the enum ordinal, while onItemSelected maps positions
        // back explicitly; the two agree only if the enum order matches that mapping and the
        // string array. Passing false skips the selection animation.
        communityViewModel.communitySearchType.observe(viewLifecycleOwner) {
            binding.communityFilter.searchFilter.setSelection(it.ordinal, false)
            binding.communityFilter.searchFilter.requestLayout()
        }

        communityViewModel.setupObservers(requireContext(), viewLifecycleOwner, binding, communityAdapter, R.string.community_search_count)
    }

    private fun initCommunitySearchFilter() {
        binding.communityFilter.categoryChooserButton.run {
            setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    UsabilityLogger.eventLog("SBS11", "EBS141")
                    ForumChooserActivity.startForumChooser(this@SearchCommunityFragment, false, null, null, false)
                }
            })
            accessibilityDelegate = ButtonAccessibilityDelegate()
        }

        ArrayAdapter.createFromResource(requireContext(), R.array.search_community_filter, R.layout.community_search_spinner_item).also { adapter ->
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.communityFilter.searchFilter.adapter = adapter
        }
        // The saved type is applied before the listener is attached below.
        binding.communityFilter.searchFilter.setSelection(communityViewModel.selectedCommunitySearchType.ordinal, false)

        binding.communityFilter.searchFilter.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Position 1 gives COMMENT, 2 POST_AUTHOR and 3 COMMENT_AUTHOR; any other position,
            // including 0, falls to TITLE_CONTENT. For example, picking the third entry (pos 2)
            // logs EBS145 and selects POST_AUTHOR.
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, pos: Int, id: Long) {
                communityViewModel.selectCommunitySearchType(
                        when (pos) {
                            1 -> {
                                UsabilityLogger.eventLog("SBS11", "EBS144")
                                CommunitySearchType.COMMENT
                            }
                            2 -> {
                                UsabilityLogger.eventLog("SBS11", "EBS145")
                                CommunitySearchType.POST_AUTHOR
                            }
                            3 -> {
                                UsabilityLogger.eventLog("SBS11", "EBS146")
                                CommunitySearchType.COMMENT_AUTHOR
                            }
                            else -> {
                                UsabilityLogger.eventLog("SBS11", "EBS143")
                                CommunitySearchType.TITLE_CONTENT
                            }
                        }
                )
            }

            // With nothing selected the current search type stays as it is.
            override fun onNothingSelected(parent: AdapterView<*>?) = Unit

        }
    }

    /**
     * Only request code 10110 with RESULT_OK is handled; the first entry of the "categoryId"
     * string list goes to selectBoard and any further entries are ignored. Missing data, extras or
     * list leave the board unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            10110 -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        val extras = data.extras
                        if (extras != null) {
                            val categoryIds = extras.getStringArrayList("categoryId")
                            if (categoryIds != null) {
                                categoryIds[0]?.let { communityViewModel.selectBoard(it) }
                            }
                        }
                    }
                }
            }
            else -> Unit
        }
    }

    companion object {
        /**
         * Arguments are set to an empty bundle; the fragment reads nothing from them.
         */
        fun newInstance(): SearchCommunityFragment {
            return SearchCommunityFragment().also {
                it.arguments = bundleOf()
            }
        }

        /**
         * Shared helper, generic over the view holder type so other adapters can reuse it. The
         * column count comes from the context. Clearing the item animator turns off change
         * animations when the list is replaced.
         */
        fun <VH : RecyclerView.ViewHolder> initRecyclerView(rv: RecyclerView, adapter: RecyclerView.Adapter<VH>) {
            rv.layoutManager = StaggeredGridLayoutManager(Util.getPostListColumnCount(rv.context), StaggeredGridLayoutManager.VERTICAL)
            rv.adapter = adapter
            rv.itemAnimator = null
            SeslRecyclerView.seslSetGoToTopEnabled(rv, true)
        }
    }
}
