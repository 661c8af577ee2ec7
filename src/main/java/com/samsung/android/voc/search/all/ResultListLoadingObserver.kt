/*
 * Empties the adapter's list when loading turns true, so old results are not shown during a new
 * search.
 */
package com.samsung.android.voc.search.all

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ListAdapter

internal class ResultListLoadingObserver<T>(
    private val listAdapter: ListAdapter<*, *>
) : Observer<Boolean> {

    override fun onChanged(isLoading: Boolean) {
        if (isLoading) {
            // A false value skips this, leaving the current list in place.
            listAdapter.submitList(null)
        }
    }
}
