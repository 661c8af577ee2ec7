/*
 * Wraps the root of the empty contest item layout as a RecyclerView row; it binds no data and sets
 * no listeners.
 */
package com.samsung.android.community.ui.contest.viewHolder

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.community.databinding.BoardContestEmptyItemBinding

class ContestListEmptyViewHolder(binding: BoardContestEmptyItemBinding) :
    RecyclerView.ViewHolder(binding.root)
