/*
 * Serves numbered pages from a PagingApi to the Paging library, keeping every delivered item in
 * items and posting loading, success or error states. Both loads go through toSingle, which
 * updates hasMore, totalCount and items before the load callbacks read them; a failed load stores
 * a closure for retryIfNecessary to rerun.
 */
package com.samsung.android.voc.ui.paging

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.samsung.android.voc.data.util.Logger
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ListPagingDataSource<Item>(
    private val api: PagingApi<Item>,
    private val startPageKey: Int = 1,
    private val removeDuplicateTask: ((oldList: List<Item>, newList: List<Item>) -> List<Item>)? = null
) :
    PageKeyedDataSource<Int, Item>(), PagingDataSourceWithState<Item>, Cloneable {
    private val log by lazy { Logger().also { it.tag = "ListPagingDataSource@${it.hashCode()}" } }
    private val compositeDisposable by lazy { CompositeDisposable() }
    /**
     * Set only by a failed load; holds a rerun of that exact load with its original params and
     * callback.
     */
    private var retry: (() -> Unit)? = null

    var totalCount: Int = 0
    var hasMore = true

    val _state = MutableLiveData<PagingResult<Item>>()
    val items = ArrayList<Item>()

    override val state: LiveData<PagingResult<Item>>
        get() = _state

    /**
     * Retries the last failed load, if any.
     */
    fun retryIfNecessary() {
        val retry = retry
        if (Logger.ENABLED) {
            Log.d(log.tagInfo, log.preLog + "retryIfNecessary. retry:$retry")
        }
        // Cleared before scheduling, so each failure triggers at most one rerun.
        this.retry = null
        if (retry != null) {
            Schedulers.io().scheduleDirect { retry.invoke() }
        }
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Item>) {
        if (Logger.ENABLED) {
            Log.d(log.tagInfo, log.preLog + "loadInitial() - items size: ${items.size}")
        }
        _state.postValue(PagingResult.loading(true))
        if (items.isNotEmpty()) {
            // The next key comes from the cache size with integer division: 40 cached items at
            // load size 20 give page 3, and 45 also give 3; it is null when no more pages exist.
            val pageKey: Int? = if (hasMore) items.size / params.requestedLoadSize + 1 else null
            if (Logger.ENABLED) {
                Log.d(log.tagInfo, log.preLog + "loadInitial() - items loaded by cache. nextPageKey: $pageKey")
            }
            // Passes a copy so later appends to items do not change the delivered list; the
            // previous key is null because loadBefore loads nothing.
            callback.onResult(ArrayList(items), null, pageKey)
            _state.postValue(PagingResult.success(items, hasMore, totalCount))
        } else {
            api.toSingle(startPageKey, params.requestedLoadSize)
                .doOnSuccess {
                    // hasMore here was already set by toSingle's map step; with startPageKey 1 the
                    // next key is 2.
                    val pageKey: Int? = if (hasMore) startPageKey + 1 else null
                    if (Logger.ENABLED) {
                        Log.d(log.tagInfo, log.preLog + "loadInitial() - callback nextPageKey: $pageKey, hasMore: $hasMore")
                    }
                    callback.onResult(it, null, pageKey)
                    _state.postValue(PagingResult.success(items, hasMore, totalCount))
                }
                .doOnError {
                    // Errors stop here: the empty handlers on subscribe only absorb them after
                    // this records the retry and posts the error state.
                    retry = { loadInitial(params, callback) }
                    _state.postValue(PagingResult.error(it))
                }
                .subscribe({ }, { })
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Item>) {
        // Ignored
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Item>) {
        if (Logger.ENABLED) {
            Log.d(
                log.tagInfo,
                log.preLog + "loadAfter() - key: ${params.key}, loadSize: ${params.requestedLoadSize}, items size:${items.size}"
            )
        }
        _state.postValue(PagingResult.loading(false))
        val pageKey = params.key
        api.toSingle(pageKey, params.requestedLoadSize)
            .doOnSuccess {
                // Key 3 yields next key 4 when the last response reported more pages.
                val nextKey: Int? = if (hasMore) params.key + 1 else null
                if (Logger.ENABLED) {
                    Log.d(log.tagInfo, log.preLog + "loadAfter() - callback, nextPageKey: $nextKey, more: $hasMore")
                }
                callback.onResult(it, nextKey)
                _state.postValue(PagingResult.success(items, hasMore, totalCount))
            }
            .doOnError {
                retry = { loadAfter(params, callback) }
                _state.postValue(PagingResult.error(it))
            }
            .subscribe({ }, { })
    }

    override fun invalidate() {
        super.invalidate()
        Log.i(log.tagInfo, log.preLog + "invalidate() - disposable count: ${compositeDisposable.size()}")
        // Cancels in-flight loads registered by toSingle.
        compositeDisposable.dispose()
    }

    private fun PagingApi<Item>.toSingle(page: Int, pageSize: Int): Single<List<Item>> {
        var disposable: Disposable? = null
        // Defer delays execute until subscription; with no subscribeOn it runs on the thread that
        // called the load method.
        return Single.defer {
            if (Logger.ENABLED) {
                Log.d(log.tagInfo, log.preLog + "toSingle() - defer is created")
            }
            Single.just(execute(page, pageSize))
                .onTerminateDetach()
                .doOnSubscribe { disposable = it; compositeDisposable.add(it) }
                .map {
                    hasMore = it.hasMore
                    totalCount = it.totalCount
                    // Without a dedupe function the whole result is appended and delivered; with
                    // one, only what it returns against the accumulated items is.
                    return@map if (removeDuplicateTask != null) {
                        val newList = removeDuplicateTask.invoke(items, it.result)
                        items.addAll(newList)
                        newList
                    } else {
                        items.addAll(it.result)
                        it.result
                    }
                }
        }.doFinally {
            // Removes the finished load's subscription from the composite so it does not grow
            // across pages.
            disposable?.let { compositeDisposable.remove(it) }
        }
    }

    /**
     * The copy starts with this source's items, hasMore and totalCount, so its loadInitial takes
     * the cache path; retry and state are not carried over.
     */
    override fun clone(): ListPagingDataSource<Item> {
        return ListPagingDataSource(api, startPageKey, removeDuplicateTask)
            .also {
                it.items.addAll(items)
                it.hasMore = hasMore
                it.totalCount = totalCount
            }
    }
}
