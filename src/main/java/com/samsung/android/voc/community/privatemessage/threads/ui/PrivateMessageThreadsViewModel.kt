/*
 * Loads a community's private-message threads from the Lithium service into a PagedList of 20-item
 * pages. Each thread's read flag comes from a local database DAO, with the server's unread value
 * as the fallback. Whenever the paged list builds a new ListPagingDataSource, the view model
 * clears the seen-ID set, points sourceState at that source's state and stores it as source, so
 * retries reach the current source. The loading, empty and error LiveData are all derived from
 * sourceState. One shared paging API keeps the inbox and outbox offsets between pages, so
 * refresh() resets them before invalidating the list, and a successful delete triggers refresh().
 */
package com.samsung.android.voc.community.privatemessage.threads.ui

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import androidx.test.espresso.idling.CountingIdlingResource
import com.samsung.android.voc.common.database.AppDatabase
import com.samsung.android.voc.common.database.PrivateMessageThreadReadStateDao
import com.samsung.android.voc.common.extension.filter
import com.samsung.android.voc.common.extension.merge
import com.samsung.android.voc.data.common.di.extension.appContext
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient
import com.samsung.android.voc.libnetwork.network.lithium.LithiumService
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.MessageThreadWrapper
import com.samsung.android.voc.ui.paging.ListPagingDataSource
import com.samsung.android.voc.ui.paging.PagingApi
import com.samsung.android.voc.ui.paging.PagingApiResult
import com.samsung.android.voc.ui.paging.PagingResult
import com.samsung.android.voc.ui.paging.PagingState
import com.samsung.android.voc.ui.paging.livePagedList
import io.reactivex.processors.BehaviorProcessor
import java.util.TreeSet
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrivateMessageThreadsViewModel(
    private val appDb: AppDatabase = AppDatabase.getInstance(appContext()),
    internal val communityId: String,
    internal val messageApi: LithiumService = LithiumAPIClient.getService(),
    internal val idlingResource: CountingIdlingResource? = null
) : ViewModel() {

    internal val logger by lazy { Logger().also { it.tag = "PrivateMessageThreadsViewModel" } }

    /**
     * Lazy, so every data source the factory creates shares this one instance and its offsets;
     * they survive invalidation until refresh() resets them.
     */
    internal val api by lazy { PrivateMessageThreadsPagingApi(communityId, messageApi, appDb.privateMessageThreadReadStateDao, idlingResource) }

    /**
     * Starts as a source without duplicate removal and is replaced each time the factory below
     * runs; retryIfNecessary() always acts on whichever source is stored here.
     */
    internal var source = ListPagingDataSource(api)

    internal val sourceState = MediatorLiveData<PagingResult<MessageThreadWrapper>>()

    /**
     * Thread IDs delivered since the list was last rebuilt; removeDuplicate() reads and fills it.
     */
    internal val idSet = TreeSet<Int>()

    /**
     * Runs on every invalidation; clearing idSet first lets the rebuilt list deliver threads the
     * previous list already showed.
     */
    val items: LiveData<PagedList<MessageThreadWrapper>> = livePagedList(20) {
        idSet.clear()
        ListPagingDataSource(api, removeDuplicateTask = this::removeDuplicate).apply {
            // Follow the state of the newly created source instead of the previous one
            val oldState = source.state
            // oldState is read before source is reassigned below, because this launched body may
            // run after that assignment; addSource and removeSource are main-thread calls, which
            // viewModelScope provides.
            viewModelScope.launch {
                sourceState.removeSource(oldState)
                sourceState.addSource(state) { sourceState.value = it }
            }
            source = this
        }
    }

    /**
     * The && short-circuits, so initialLoading!! is evaluated only for LOADING results;
     * distinctUntilChanged makes each switch change the idling counter exactly once.
     */
    val initialLoading = sourceState.map { it.state == PagingState.LOADING && it.initialLoading!! }.distinctUntilChanged().map {
        if (it) idlingResource?.increment() else idlingResource?.decrement()
        it
    }

    val loading = sourceState.map { it.state == PagingState.LOADING && !it.initialLoading!! }.distinctUntilChanged()

    private val needToRefreshProcessor = BehaviorProcessor.createDefault(false)

    /**
     * Only SUCCESS or ERROR results pass the filter, and the combiner ignores the state and
     * reports whether the current list is empty.
     */
    val emptyList = sourceState.filter { it.state == PagingState.SUCCESS || it.state == PagingState.ERROR }.merge(items) {
        _, list -> list.isEmpty()
    }

    /**
     * Assumes every ERROR result carries a non-null error.
     */
    val error = sourceState.filter { it.state == PagingState.ERROR }.map { it.error!! }

    val actionModeCommandLiveData = MutableLiveData<Boolean>()

    class PrivateMessageThreadsPagingApi(
        private val communityId: String,
        private val messageApi: LithiumService,
        internal val readStateDao: PrivateMessageThreadReadStateDao,
        private val idlingResource: CountingIdlingResource?
    ) : PagingApi<MessageThreadWrapper> {
        // Offsets are opaque strings sent back to the server; "0" requests the start of each
        // mailbox.
        var inboxOffset = "0"
        var outboxOffset = "0"

        fun refresh() {
            inboxOffset = "0"
            outboxOffset = "0"
        }

        // Blocks the calling thread until the request finishes; the finally block keeps the idling
        // counter balanced even when the call throws.
        override fun execute(page: Int, pageSize: Int): PagingApiResult<MessageThreadWrapper> {
            idlingResource?.increment()
            val data = try { messageApi.getMessageThreads(communityId, pageSize, inboxOffset, outboxOffset)
                    .map {
                        inboxOffset = it.inboxOffset
                        outboxOffset = it.outboxOffset

                        // Both mailboxes report "eor" once nothing more is left to load
                        val isFirstDone = inboxOffset == "eor" && outboxOffset == "eor"
                        // With pageSize 20 and page 2, a totalCount of 45 gives 45 > 40, so more
                        // remains; a totalCount of 40 gives false.
                        val isMoreNear = it.totalCount > page * pageSize
                        // Each thread's read state first emits the server's !unread, then follows
                        // the DAO row for threadId and the latest note id (-1 without a latest
                        // message), using !unread again whenever the DAO yields null.
                        val list = it.notesThreads.map { MessageThreadWrapper(it, liveData {
                            emit(!it.unread)
                            emitSource(readStateDao.isReadLiveData(it.threadId, it.latestMessage?.noteId ?: -1).map { read -> read ?: !it.unread })
                        })
                        }
                        // A further page is requested only while at least one mailbox is not at
                        // "eor" and totalCount exceeds what the pages so far can hold.
                        PagingApiResult(list, !isFirstDone && isMoreNear, it.totalCount)
                    }
                    .blockingGet()
            } finally {
                idlingResource?.decrement()
            }

            return data
        }
    }

    // Drops threads of a new page that were already loaded by an earlier page
    internal fun removeDuplicate(orgList: List<MessageThreadWrapper>, newList: List<MessageThreadWrapper>): List<MessageThreadWrapper> {
        val ret = newList.toMutableList()

        // Walks indexes from the end, so within a single page the last copy of a thread ID is the
        // one kept; for example, IDs [5, 9, 5] become [9, 5].
        for(i in ret.size - 1 downTo 0) {
            val old = newList[i]
            if(idSet.contains(old.thread.threadId)) {
                logger.i("remove duplicate : ${old.thread.threadId}")
                ret.remove(old)
            }
            else {
                idSet.add(old.thread.threadId)
            }
        }

        return ret
    }

    fun retryIfNecessary() {
        logger.i("retryIfNecessary")
        source.retryIfNecessary()
    }

    /**
     * Offsets must be reset before invalidation, otherwise the new source would continue from the
     * old mailbox positions.
     */
    fun refresh() {
        logger.i("refresh")
        api.refresh()
        items.value?.dataSource?.invalidate()
        needToRefresh = false
    }

    /**
     * IDs are sent as one comma-joined string, e.g. [3, 7] becomes "3,7"; on success and on
     * failure alike the idling counter is decremented before the callbacks run.
     */
    fun deleteMessageThread(ids: LongArray, onSuccess: () -> Unit, onFail: (Throwable) -> Unit) {
        viewModelScope.launch {
            idlingResource?.increment()
            messageApi.deleteMessageThreads(communityId, ids.joinToString(","))
                    .enqueue(DeleteCallback({
                        logger.i("deleteMessageThread onSuccess : $ids")
                        idlingResource?.decrement()
                        refresh()
                        onSuccess()
                    }, {
                        logger.e("deleteMessageThread onFail : $it")
                        idlingResource?.decrement()
                        onFail(it)
                    }))
        }
    }

    /**
     * Backed by the processor, so the stored value is always the last one set, starting from
     * false.
     */
    var needToRefresh: Boolean
        get() = needToRefreshProcessor.value ?: false
        set(value) { needToRefreshProcessor.onNext(value) }

    /**
     * Turns a Retrofit delete call into one onSuccess or onFail invocation.
     */
    class DeleteCallback(
            private val onSuccess: () -> Unit,
            private val onFail: (Throwable) -> Unit
    ): Callback<Void> {
        /**
         * Retrofit calls this for any HTTP response, so the status code decides between onSuccess and onFail.
         */
        override fun onResponse(call: Call<Void>, response: Response<Void>) {
            if (response.isSuccessful) onSuccess() else onFail(RuntimeException("HTTP ${response.code()}"))
        }

        /**
         * Network or conversion failures arrive here and are passed straight to onFail.
         */
        override fun onFailure(call: Call<Void>, t: Throwable) {
            onFail(t)
        }
    }
}
