/*
 * Shows news-and-tips search results in a grid inside a fragment. An activity-scoped
 * SearchViewModel is shared with this screen and wrapped by SearchNewsAndTipsViewModel, which a
 * custom factory builds with a CareSearchRepository. The adapter reads from that wrapper.
 * onCreateView must inflate the binding before onViewCreated sets up the list, binds the view
 * model and starts the observers.
 */
package com.samsung.android.voc.search.newsandtips

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.R
import com.samsung.android.voc.gethelp.common.api.ApiManager
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.databinding.FragmentSearchResultBinding
import com.samsung.android.voc.search.CareSearchRepository
import com.samsung.android.voc.search.SearchUtil
import com.samsung.android.voc.search.SearchViewModel
import com.samsung.android.voc.search.setupObservers
import stubs.platform.SeslRecyclerView

class SearchNewsAndTipsFragment : Fragment() {

    companion object {
        fun newInstance() =
            SearchNewsAndTipsFragment().apply {
                arguments = Bundle()
            }

        /**
         * Static helper so any RecyclerView and adapter pair can get the same grid layout, padding
         * and row spacing.
         */
        fun <VH : RecyclerView.ViewHolder> initRecyclerView(
            rv: RecyclerView,
            adapter: RecyclerView.Adapter<VH>
        ) {
            // Adds 16dp horizontal padding and keeps the existing top and bottom padding.
            val padding = Utility.dp2px(rv.context, 16)
            rv.setPadding(padding, rv.paddingTop, padding, rv.paddingBottom)

            // The column count comes from resources, so it can differ by configuration; the
            // decoration below also uses it to work out rows.
            val integer = rv.context.resources.getInteger(R.integer.search_news_count)

            rv.layoutManager =
                GridLayoutManager(rv.context, integer)
            rv.adapter = adapter
            // A null item animator turns off add, remove and change animations when the list
            // updates.
            rv.itemAnimator = null
            SeslRecyclerView.seslSetGoToTopEnabled(rv, true)

            // First row gets the thumbnail top padding, last row gets the bottom padding
            rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val itemPosition = parent.getChildAdapterPosition(view)
                    val left = Utility.dp2px(rv.context, 8)
                    val right = Utility.dp2px(rv.context, 8)
                    var topPx = Utility.dp2px(rv.context, 22)
                    var bottomPx = 0
                    // Row index is position divided by columns; with 2 columns and 5 items,
                    // positions 0 and 1 are row 0, and (5-1)/2 = 2 makes only position 4 the last
                    // row.
                    if (itemPosition / integer == 0) {
                        topPx = rv.context.resources.getDimension(R.dimen.news_and_tips_thumbnail_top_bottom_padding).toInt()
                    }
                    // A single-row list matches both checks, so its items get the dimension
                    // padding on top and bottom.
                    if (itemPosition / integer == (parent.adapter!!.itemCount - 1) / integer) {
                        bottomPx = rv.context.resources.getDimension(R.dimen.news_and_tips_thumbnail_top_bottom_padding).toInt()
                    }
                    outRect.set(left, topPx, right, bottomPx)
                }
            })
        }
    }

    private lateinit var binding: FragmentSearchResultBinding

    /**
     * Scoped to the activity, so every fragment of that activity gets the same instance.
     */
    internal val viewModel: SearchViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
    }

    private val newsAndTipsViewModel: SearchNewsAndTipsViewModel by lazy {
        // The factory runs only when the activity store has no instance yet, and it passes in the
        // shared SearchViewModel.
        ViewModelProvider(requireActivity(), object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return SearchNewsAndTipsViewModel(
                    viewModel,
                    CareSearchRepository(
                        ApiManager.getInstance()
                    )
                ) as T
            }
        }).get(SearchNewsAndTipsViewModel::class.java)
    }

    private val newsAndTipsAdapter: SearchNewsAndTipsAdapter by lazy {
        SearchNewsAndTipsAdapter(newsAndTipsViewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSearchResultBinding.inflate(inflater, container, false).apply {
            // Using the view lifecycle owner lets the data-binding expressions observe LiveData
            // only while the view exists.
            lifecycleOwner = viewLifecycleOwner
            Utility.setListWidth(content)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initRecyclerView(binding.result.list, newsAndTipsAdapter)

        binding.viewModel = newsAndTipsViewModel
        // Each new list goes to SearchUtil.updateList, which updates the adapter for this
        // RecyclerView.
        newsAndTipsViewModel.items.observe(
            viewLifecycleOwner,
            Observer { list ->
                SearchUtil.updateList(binding.result.list, newsAndTipsAdapter, list)
            }
        )

        // Shared observer setup that gets the result-count string resource for this tab.
        newsAndTipsViewModel.setupObservers(
            requireContext(),
            viewLifecycleOwner,
            binding,
            newsAndTipsAdapter,
            R.string.newsandtips_search_count
        )
    }
}
