/*
 * Non-paged adapter for news and tips results in the all-results search. Every row is a
 * SearchNewsAndTipsVH, bound with the view model's current query text so matches can be
 * highlighted.
 */
package com.samsung.android.voc.search.newsandtips

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.databinding.SearchResultNewsandtipsBinding
import com.samsung.android.voc.search.model.SearchNewsAndTipsItem

class SearchAllNewsAndTipsAdapter(private val viewModel: SearchNewsAndTipsViewModel) : ListAdapter<SearchNewsAndTipsItem, RecyclerView.ViewHolder>(DiffItemCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return SearchNewsAndTipsVH(SearchResultNewsandtipsBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates SearchNewsAndTipsVH, so this check holds for every row
        // and only lets bind be called with the right type.
        if (vh is SearchNewsAndTipsVH) {
            val item = getItem(position)
            vh.bind(item, viewModel.queryText)
        }
    }
}
