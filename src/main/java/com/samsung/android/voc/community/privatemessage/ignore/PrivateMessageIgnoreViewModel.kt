/*
 * Exposes a paged list of the users the member has ignored in the community, and lets the screen
 * un-ignore one of them. Each time livePagedList asks for a data source, a new
 * ListPagingDataSource is built over the same blocking Lithium API. sourceState is then re-pointed
 * at that source's state, so loading, hasMore, emptyList, error and totalCount are all derived
 * from the newest source.
 */
package com.samsung.android.voc.community.privatemessage.ignore

import android.util.Log
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.samsung.android.voc.common.extension.filter
import com.samsung.android.voc.common.extension.merge
import com.samsung.android.voc.data.lithium.userinfo.UserInfoShell
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import com.samsung.android.voc.ui.paging.ListPagingDataSource
import com.samsung.android.voc.ui.paging.PagingApi
import com.samsung.android.voc.ui.paging.PagingApiResult
import com.samsung.android.voc.ui.paging.PagingResult
import com.samsung.android.voc.ui.paging.PagingState
import com.samsung.android.voc.ui.paging.livePagedList
import io.reactivex.CompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class PrivateMessageIgnoreViewModel : ViewModel() {

    private val log by lazy { Logger().apply { tag = "PrivateMessageIgnoredViewModel" } }

    private val api by lazy { PrivateMessageIgnoreListApi() }
    /**
     * Reassigned on every factory call, so retryIfNecessary acts on the newest source.
     */
    private var source = ListPagingDataSource(api)
    private val sourceState = MediatorLiveData<PagingResult<UserInfoShell>>()

    val items = livePagedList(10) {
        val newSource = ListPagingDataSource(api).also { newSource ->
            // switch the result source lazily
            viewModelScope.launch {
                sourceState.removeSource(source.state)
                sourceState.addSource(newSource.state) { sourceState.value = it }
            }
        }
        source = newSource
        newSource
    }

    /**
     * The && short-circuits, so initialLoading is read only while LOADING. This makes loading true
     * only for the first page's load, not for later pages.
     */
    val loading = sourceState.map { it.state == PagingState.LOADING && it.initialLoading!! }.distinctUntilChanged()

    /**
     * Combines the last successful hasMore with loading. For example, hasMore true during an
     * initial load gives false.
     */
    val hasMore = sourceState.filter { it.state == PagingState.SUCCESS }
        .map { it.hasMore!! }
        .merge(loading) { hasMore, loading ->
            hasMore && loading.not()
        }

    /**
     * Re-checked on each finished load or error, and on each new paged list. An error on the first
     * page with no items yields true.
     */
    val emptyList = sourceState.filter { it.state == PagingState.SUCCESS || it.state == PagingState.ERROR }
        .merge(items) { _, items -> items.isEmpty() }

    val error = sourceState.filter { it.state == PagingState.ERROR }.map { it.error!! }

    val totalCount = sourceState.filter { it.state == PagingState.SUCCESS }.map { it.totalCount }

    fun retryIfNecessary() {
        Log.i(log.tagInfo, log.preLog + "retryIfNecessary")
        source.retryIfNecessary()
    }

    fun refresh() {
        Log.i(log.tagInfo, log.preLog + "refresh")
        items.value?.dataSource?.invalidate()
    }

    fun unignoreUser(userId: Int, onSuccess: () -> Unit, onFail: (Throwable) -> Unit) {
        // Runs on the io scheduler, and both callbacks fire on the main thread.
        LithiumAPIClient.getService().updateIgnoreStatus(
            LithiumNetworkData.getCommunityId(),
            userId,
            "unignore"
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) = Unit
                override fun onComplete() = onSuccess.invoke()
                override fun onError(e: Throwable) = onFail.invoke(e)
            })
    }

    /**
     * Lithium API Call for [PagingApi]
     */
    inner class PrivateMessageIgnoreListApi : PagingApi<UserInfoShell> {
        /**
         * blockingGet holds the calling thread until the response arrives, and rethrows any
         * request error to the data source.
         */
        override fun execute(page: Int, pageSize: Int): PagingApiResult<UserInfoShell> {
            return LithiumAPIClient.getService().getIgnoredUserList(
                LithiumNetworkData.getCommunityId(),
                pageSize,
                page
            )
                .map {
                    // With totalCount 25 and pageSize 10, page 2 gives 25 > 20, so more pages
                    // remain, while page 3 gives 25 > 30, which is false.
                    PagingApiResult(it.users, it.totalCount > page * pageSize, it.totalCount)
                }.blockingGet()
        }
    }
}
