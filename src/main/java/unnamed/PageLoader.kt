package unnamed

import com.samsung.android.voc.ui.paging.PagingApiResult

/** Loads one page of a paged list (pages count from 1); a failure is thrown. */
interface PageLoader {
    fun loadPage(page: Int, pageSize: Int): PagingApiResult<*>
}
