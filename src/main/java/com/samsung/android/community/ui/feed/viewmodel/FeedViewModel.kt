/*
 * Acts as the feed screen's view model, turning UI events into updater events and turning updater
 * results back into LiveData and one-shot event results. UI events travel through uiEventSubject
 * on an io thread, are mapped to a FeedUpdater.UpdateEvent with a converted parameter, and are
 * pushed into the updater's own subject. Results come back on the main thread from
 * getResultObservable, where they clear the refresh flag, report bookmark state, and map failures
 * to NETWORK_DISCONNECTED or SERVER_ERROR. currentSortType is shared with BroadCastingHandler and
 * changes only on REFRESH_FEED.
 */
package com.samsung.android.community.ui.feed.viewmodel

import android.app.Application
import android.util.Log
import android.util.Pair
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.samsung.android.community.ui.feed.updater.BookmarkUpdater
import com.samsung.android.community.ui.feed.updater.FeedUpdater
import com.samsung.android.community.ui.feed.updater.FeedUpdaterImpl
import com.samsung.android.voc.libnetwork.network.lithium.ErrorCode
import com.samsung.android.voc.libnetwork.network.lithium.LithiumApiException
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class FeedViewModel(application: Application, defaultSortType: String) : AndroidViewModel(application) {

    companion object {
        private val TAG = FeedViewModel::class.java.simpleName
    }

    enum class UiEvent {
        REFRESH_FEED,
        LOAD_MORE_FEED,
        REMOVE_POST,
        UPDATE_READ_COUNT,
        UPDATE_COMMENT_COUNT,
        CLICK_LIKE,
        CLICK_BOOKMARK
    }

    enum class EventResult {
        NETWORK_DISCONNECTED,
        SERVER_ERROR,
        BOOKMARK_CHECKED,
        BOOKMARK_UNCHECKED
    }

    /**
     * Serialized so that several threads can call onNext at once; BroadCastingHandler is given
     * this same subject.
     */
    val uiEventSubject = PublishSubject.create<Pair<UiEvent, UiEventParam>>().toSerialized()
    private val eventResultSubject = PublishSubject.create<EventResult>().toSerialized()
    val isRefreshing = MutableLiveData<Boolean>()

    private val disposable = CompositeDisposable()
    private val feedUpdater : FeedUpdater = FeedUpdaterImpl()
    private val broadCastingHandler : BroadCastingHandler

    /**
     * Delegates to the updater's LiveData, so the view model keeps no copy of the list.
     */
    val feedData : LiveData<List<Post>>
        get() = feedUpdater.feedData
    /**
     * hide() gives callers an observable they cannot cast back to the subject to emit into.
     */
    val eventResultObservable : Observable<EventResult>
        get() = eventResultSubject.hide()

    var currentSortType = defaultSortType
        private set

    init {
        // Must run before initObserver, which registers this handler's receiver.
        broadCastingHandler = BroadCastingHandler(uiEventSubject, currentSortType)

        initObserver()
        // The first refresh is sent straight to the updater rather than through uiEventSubject, so
        // it does not wait for the io-thread subscription.
        updateFeedAccordingToUiEvent(UiEvent.REFRESH_FEED, UiEventParam.RefreshFeed(defaultSortType))
    }

    private fun initObserver() {
        with(broadCastingHandler) { registerBR(getApplication()) }

        // Results are observed on the main thread, which is why notifyEventProcessingFinished can
        // assign isRefreshing.value directly.
        disposable.add(
                feedUpdater.getResultObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {notifyResult(it)},
                        {notifyException(null, it)}
                    )
        )

        // Events are handled on an io thread, so code reached from handleUiEvent must use
        // postValue rather than setting LiveData values directly.
        disposable.add(
                uiEventSubject
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.io())
                    .subscribe(
                        {handleUiEvent(it)},
                        {notifyException(null, it)}
                    )
        )
    }

    private fun handleUiEvent(event : Pair<UiEvent, UiEventParam>) {
        Log.d(TAG, event.toString())

        // android.util.Pair fields are nullable, so a pair missing either part is dropped
        // silently.
        if (event.first != null && event.second != null) {
            updateFeedAccordingToUiEvent(event.first, event.second)
        }
    }

    @Throws(IllegalArgumentException::class)
    private fun updateFeedAccordingToUiEvent(event : UiEvent, param : UiEventParam) {
        var targetEvent : FeedUpdater.UpdateEvent? = null

        when (event) {
            UiEvent.REFRESH_FEED -> {
                // postValue is used because this runs on the io thread or during construction.
                isRefreshing.postValue(true)
                // Smart-casts param; a REFRESH_FEED event that carries any other param type throws
                // ClassCastException here.
                param as UiEventParam.RefreshFeed
                currentSortType = param.sortType
                broadCastingHandler.setSortType(currentSortType)
                targetEvent = FeedUpdater.UpdateEvent.REFRESH_LIST
            }
            UiEvent.LOAD_MORE_FEED -> targetEvent = FeedUpdater.UpdateEvent.LOAD_MORE
            UiEvent.REMOVE_POST -> targetEvent = FeedUpdater.UpdateEvent.REMOVE_POST
            UiEvent.UPDATE_READ_COUNT -> targetEvent = FeedUpdater.UpdateEvent.UPDATE_READ_COUNT
            UiEvent.UPDATE_COMMENT_COUNT -> targetEvent = FeedUpdater.UpdateEvent.UPDATE_COMMENT_COUNT
            UiEvent.CLICK_LIKE -> targetEvent = FeedUpdater.UpdateEvent.UPDATE_LIKE
            UiEvent.CLICK_BOOKMARK -> targetEvent = FeedUpdater.UpdateEvent.UPDATE_BOOKMARK
        }

        if (targetEvent == null) {
            throw IllegalArgumentException("There is no matched 'UpdateEvent'.")
        }

        // Each UiEvent maps to exactly one UpdateEvent; for example, CLICK_LIKE with a Like param
        // becomes UPDATE_LIKE with a LikeUpdateParam.
        feedUpdater.getUpdateEventSubject().onNext(Pair.create(targetEvent, param.convertToUpdateParam()))
    }

    private fun notifyResult(result: Pair<FeedUpdater.UpdateEvent, FeedUpdater.Result>) {
        Log.d(TAG, result.toString())

        val event = result.first
        val data = result.second
        // Runs before the failure check, so the refresh spinner is cleared and bookmark state is
        // emitted even when the update failed.
        notifyEventProcessingFinished(event, data)

        if (!data.isSuccess) {
            notifyException(event, data.throwable)
        }

    }

    private fun notifyEventProcessingFinished(event: FeedUpdater.UpdateEvent, result: FeedUpdater.Result) {
        when (event) {
            FeedUpdater.UpdateEvent.REFRESH_LIST -> isRefreshing.value = false
            FeedUpdater.UpdateEvent.UPDATE_BOOKMARK -> notifyBookmarkStatus(result)
            else -> return
        }
    }

    private fun notifyBookmarkStatus(result: FeedUpdater.Result) {
        if (result.params != null) {
            // Assumes every UPDATE_BOOKMARK result carries a BookmarkUpdateParam; any other param
            // type throws here.
            val isBookmark = (result.params as BookmarkUpdater.BookmarkUpdateParam).isBookmark

            if (isBookmark) {
                eventResultSubject.onNext(EventResult.BOOKMARK_CHECKED)
            } else {
                eventResultSubject.onNext(EventResult.BOOKMARK_UNCHECKED)
            }
        }
    }

    private fun notifyException(event: FeedUpdater.UpdateEvent?, throwable: Throwable?) {
        if (throwable == null) {
            Log.e(TAG, "Unknown error.")
        } else {
            Log.e(TAG, throwable.message, throwable)
        }

        when {
            // A null throwable, or any exception other than a LithiumApiException with
            // NETWORK_ERROR, is reported as SERVER_ERROR.
            isNetworkException(throwable) -> eventResultSubject.onNext(EventResult.NETWORK_DISCONNECTED)
            else -> eventResultSubject.onNext(EventResult.SERVER_ERROR)
        }

    }

    private fun isNetworkException(throwable: Throwable?): Boolean {
        return throwable is LithiumApiException && throwable.getErrorCode() == ErrorCode.NETWORK_ERROR
    }

    override fun onCleared() {
        super.onCleared()

        // Disposing first stops further results from reaching this view model before the updater
        // is destroyed and the receiver is unregistered.
        disposable.dispose()
        feedUpdater.destroy()
        broadCastingHandler.unregisterBR()
    }
}
