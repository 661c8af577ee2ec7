/*
 * Drives the feed screen by turning UI events into updater requests and updater results into
 * screen state. Events arrive either directly through dispatchUiEvent or through uiEventSubject,
 * which the repository also receives and which bindStreams forwards back into dispatchUiEvent.
 * Each event is mapped to a FeedUpdater.UpdateEvent and pushed into feedUpdater.updates. Results
 * from feedUpdater.results end loading for refreshes, and failures become an EventResult on
 * eventResultSubject. An optional idlingResource is raised for each refresh or load-more and
 * lowered when its result or a stream error comes back.
 */
package com.samsung.android.voc.community.ui.feed.viewmodel

import android.app.Application
import android.util.Log
import android.util.Pair
import androidx.lifecycle.LiveData
import com.samsung.android.voc.community.ui.feed.updater.FeedUpdater
import com.samsung.android.voc.community.ui.feed.updater.FeedUpdaterImpl
import com.samsung.android.voc.libnetwork.network.lithium.common.ErrorCode
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post
import unnamed.FeedRepository
import unnamed.IdlingResource
import unnamed.LithiumException
import unnamed.UiEventParam
import unnamed.df
import unnamed.i9a
import unnamed.l29
import unnamed.oq5
import unnamed.r91
import unnamed.u56
import unnamed.yf7
import unnamed.zf

class FeedViewModel(
    application: Application,
    defaultSortType: String,
    private val idlingResource: IdlingResource?
) : zf(application) {
    companion object {
        private val TAG = FeedViewModel::class.java.simpleName
    }

    private val uiEventSubject = yf7.k0<Pair<UiEvent, UiEventParam?>>().i0()
    private val eventResultSubject = yf7.k0<EventResult>().i0()
    private val disposables = r91()

    private val feedUpdater: FeedUpdater = FeedUpdaterImpl()

    /**
     * Starts non-null from defaultSortType. It must be declared before feedRepository, since
     * properties initialise in order and the repository reads it with !!.
     */
    private var sortType: String? = defaultSortType

    val loadingState = oq5<Boolean>()

    private val feedRepository = FeedRepository(
        uiEventSubject,
        sortType!!
    )

    /**
     * Runs after all property initialisers, so the subjects, updater and repository exist before
     * the streams bind and the first refresh is sent with the default sort.
     */
    init {
        bindStreams()
        dispatchUiEvent(UiEvent.REFRESH_FEED, UiEventParam.RefreshFeed(defaultSortType))
    }

    @Suppress("UNCHECKED_CAST")
    private fun bindStreams() {
        feedRepository.attach(j())

        // Apply updater results and release the idling resource
        disposables.b(
            feedUpdater.results
                .Y(l29.c())
                .N(df.a())
                .V(
                    {
                        handleUpdate(it)

                        // Only list-refresh and load-more results lower the idling count, matching
                        // the two UI events that raise it in dispatchUiEvent.
                        if (it.first == FeedUpdater.UpdateEvent.REFRESH_LIST ||
                            it.first == FeedUpdater.UpdateEvent.LOAD_MORE
                        ) {
                            idlingResource?.decrement("")
                        }
                    },
                    {
                        // An error in the result stream carries no event. It is reported as a
                        // server error unless it is a network LithiumException, and the idling
                        // count is lowered once.
                        handleError(null, it)

                        idlingResource?.decrement("")
                    }
                )
        )

        // Forward UI events to the updater
        disposables.b(
            uiEventSubject
                .Y(df.a())
                .N(l29.c())
                .V(
                    {
                        handleUiEvent(it)
                    },
                    {
                        handleError(null, it)
                    }
                )
        )
    }

    override fun h() {
        super.h()
        disposables.c()
        feedUpdater.refresh()
        feedRepository.detach()
    }

    private fun handleUpdate(updates: Pair<FeedUpdater.UpdateEvent, FeedUpdater.UpdateResult>) {
        Log.d(TAG, updates.toString())

        val event = updates.first
        val updateResult = updates.second
        handleUpdateResult(event, updateResult)

        // A result can carry a failure. handleUpdateResult still runs first, so a failed refresh
        // also ends loading.
        if (!updateResult.isSuccess) {
            handleError(event, updateResult.throwable)
        }
    }

    private fun handleUpdateResult(
        event: FeedUpdater.UpdateEvent,
        result: FeedUpdater.UpdateResult
    ) {
        // Only a REFRESH_LIST result touches loadingState; load-more and per-post updates leave it
        // unchanged.
        if (event == FeedUpdater.UpdateEvent.REFRESH_LIST) {
            loadingState.p(false)
        }
    }

    private fun handleUiEvent(updates: Pair<UiEvent, UiEventParam?>) {
        Log.d(TAG, updates.toString())
        val event = updates.first
        val params = updates.second
        // Events with null params are dropped, since dispatchUiEvent needs params to build the
        // updater payload.
        if (event != null && params != null) {
            dispatchUiEvent(event, params)
        }
    }

    private fun handleError(event: FeedUpdater.UpdateEvent?, throwable: Throwable?) {
        if (throwable != null) {
            Log.e(TAG, throwable.message, throwable)
        } else {
            Log.e(TAG, "Unknown error.")
        }

        when {
            // Example: a LithiumException with ErrorCode.NETWORK_ERROR yields
            // NETWORK_DISCONNECTED, while any other throwable, or null, yields SERVER_ERROR.
            isNetworkError(throwable) -> {
                eventResultSubject.f(EventResult.NETWORK_DISCONNECTED)
            }

            else -> {
                eventResultSubject.f(EventResult.SERVER_ERROR)
            }
        }
    }

    private fun dispatchUiEvent(event: UiEvent, params: UiEventParam) {
        val updateEvent =
            when (event) {
                UiEvent.REFRESH_FEED -> {
                    idlingResource?.increment("")

                    // Precondition: REFRESH_FEED params must be UiEventParam.RefreshFeed, or the
                    // cast throws. The new sort type is stored here and copied into the repository
                    // before the refresh request is sent.
                    sortType = (params as UiEventParam.RefreshFeed).sortType
                    feedRepository.sortType = sortType!!
                    FeedUpdater
                        .UpdateEvent.REFRESH_LIST
                }

                UiEvent.LOAD_MORE_FEED -> {
                    idlingResource?.increment("")

                    FeedUpdater
                        .UpdateEvent.LOAD_MORE
                }

                UiEvent.REMOVE_POST -> {
                    FeedUpdater
                        .UpdateEvent.REMOVE_POST
                }

                UiEvent.CLICK_LIKE -> {
                    FeedUpdater
                        .UpdateEvent.UPDATE_LIKE
                }

                UiEvent.UPDATE_READ_COUNT -> {
                    FeedUpdater
                        .UpdateEvent.UPDATE_READ_COUNT
                }

                UiEvent.UPDATE_COMMENT_COUNT -> {
                    FeedUpdater
                        .UpdateEvent.UPDATE_COMMENT_COUNT
                }
            }
                ?: throw IllegalArgumentException("There is no matched 'UpdateEvent'.")

        feedUpdater.updates.f(Pair.create(updateEvent, params.toParams()))
    }

    fun isNetworkError(throwable: Throwable?): Boolean {
        return throwable is LithiumException && throwable.errorCode == ErrorCode.NETWORK_ERROR
    }

    fun getSortType(): String? {
        return sortType
    }

    fun getEventResults(): u56<EventResult> {
        return eventResultSubject.D()
    }

    fun getFeedData(): LiveData<List<Post>> {
        return feedUpdater.posts
    }

    fun getUiEventSubject(): i9a<Pair<UiEvent, UiEventParam?>> {
        return uiEventSubject
    }

    enum class EventResult {
        NETWORK_DISCONNECTED, SERVER_ERROR
    }

    enum class UiEvent {
        REFRESH_FEED, LOAD_MORE_FEED, REMOVE_POST, UPDATE_READ_COUNT, UPDATE_COMMENT_COUNT, CLICK_LIKE
    }
}
