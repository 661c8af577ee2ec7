/*
 * Carries one fetched page of items, a more-pages flag and the total item count.
 */
package com.samsung.android.voc.ui.paging

import androidx.annotation.Keep

@Keep
data class PagingApiResult<Item>(
    val result: List<Item>,
    val hasMore: Boolean,
    val totalCount: Int
)
