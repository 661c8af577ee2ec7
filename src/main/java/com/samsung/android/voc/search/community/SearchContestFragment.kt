/*
 * Hosts the contest search result list. Its SearchContestViewModel is built from the
 * activity-scoped SearchViewModel and the in-memory database. onCreateView must run first because
 * it sets the lateinit binding, which onViewCreated then uses to attach the paged adapter with a
 * load-state footer, hand it to the shared setup helpers and observe query and contest changes.
 * The layout manager is rebuilt whenever the query changes.
 */
package com.samsung.android.voc.search.community

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.samsung.android.voc.R
import com.samsung.android.voc.common.database.memory.AppMemoryDatabase
import com.samsung.android.voc.common.di.extension.appContext
import com.samsung.android.voc.common.util.Util
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.databinding.FragmentSearchResultBinding
import com.samsung.android.voc.search.SearchViewModel
import com.samsung.android.voc.search.faq.SearchLoadStateAdapter
import com.samsung.android.voc.search.setupAdapterAndLoadState
import com.samsung.android.voc.search.setupObservers
import stubs.platform.SeslRecyclerView

class SearchContestFragment : Fragment() {

    private lateinit var binding: FragmentSearchResultBinding

    /**
     * Scoped to the activity, so every fragment in the same activity gets this same instance.
     */
    private val viewModel: SearchViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
    }

    /**
     * The factory runs only when the activity has no SearchContestViewModel yet; later lookups
     * return the existing one. Because of the lazy delegate, first access must come after the
     * fragment is attached, since requireActivity throws otherwise.
     */
    private val contestViewModel: SearchContestViewModel by lazy {
        ViewModelProvider(requireActivity(), object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return SearchContestViewModel(
                    viewModel,
                    AppMemoryDatabase.getInstance(appContext())
                ) as T
            }
        }).get(SearchContestViewModel::class.java)
    }

    private val loadStateAdapter = SearchLoadStateAdapter()

    companion object {

        fun newInstance() = SearchContestFragment().apply {
            arguments = Bundle()
        }

        // Lets other lists use the same staggered grid, with the column count taken from
        // Util.getPostListColumnCount.
        fun initRecyclerView(rv: RecyclerView) {
            rv.layoutManager = createLayoutManager(rv.context)
        }

        private fun createLayoutManager(context: Context) = StaggeredGridLayoutManager(Util.getPostListColumnCount(context), StaggeredGridLayoutManager.VERTICAL)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSearchResultBinding.inflate(inflater, container, false).apply {
            // Gives the data binding layout a lifecycle so its LiveData expressions update while
            // the view is alive.
            lifecycleOwner = viewLifecycleOwner
        }
        Utility.setListWidth(binding.content)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = SearchContestAdapter(contestViewModel)
        binding.result.list.apply {
            layoutManager = createLayoutManager(context)
            this.adapter = adapter.withLoadStateFooter(loadStateAdapter)
            // With no animator, the full notifyDataSetChanged refreshes below redraw the rows
            // without item animations.
            itemAnimator = null
            SeslRecyclerView.seslSetGoToTopEnabled(this, true)
            // The load-state footer stays hidden until the user first drags the list. The listener
            // then removes itself, so it fires only once per view.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        loadStateAdapter.setItemVisible(true)
                        removeOnScrollListener(this)
                    }
                }
            })
        }

        binding.viewModel = contestViewModel

        contestViewModel.apply {
            setupAdapterAndLoadState(
                this,
                viewLifecycleOwner.lifecycleScope,
                adapter,
                binding.result.list
            )

            query.observe(viewLifecycleOwner) {
                // Posting defers the swap to a later pass of the UI thread. A fresh
                // StaggeredGridLayoutManager starts with no span assignments cached from the
                // previous results.
                binding.result.list.post {
                    // recreate the layout manager when the query changes
                    binding.result.list.layoutManager = createLayoutManager(binding.root.context)
                }
            }

            // The result count text is formatted with R.string.contest_search_count.
            setupObservers(
                this,
                requireContext(),
                viewLifecycleOwner,
                binding,
                R.string.contest_search_count
            )

            // Every visible row is rebound so that names and click handlers looked up through
            // getContest reflect the new contest data.
            contests.observe(viewLifecycleOwner) {
                adapter.notifyDataSetChanged()
            }
        }
    }
}
