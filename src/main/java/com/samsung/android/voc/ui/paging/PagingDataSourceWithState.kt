/*
 * Lets a data source publish its paging result as observable LiveData.
 */
package com.samsung.android.voc.ui.paging

import androidx.lifecycle.LiveData

interface PagingDataSourceWithState<Item> {
    val state: LiveData<PagingResult<Item>>
}
