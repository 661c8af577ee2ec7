/*
 * Lays out paged user results or user history as an optional title row, then the users, then a
 * clear-all row for a non-empty history list and a loading row while hasMore holds. getItemCount
 * adds these extra rows, getItemViewType picks each position's kind, and onBindViewHolder
 * subtracts headerCount before reading a paged item. The title shows the count last passed to
 * setTotalCount.
 */
package com.samsung.android.voc.search.user

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.voc.R
import com.samsung.android.voc.common.util.recyclerview.ItemDecorationUtil
import com.samsung.android.voc.data.lithium.userinfo.UserInfo
import com.samsung.android.voc.databinding.SearchResultUserBinding
import com.samsung.android.voc.search.SearchLoadingVH
import com.samsung.android.voc.search.SearchPagedListAdapter
import com.samsung.android.voc.search.history.SearchHistoryAction
import com.samsung.android.voc.search.history.SearchHistoryClearAllVH
import com.samsung.android.voc.ui.paging.HeaderListUpdateCallback

class SearchUserAdapter(userViewModel: SearchUserViewModel,
                        action: SearchHistoryAction<UserInfo>,
                        titleLayout: Int = R.layout.search_user_history_title_layout,
                        private val isHistoryList: Boolean = false,
                        scrollHeader: Boolean = false
): SearchPagedListAdapter<UserInfo, RecyclerView.ViewHolder>(DiffItemCallback()), ItemDecorationUtil.ItemDividerCallback {
    /**
     * Count shown in the title. It stays 0, and the title text stays unset, until setTotalCount
     * supplies a value.
     */
    private var totalCount = 0
    private val userViewModel: SearchUserViewModel
    private val titleLayout: Int
    private val action: SearchHistoryAction<UserInfo>
    /**
     * This is 1 when scrollHeader puts the title inside the list, otherwise 0. Each adapter
     * position is this many ahead of its paged item.
     */
    private val headerCount: Int

    fun setTotalCount(totalCount: Int) {
        this.totalCount = totalCount
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (type) {
            TYPE_LOADING -> SearchLoadingVH(inflater.inflate(R.layout.listitem_history_loading, parent, false))
            TYPE_TITLE -> SearchTitleVH(inflater.inflate(titleLayout, parent, false))
            TYPE_HISTORY_CLEAR_ALL -> SearchHistoryClearAllVH(inflater.inflate(R.layout.search_user_history_clear_all, parent, false)) { action.onClearAll() }
            else -> {
                val binding = SearchResultUserBinding.inflate(inflater, parent, false)
                // The remove-button flag decides between removing the user from history and
                // selecting it.
                SearchUserVH(binding, isHistoryList) { userInfo, isRemoveBtn -> if (isRemoveBtn) action.onItemRemoved(userInfo) else action.onItemSelected(userInfo) }
            }
        }
    }

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        if (vh is SearchTitleVH) {
            vh.bind(totalCount)
        } else if (vh is SearchUserVH) {
            val item = getItem(position - headerCount)
            item?.apply { vh.bind(this, userViewModel.queryText) }
        }
    }

    override fun getItemCount(): Int {
        var totalItemCount = super.getItemCount()
        if (totalItemCount > 0 && isHistoryList) {
            totalItemCount++
        }
        // Example: one header, three history items and no more pages give 1 + (3 + 1) + 0 = 5
        // rows. An empty history list gets no clear-all row.
        return headerCount + totalItemCount + if (hasMore) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        return if (headerCount > 0 && position in 0 until headerCount) {
            TYPE_TITLE
        } else if (position == itemCount - 1) {
            if (hasMore) {
                TYPE_LOADING
            } else if (isHistoryList) {
                TYPE_HISTORY_CLEAR_ALL
            } else {
                TYPE_DEFAULT
            }
        } else {
            TYPE_DEFAULT
        }
    }

    /**
     * In the five-row example, positions 1 and 2 get dividers. Position 3, the title at 0 and
     * clear-all at 4 do not.
     */
    override fun hasDivider(pos: Int): Boolean {
        // In the history list, the item just above the "clear all" row has no divider
        return if (isHistoryList) {
            (pos != itemCount - 2) && getItemViewType(pos) == TYPE_DEFAULT
        } else {
            getItemViewType(pos) == TYPE_DEFAULT
        }
    }

    companion object {
        private const val TYPE_TITLE = 1
        private const val TYPE_DEFAULT = 2
        private const val TYPE_LOADING = 3
        private const val TYPE_HISTORY_CLEAR_ALL = 4
    }

    init {
        this.userViewModel = userViewModel
        this.titleLayout = titleLayout
        this.action = action
        headerCount = if (scrollHeader) 1 else 0

        // Paged-list updates go through a HeaderListUpdateCallback given headerCount. It is built
        // after headerCount is assigned, so it receives the final value.
        listUpdateCallback = HeaderListUpdateCallback(this, headerCount)
    }
}
