/*
 * Shows notice search results on the combined all-results screen as a plain list with no paging or
 * loading footer. Row highlighting uses the view model's current query text.
 */
package com.samsung.android.voc.search.notice

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.common.util.recyclerview.ItemDecorationUtil
import com.samsung.android.voc.databinding.SearchResultNoticeBinding
import com.samsung.android.voc.search.model.SearchNoticeItem

class SearchAllNoticeAdapter(private val viewModel: SearchNoticeViewModel) : ListAdapter<SearchNoticeItem, RecyclerView.ViewHolder>(DiffItemCallback()), ItemDecorationUtil.ItemDividerCallback {
    /**
     * Every row is a notice row, so the view type is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return SearchNoticeVH(SearchResultNoticeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Each holder comes from onCreateViewHolder as a SearchNoticeVH, so the safe cast succeeds
     * here.
     */
    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        (vh as? SearchNoticeVH)?.bind(getItem(position), viewModel.queryText)
    }

    /**
     * Every row gets a divider, whatever its position.
     */
    override fun hasDivider(pos: Int): Boolean {
        return true
    }
}
