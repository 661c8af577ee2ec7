/*
 * Shows the solution results of the search that the activity's tabs share. The solution view model
 * is stored in the activity and built on first request from the shared SearchViewModel alone, with
 * no repository passed in. onCreateView inflates the binding, and onViewCreated wires the adapter,
 * an observer that passes each new item list through SearchUtil.updateList, and the common search
 * observers with the solution count string.
 */
package com.samsung.android.voc.search.solution

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.voc.R
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.util.recyclerview.ItemDecorationUtil
import com.samsung.android.voc.databinding.FragmentSearchResultBinding
import com.samsung.android.voc.search.SearchUtil
import com.samsung.android.voc.search.SearchViewModel
import com.samsung.android.voc.search.setupObservers
import stubs.platform.SeslRecyclerView

/** The solution tab of the search screen: the paged solution results of the query. */
internal class SearchSolutionFragment : Fragment() {
    internal val viewModel: SearchViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
    }

    /**
     * The factory is consulted only while the activity has no SearchSolutionViewModel, so later
     * fragments share the first instance. Reading this before the fragment is attached throws from
     * requireActivity.
     */
    private val solutionViewModel: SearchSolutionViewModel by lazy {
        ViewModelProvider(requireActivity(), object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return SearchSolutionViewModel(viewModel) as T
            }
        }).get(SearchSolutionViewModel::class.java)
    }

    private val adapter: SearchSolutionAdapter by lazy {
        SearchSolutionAdapter(solutionViewModel)
    }

    /**
     * Assigned in onCreateView; onViewCreated depends on that having run first.
     */
    private lateinit var binding: FragmentSearchResultBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSearchResultBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        Utility.setListWidth(binding.content)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = binding.result.list
        list.adapter = adapter
        // No item animator, so updated rows appear directly, without change animations.
        list.itemAnimator = null
        SeslRecyclerView.seslSetGoToTopEnabled(list, true)
        ItemDecorationUtil.addDividerWithCallback(
            list, adapter, ContextCompat.getDrawable(list.context, android.R.drawable.divider_horizontal_bright)
        )
        binding.viewModel = solutionViewModel
        // Bound to the view lifecycle, so the observer is dropped with the view and set up again
        // for the next one.
        solutionViewModel.items.observe(viewLifecycleOwner) {
            SearchUtil.updateList(list, adapter, it)
        }
        solutionViewModel.setupObservers(requireContext(), viewLifecycleOwner, binding, adapter, R.string.solution_search_count)
    }

    companion object {
        fun newInstance() = SearchSolutionFragment().apply {
            arguments = Bundle()
        }
    }
}
