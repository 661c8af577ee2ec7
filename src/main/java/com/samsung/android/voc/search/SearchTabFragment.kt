/*
 * Builds a row of search category tabs and keeps the highlighted tab in step with the
 * activity-scoped SearchViewModel. onViewCreated inflates one TextView per SearchResultType and
 * tags it with that type. AppFeatures.SOLUTION_ENABLED picks the SOLUTION or FAQ tab, and USERS
 * and COMMUNITY are added only when the config has the KHOROS feature. A click does not highlight
 * anything itself: it passes the new type to the view model, and the currentSearchCategory
 * observer then finds the tab by its tag and moves the selected, bold state to it.
 */
package com.samsung.android.voc.search

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.voc.R
import com.samsung.android.voc.common.AppFeatures
import com.samsung.android.voc.common.di.extension.getConfigDataManager
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.data.config.Feature

class SearchTabFragment : Fragment() {

    companion object {
        fun newInstance(): SearchTabFragment {
            val fragment = SearchTabFragment()

            val args = Bundle()
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Scoped to the activity, so this fragment shares one SearchViewModel instance with the other
     * fragments of that activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
    }

    /**
     * The one tab shown as selected, kept so setSelected can reset it; null until the first
     * setSelected call in onViewCreated.
     */
    private var selectedTab: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.search_fragment_tab, container, false)
        Utility.setListWidth(view.findViewById(R.id.tab_layout))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tabLayout = view.findViewById<ViewGroup>(R.id.tab_layout)
        val layoutInflater = LayoutInflater.from(tabLayout.context)

        addCategoryItem(layoutInflater, tabLayout, SearchResultType.ALL)
        if (AppFeatures.SOLUTION_ENABLED) {
            addCategoryItem(layoutInflater, tabLayout, SearchResultType.SOLUTION)
        } else {
            addCategoryItem(layoutInflater, tabLayout, SearchResultType.FAQ)
        }
        addCategoryItem(layoutInflater, tabLayout, SearchResultType.NOTICE)
        addCategoryItem(layoutInflater, tabLayout, SearchResultType.NEWSNTIPS)

        if (getConfigDataManager().hasFeature(Feature.KHOROS)) {
            addCategoryItem(layoutInflater, tabLayout, SearchResultType.USERS)
            addCategoryItem(layoutInflater, tabLayout, SearchResultType.COMMUNITY)
        }

        // Highlights the tab for the current searchType before any observed change arrives.
        val defaultTab = getCategoryItem(viewModel.searchType)
        setSelected(defaultTab)

        viewModel.currentSearchCategory.observe(viewLifecycleOwner, Observer {
            val tab = getCategoryItem(it)
            setSelected(tab)
        })
    }

    private fun addCategoryItem(layoutInflater: LayoutInflater, tabLayout: ViewGroup, searchResultType: SearchResultType) {
        val tabView = layoutInflater.inflate(R.layout.search_fragment_tab_item, tabLayout, false) as TextView
        tabView.setText(searchResultType.resId)
        tabView.tag = searchResultType
        tabView.setOnClickListener {
            val type = it.getTag() as SearchResultType
            // A click on the tab of the current type is ignored, so no duplicate usability event
            // or category update is sent.
            if (type != viewModel.searchType) {
                // Search Result click usability
                UsabilityLogger.eventLog("SBS11", type.log)
                viewModel.setCurrentSearchCategory(type)
            }
        }
        tabLayout.addView(tabView)
    }

    private fun setSelected(tab: View) {
        selectedTab?.run {
            isSelected = false
            if (this is TextView) {
                setTypeface(null, Typeface.NORMAL)
            }
        }
        tab.isSelected = true
        if (tab is TextView) {
            tab.setTypeface(null, Typeface.BOLD)
        }

        selectedTab = tab
    }

    /**
     * Scans the tabs in order for a tag equal to the type. A type with no tab, such as COMMUNITY
     * without the KHOROS feature, falls back to the ALL tab at index 0.
     */
    private fun getCategoryItem(searchType: SearchResultType): View {
        val tabLayout = requireView().findViewById<ViewGroup>(R.id.tab_layout)
        for (i in 0 until tabLayout.childCount) {
            val child = tabLayout.getChildAt(i) as TextView
            if (child.tag == searchType) {
                return child
            }
        }

        return tabLayout.getChildAt(0)
    }
}
