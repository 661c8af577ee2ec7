/*
 * Shows only a preview of each paged result. For example, ten items become the first four, and two
 * items stay two.
 */
package com.samsung.android.voc.search.all

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.ListAdapter

internal class ResultListObserver<T>(
    private val listAdapter: ListAdapter<T, *>
) : Observer<PagedList<T>> {

    override fun onChanged(list: PagedList<T>) {
        listAdapter.submitList(list.take(4))
    }
}
