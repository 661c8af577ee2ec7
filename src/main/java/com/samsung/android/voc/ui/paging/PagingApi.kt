/*
 * Fetches one page of results for a page number and size, and may throw IOException.
 */
package com.samsung.android.voc.ui.paging

import java.io.IOException

interface PagingApi<T> {
    @Throws(IOException::class)
    fun execute(page: Int, pageSize: Int): PagingApiResult<T>
}
