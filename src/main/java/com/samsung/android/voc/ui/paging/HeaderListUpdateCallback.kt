/*
 * Forwards each list-update notification to a RecyclerView adapter with positions shifted by a
 * fixed header count, so updates computed over items alone reach the right adapter rows.
 */
package com.samsung.android.voc.ui.paging

import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

/**
 * With headerCount 2, an insert at item 0 notifies adapter position 2.
 */
class HeaderListUpdateCallback(private val adapter: RecyclerView.Adapter<*>, private val headerCount: Int) : ListUpdateCallback {
    override fun onChanged(position: Int, count: Int, payload: Any?) {
        adapter.notifyItemRangeChanged(position + headerCount, count, payload)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        adapter.notifyItemMoved(fromPosition + headerCount, toPosition + headerCount)
    }

    override fun onInserted(position: Int, count: Int) {
        adapter.notifyItemRangeInserted(position + headerCount, count)
    }

    override fun onRemoved(position: Int, count: Int) {
        adapter.notifyItemRangeRemoved(position + headerCount, count)
    }
}
