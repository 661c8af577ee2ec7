/*
 * Builds LiveData of paged lists keyed by integer page from a lambda that supplies data sources.
 */
package com.samsung.android.voc.ui.paging

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

/**
 * The default config loads pageSize items at first and per page, prefetches when five items
 * remain, and disables placeholders.
 */
fun <Item> livePagedList(
    pageSize: Int,
    config: PagedList.Config = PagedList.Config.Builder()
        .setPageSize(pageSize)
        .setInitialLoadSizeHint(pageSize)
        .setPrefetchDistance(5)
        .setEnablePlaceholders(false)
        .build(),
    factory: () -> DataSource<Int, Item>
): LiveData<PagedList<Item>> = LivePagedListBuilder<Int, Item>(
    object : DataSource.Factory<Int, Item>() {
        override fun create(): DataSource<Int, Item> {
            return factory()
        }
    }, config
).build()
