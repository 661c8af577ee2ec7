/*
 * Connects a SearchResultViewModel's LiveData to a search result screen. The total count fills the
 * header title, the paging flag and loading state drive the adapter, and errors go to a shared
 * observer. setupObservers adds the title observer, then calls setupCommonObservers and the common
 * view model setup.
 */
package com.samsung.android.voc.search

import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.databinding.FragmentSearchResultBinding
import com.samsung.android.voc.search.common.SearchCommonViewModel
import com.samsung.android.voc.search.common.setupCommonViewModelObserver

fun <T : Any, VH : RecyclerView.ViewHolder> SearchResultViewModel<T>.setupObservers(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    binding: FragmentSearchResultBinding,
    adapter: SearchPagedListAdapter<T, VH>,
    @StringRes title: Int
) {
    totalCount.observe(lifecycleOwner, object : Observer<Int> {
        override fun onChanged(integer: Int) {
            // The string resource must hold a format placeholder for the count, so a total of 12
            // shows as that title with 12 filled in.
            binding.result.title.text = String.format(
                context.getString(title), integer
            )
        }
    })

    setupCommonObservers(lifecycleOwner, adapter, context)
    (this as SearchCommonViewModel).setupCommonViewModelObserver(lifecycleOwner)
}

fun <T : Any, VH : RecyclerView.ViewHolder> SearchResultViewModel<T>.setupCommonObservers(
    lifecycleOwner: LifecycleOwner,
    adapter: SearchPagedListAdapter<T, VH>,
    context: Context
) {
    hasMore.observe(lifecycleOwner, object : Observer<Boolean> {
        override fun onChanged(b: Boolean) {
            adapter.hasMore = b
        }
    })

    error.observe(lifecycleOwner, SearchUtil.createErrorObserver(context))

    loading.observe(lifecycleOwner, object : Observer<Boolean> {
        override fun onChanged(b: Boolean) {
            // Only the start of a load clears the list, so old results disappear while a new
            // search runs; false leaves the list as it is.
            if (b) {
                adapter.submitList(null)
            }
        }
    })
}
