/*
 * Shows contests in a RecyclerView with one row type. ListAdapter diffs each submitted list
 * against the previous one, matching rows by contest id and rebinding a row when the old and new
 * contest are not equal. onCreateViewHolder always creates a ContestListViewHolder, which
 * onBindViewHolder fills with the contest at that position.
 */
package com.samsung.android.community.ui.contest.contestList

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.community.databinding.ContestListItemBinding
import com.samsung.android.community.ui.contest.viewHolder.ContestListViewHolder
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Contest

class ContestListAdapter :
    ListAdapter<Contest, RecyclerView.ViewHolder>(
        object : DiffUtil.ItemCallback<Contest>() {
            override fun areItemsTheSame(oldItem: Contest, newItem: Contest): Boolean {
                // TextUtils.equals also counts two null ids as the same contest.
                return TextUtils.equals(oldItem.id, newItem.id)
            }

            override fun areContentsTheSame(oldItem: Contest, newItem: Contest): Boolean {
                return oldItem == newItem
            }
        }
    ) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ContestListViewHolder(
            ContestListItemBinding.inflate(
                /* inflater = */ LayoutInflater.from(parent.context),
                /* parent = */ parent,
                /* attachToParent = */ false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Always true, since onCreateViewHolder only creates this holder type.
        if (holder is ContestListViewHolder) {
            holder.bind(getItem(position))
        }
    }


}
