/*
 * Loads FAQ pages from the repository on the IO scheduler and turns each response into a Paging
 * page. Keys are page numbers starting at 1. A response is either a map that holds faqList and a
 * faqCnt total, or a bare list whose size is used as the total. A next key is given only when more
 * items remain and singlePageOnly is false. Errors become LoadResult.Error.
 */
package com.samsung.android.voc.feedback.gate

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource

import com.samsung.android.voc.api.CareApiRepository

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class FeedbackFaqPageSource(
    private val repository: CareApiRepository,
    private val singlePageOnly: Boolean,
    private val productCategory: String,
) : RxPagingSource<Int, FaqItem>() {
    override fun loadSingle(params: LoadParams<Int>): Single<PagingSource.LoadResult<Int, FaqItem>> {
        // The first load has no key, so paging starts at page 1.
        val pos = params.key ?: 1
        val size = params.loadSize
        return repository.requestFeedbackFaq(pos, size, productCategory)
            .subscribeOn(Schedulers.io())
            // convert the response into a page; a next key is given only while more items remain
            .map<PagingSource.LoadResult<Int, FaqItem>> {
                // Only a map with an Int faqCnt takes this branch. Any other response is read as a
                // bare list.
                val (list, count) = if (it["faqCnt"] is Int) {
                    val list =
                        it["faqList"].let { data -> (data as? List<*>)?.map { item -> FaqItem(item as Map<String, Any?>) } }
                            ?: listOf()
                    list to ((it["faqCnt"] as? Int) ?: 0)
                } else {
                    ((it as? List<*>)?.map { data ->
                        FaqItem(data as Map<String, Any?>)
                    } ?: listOf()).let { list ->
                        list to list.size
                    }
                }
                // The previous key is null, so paging only moves forward.
                PagingSource.LoadResult.Page(
                    list,
                    null,
                    if (!singlePageOnly && (pos * size) < count) {
                        pos + 1
                    } else {
                        null
                    }
                )
            }
            // return error result, when error happened
            .onErrorReturn {
                // The error becomes a result the pager can show, so the stream does not fail.
                LoadResult.Error(it)
            }
    }

    /**
     * A null key makes a refresh start again from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, FaqItem>): Int? {
        return null
    }

}
