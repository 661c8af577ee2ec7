/*
 * Keeps the FAQ list screen's state: the loaded items, filter and sort keys, a last-updated value
 * and a search query. It also holds a serialized event subject that is safe to emit into from
 * several threads, and it clears its disposables when the view model is cleared.
 */
package com.samsung.android.voc.faq.vm

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

import com.samsung.android.voc.faq.FaqListRepository

@HiltViewModel
class FaqListViewModel @Inject constructor(
    internal val repository: FaqListRepository
) : ViewModel() {
    enum class EventType {
        NO_NETWORK, LIST_LOADED, API_ERROR, CLICK_WITH_DEVICE_DATA, CLICK_WITHOUT_DEVICE_DATA
    }

    /**
     * Starts as an empty list, so readers never see null before a load.
     */
    var items: List<Any> = arrayListOf()
    internal var filterKey: String? = null
    internal var sortKey: String? = null
    /**
     * Zero means no update has been recorded yet.
     */
    internal var lastUpdated = 0L
    internal var searchQuery: String? = null

    val eventSubject = PublishSubject.create<Any>().toSerialized()
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
    }
}
