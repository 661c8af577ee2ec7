/*
 * Base adapter for paged search results that adds a mutable hasMore flag, false until set, on top
 * of diff-based paging.
 */
package com.samsung.android.voc.search

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.ui.paging.PagedListAdapter

abstract class SearchPagedListAdapter<T: Any, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>
) : PagedListAdapter<T, VH>(diffCallback) {
    var hasMore = false
}
