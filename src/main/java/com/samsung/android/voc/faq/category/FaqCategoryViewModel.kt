/*
 * Holds the state of an FAQ symptom category screen and reports outcomes to the UI as (EventType,
 * payload) pairs on a serialized subject. initViewModel reads the product category, model name and
 * parent id from the arguments and starts loading through the shared repository. The loaded list
 * is not carried on the event, so the UI reads it back from the repository cache with
 * getCategoryList. Item clicks check the network, remember the clicked title and emit a click
 * event with the view's tag as a Long.
 */
package com.samsung.android.voc.faq.category

import android.os.Bundle
import android.util.Pair
import android.view.View
import com.samsung.android.voc.common.base.BaseViewModel
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.NetworkUtil
import com.samsung.android.voc.faq.category.model.FaqCategory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class FaqCategoryViewModel : BaseViewModel() {

    enum class EventType {
        NO_NETWORK,
        CATEGORY_LOADED,
        API_ERROR,
        CLICK_WITH_DEVICE_DATA,
        CLICK_WITHOUT_DEVICE_DATA
    }

    /**
     * toSerialized lets the subject accept events from more than one thread, and hide exposes it
     * only as an Observable.
     */
    private val eventSubject = PublishSubject.create<Pair<EventType, Any?>>().toSerialized()
    private val disposable = CompositeDisposable()
    private val repository = FaqCategoryRepository.getInstance()

    private var productCategory: String? = null
    private var modelName: String? = null
    private var parentId: Long? = null
    private var _selectedSymptomTitle: String? = null
    private var isSymptomCategorySupported: Boolean = false

    fun getProductCategory(): String? = productCategory
    fun getModelName(): String? = modelName

    fun getEventSubject(): Observable<Pair<EventType, Any?>> = eventSubject.hide()

    /**
     * Returns an empty list instead of null when either key is unset or nothing is cached yet.
     */
    fun getCategoryList(): List<FaqCategory> {
        return if (productCategory != null && parentId != null) {
            repository.getSymptomListCache(productCategory!!, parentId!!) ?: ArrayList()
        } else {
            ArrayList()
        }
    }

    fun getSelectedSymptomTitle(): String? = _selectedSymptomTitle

    fun initViewModel(bundle: Bundle?) {
        if (bundle != null) {
            productCategory = bundle.getString("productCategory", null)
            modelName = bundle.getString("modelName", null)
            parentId = bundle.getLong("parentId")
            if (parentId != null) {
                isSymptomCategorySupported = true
            }
        }
        loadSymptomList()
    }

    private fun loadSymptomList() {
        if (!NetworkUtil.isNetworkAvailable()) {
            eventSubject.onNext(Pair.create(EventType.NO_NETWORK, null))
            return
        }

        // The request runs on the io scheduler and results arrive on the main thread. Nothing is
        // emitted when either key is null.
        if (productCategory != null && parentId != null) {
            disposable.add(repository.loadFaqCategoryList(productCategory!!, parentId!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        eventSubject.onNext(Pair.create(EventType.CATEGORY_LOADED, null))
                    }, { e ->
                        e?.message?.let {
                            eventSubject.onNext(Pair.create(EventType.API_ERROR, it.toInt()))
                        }
                    }))
        }
    }

    override fun onCleared() {
        disposable.clear()
        super.onCleared()
    }

    fun categoryItemClick(v: View, title: String?) {
        // A click on a view without a tag is ignored before the network is checked.
        val tag = v.tag ?: return
        if (!NetworkUtil.isNetworkAvailable()) {
            eventSubject.onNext(Pair.create(EventType.NO_NETWORK, null))
            return
        }

        _selectedSymptomTitle = title

        // Only Int tags produce a click event. The device-data variant is chosen when
        // productCategory or modelName is set, so modelName alone still gives
        // CLICK_WITH_DEVICE_DATA.
        if (tag is Int) {
            UsabilityLogger.eventLog("SFQ1", "EFQ3", tag.toString())
            if (productCategory == null && modelName == null) {
                eventSubject.onNext(Pair.create(EventType.CLICK_WITHOUT_DEVICE_DATA, tag.toLong()))
            } else {
                eventSubject.onNext(Pair.create(EventType.CLICK_WITH_DEVICE_DATA, tag.toLong()))
            }
        }
    }
}
