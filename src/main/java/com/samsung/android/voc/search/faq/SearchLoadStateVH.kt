/*
 * Holds the row shown in search lists while results load, inflating the loading layout and
 * exposing its progress view for callers to show or hide.
 */
package com.samsung.android.voc.search.faq

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.R

class SearchLoadStateVH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
                .inflate(R.layout.listitem_history_loading, parent, false)) {
    val progress: View = itemView.findViewById<View>(R.id.progress)
}
