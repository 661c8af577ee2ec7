package com.samsung.android.voc.community.privatemessage.threads.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.R

/**
 * Not attached here, because RecyclerView adds the view to the parent itself.
 */
class MessageThreadFooterViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.board_item_load_more_new, parent, false)
)
