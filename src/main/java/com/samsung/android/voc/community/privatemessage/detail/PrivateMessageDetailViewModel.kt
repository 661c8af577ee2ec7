/*
 * Loads the notes of one private message thread page by page from the Lithium service into a paged
 * list, and derives UI state streams from the paging state. The livePagedList factory creates or
 * replaces a ListPagingDataSource and forwards its state into sourceState. parent, loading,
 * hasMore, emptyList, error and totalCount are all built from sourceState. A jump in the total
 * count invalidates the list, which runs the factory again. Separately, the last-read note per
 * thread is kept in the database, and reply progress is exposed through isReplySending and the
 * replyDone stream.
 */
package com.samsung.android.voc.community.privatemessage.detail

import android.app.Application
import android.util.Log
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import com.samsung.android.voc.common.database.AppDatabase
import com.samsung.android.voc.common.database.PrivateMessageThreadReadState
import com.samsung.android.voc.common.extension.filter
import com.samsung.android.voc.common.extension.merge
import com.samsung.android.voc.data.common.di.extension.provideUriIdlingResource
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.Note
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.NotesResp
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.Parent
import com.samsung.android.voc.ui.paging.ListPagingDataSource
import com.samsung.android.voc.ui.paging.PagingApi
import com.samsung.android.voc.ui.paging.PagingApiResult
import com.samsung.android.voc.ui.paging.PagingResult
import com.samsung.android.voc.ui.paging.PagingState.ERROR
import com.samsung.android.voc.ui.paging.PagingState.LOADING
import com.samsung.android.voc.ui.paging.PagingState.SUCCESS
import com.samsung.android.voc.ui.paging.livePagedList
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.abs

class PrivateMessageDetailViewModel(
    application: Application,
    threadId: Int,
    appDb: AppDatabase = AppDatabase.getInstance(application),
) : AndroidViewModel(application) {
    private val log by lazy {
        Logger().apply { tag = "PrivateMessageDetailViewModel" }
    }

    private val readStateDao = appDb.privateMessageThreadReadStateDao

    // Drops notes of the new page that were already shown at the end of the old list
    @VisibleForTesting
    var source = ListPagingDataSource(
        PrivateMessageDetailPagingApi(threadId), removeDuplicateTask = { oldList, newList ->
            val adjustedList = arrayListOf<Note>()
            adjustedList.addAll(newList)
            val duplicatedList = arrayListOf<Int>()
            val start = (oldList.size - adjustedList.size).let { if (it < 0) 0 else it }
            for (index in start until oldList.size) {
                // Only the last newList.size notes of oldList are compared, with start clamped to
                // 0: for 25 old and 20 new notes, old indices 5 to 24 are checked against every
                // new note.
                for (newIndex in adjustedList.indices) {
                    if (oldList[index].noteId == adjustedList[newIndex].noteId) {
                        // Matches are stored as positions in the new list and removed in
                        // descending order after distinct, so each removal leaves the positions
                        // still to be removed unchanged.
                        duplicatedList.add(newIndex)
                    }
                }
            }
            duplicatedList.distinct().sortedDescending().forEach { index ->
                adjustedList.removeAt(index)
            }
            Log.i(log.tagInfo, log.preLog + "oldList:${oldList.size}, list:${adjustedList.size}")
            adjustedList
        }
    )

    @VisibleForTesting
    val sourceState = MediatorLiveData<PagingResult<Note>>()
    /**
     * The factory runs on the first load and again after each invalidation. When the current
     * source is invalid, its state is detached and a new source is created before the state is
     * attached again. MediatorLiveData sources are added and removed on the main thread, so both
     * changes are posted there.
     */
    val firstLoad: LiveData<PagedList<Note>> = livePagedList(20) {
        if (source.isInvalid()) {
            val oldState = source.state
            viewModelScope.launch(Dispatchers.Main) {
                sourceState.removeSource(oldState)
            }
            source = ListPagingDataSource(PrivateMessageDetailPagingApi(threadId))
        }
        viewModelScope.launch(Dispatchers.Main) {
            sourceState.addSource(source.state) {
                sourceState.value = it
            }
        }
        source
    }
    /**
     * The API puts the parent only on the first note of each page, so it is read from data[0] of a
     * non-empty successful page.
     */
    val parent: LiveData<Parent> = sourceState.filter { it.state == SUCCESS && !it.data.isNullOrEmpty() }.map { it.data?.get(0)?.parent!! }
    /**
     * True only while the initial load is running, and distinctUntilChanged drops repeated values.
     */
    val loading = sourceState.map { it.state == LOADING && it.initialLoading!! }.distinctUntilChanged()
    /**
     * More pages are reported only when the last success had more and no initial load is running.
     */
    val hasMore = sourceState.filter { it.state == SUCCESS }.map { it.hasMore!! }.merge(loading) { model, model2 ->
        model && !model2
    }
    val emptyList = sourceState.filter { sourceState -> SUCCESS == sourceState.state || ERROR == sourceState.state }
        .merge(firstLoad) { _, paged -> paged.isEmpty() }

    /**
     * The error LiveData assumes every ERROR result carries a non-null error.
     */
    val error = sourceState.filter { it.state == ERROR }.map { it.error!! }

    val isReplySending = MutableLiveData(false)
    /**
     * This is a PublishProcessor, so only subscribers present when setReplyDone runs receive the
     * value. replyDone exposes it through hide(), so callers cannot emit into it.
     */
    private var replyDoneProcessor = PublishProcessor.create<String>()

    val replyDone: Flowable<String> get() = replyDoneProcessor.hide()

    fun setReplyDone() {
        replyDoneProcessor.onNext("done")
    }

    /**
     * A value of 0 means no count has been seen yet, so the first result never refreshes the list.
     * It is also sent as a request parameter.
     */
    @VisibleForTesting
    var previousTotalCount = 0

    // Reloads the whole list when the total count has changed by a page or more
    val totalCount = sourceState.filter { it.state == SUCCESS }.map {
        // For example, going from 40 to 61 (a difference of 21) refreshes the list, but going from
        // 40 to 55 (a difference of 15) does not. This check runs only while totalCount is
        // observed.
        if (previousTotalCount != 0 && abs(it.totalCount - previousTotalCount) >= 20) {
            refresh()
        }
        previousTotalCount = it.totalCount
        it.totalCount
    }

    inner class PrivateMessageDetailPagingApi(
        private val threadId: Int,
    ) : PagingApi<Note> {
        /**
         * Runs on the paging thread and blocks it with blockingGet. The idling resource is ended
         * in finally, so it is ended even when the request throws.
         */
        override fun execute(page: Int, pageSize: Int): PagingApiResult<Note> {
            provideUriIdlingResource()?.beginLoad("")

            val result = try {
                LithiumAPIClient.getService()
                .getThreadedNotesList(
                    LithiumNetworkData.getCommunityId(),
                    threadId,
                    pageSize,
                    page,
                    previousTotalCount,
                )
                .map { resp: NotesResp ->
                    resp.notes.firstOrNull()?.parent = resp.parent
                    // With a page size of 20, page 2 and a total of 45, hasMore is true (45 > 40),
                    // and a total of 40 gives false.
                    PagingApiResult(resp.notes, resp.totalCount > page * pageSize, resp.totalCount)
                }.blockingGet()
            } finally {
                provideUriIdlingResource()?.endLoad("")
            }
            return result
        }
    }

    fun retryIfNecessary() {
        Log.i(log.tagInfo, log.preLog + "retryIfNecessary")
        source.retryIfNecessary()
    }

    fun refresh() {
        Log.i(log.tagInfo, log.preLog + "refresh")
        // Invalidating the current data source makes the livePagedList factory build a fresh
        // source.
        firstLoad.value?.dataSource?.invalidate()
    }

    /**
     * A noteId of 0 is never treated as latest. With no stored state, any note counts as latest;
     * with a stored note 100, note 101 is latest but 100 is not.
     */
    private fun isLatestNote(threadId: Int, noteId: Int): Boolean {
        if (noteId == 0) {
            return false
        }
        return readStateDao.getReadState(threadId)?.run {
            this.noteId < noteId
        } ?: true
    }

    /**
     * Stores the note as the thread's read state only when it is newer, and returns whether it was
     * stored.
     */
    suspend fun updateLatestNote(threadId: Int, noteId: Int): Boolean {
        if (noteId == 0) {
            return false
        }
        if (!isLatestNote(threadId, noteId)) {
            return false
        }
        readStateDao.insert(PrivateMessageThreadReadState(threadId, noteId))
        return true
    }

    companion object
}
