/*
 * Shows Contest items in a RecyclerView with one ContestListItemBinding per row. ListAdapter diffs
 * each submitted list against the current one using the id and equality checks below, and it
 * rebinds only rows that changed.
 */
package com.samsung.android.voc.community.ui.contest.contestList

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.community.ui.contest.viewHolder.ContestListViewHolder
import com.samsung.android.voc.databinding.ContestListItemBinding
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Contest

class ContestListAdapter : ListAdapter<Contest, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Contest>() {
    override fun areItemsTheSame(oldItem: Contest, newItem: Contest): Boolean {
        // Two items count as the same contest when their ids match, and TextUtils.equals also
        // returns true when both ids are null.
        return TextUtils.equals(oldItem.id, newItem.id)
    }

    override fun areContentsTheSame(oldItem: Contest, newItem: Contest): Boolean {
        // Uses Contest's equals, so a row whose id matched is rebound only when this returns
        // false.
        return oldItem == newItem
    }
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ContestListViewHolder(ContestListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Any other holder type is left unbound, but onCreateViewHolder only ever creates
        // ContestListViewHolder.
        when (viewHolder) {
            is ContestListViewHolder -> viewHolder.bind(getItem(position))
        }
    }
}
