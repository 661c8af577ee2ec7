/*
 * Shows a flat list of users with no title, loading or clear-all rows. Each row is bound with the
 * view model's current query text, and a tap is passed to the history action as a selection.
 */
package com.samsung.android.voc.search.user

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.voc.common.util.recyclerview.ItemDecorationUtil
import com.samsung.android.voc.data.lithium.userinfo.UserInfo
import com.samsung.android.voc.databinding.SearchResultUserBinding
import com.samsung.android.voc.search.history.SearchHistoryAction

class SearchAllUserAdapter(
        private val userViewModel: SearchUserViewModel,
        private val action: SearchHistoryAction<UserInfo>
) : ListAdapter<UserInfo, RecyclerView.ViewHolder>(DiffItemCallback()), ItemDecorationUtil.ItemDividerCallback {
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val binding = SearchResultUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The row's second callback argument, the remove-button flag, is ignored, so every tap
        // counts as a selection.
        return SearchUserVH(binding) { user, _ -> action.onItemSelected(user) }
    }

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        if (vh is SearchUserVH) {
            vh.bind(getItem(position), userViewModel.queryText)
        }
    }

    /**
     * Every row here is a user row, so each one gets a divider.
     */
    override fun hasDivider(pos: Int): Boolean {
        return true
    }
}
