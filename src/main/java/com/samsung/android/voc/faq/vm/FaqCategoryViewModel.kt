/*
 * Keeps the FAQ category screen's state: selection, filter and search fields, plus a serialized
 * event subject that lets callers on different threads emit into one stream. Its disposables are
 * cleared when the view model is cleared.
 */
package com.samsung.android.voc.faq.vm

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

import unnamed.FaqCategoryRepository

@HiltViewModel
class FaqCategoryViewModel @Inject constructor(
    internal val repository: FaqCategoryRepository
) : ViewModel() {
    enum class EventType {
        NO_NETWORK, CATEGORY_LOADED, API_ERROR, CLICK_WITH_DEVICE_DATA, CLICK_WITHOUT_DEVICE_DATA
    }

    internal var selectedKey: String? = null
    internal var filterKey: String? = null
    internal var selectedId: Long? = null
    internal var searchQuery: String? = null

    val eventSubject = PublishSubject.create<Any>().toSerialized()
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Looks up selectedKey and then selectedId in the repository's nested map. If either value is
     * null or no entry exists, it returns a new empty list; for example, key "a" with a null id
     * gives an empty list.
     */
    fun findCategoryItems() =
        selectedKey?.let { key -> selectedId?.let { id -> repository.categoryItems[key]?.get(id) } } ?: arrayListOf<Any>()
}
