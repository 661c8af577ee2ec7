/*
 * Holds the FAQ list screen's state and publishes its events. initViewModel reads id,
 * productCategory, modelName and parentTitle from the arguments. It then either emits NO_NETWORK
 * or loads the list through FaqListRepository on the io scheduler. The result replaces faqListData
 * and is announced with LIST_LOADED, and a failure becomes API_ERROR with the integer code.
 */
package com.samsung.android.voc.faq.problem;

import android.os.Bundle;
import android.util.Pair;

import com.samsung.android.voc.common.base.BaseViewModel;
import com.samsung.android.voc.common.util.NetworkUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

public class FaqListViewModel extends BaseViewModel {
    /**
     * Serialized so that onNext calls from different threads are delivered one at a time. As a
     * PublishSubject, it does not replay events to later subscribers.
     */
    private final Subject<Pair<EventType, Object>> eventSubject = PublishSubject.<Pair<EventType, Object>>create().toSerialized();
    private final CompositeDisposable disposable = new CompositeDisposable();
    private long id;
    private String productCategory;
    private String modelName;
    private String parentSymptomTitle;
    private FaqListRepository repository;
    /**
     * Starts as an empty list, so getFaqListData returns an empty list rather than null before any
     * load.
     */
    private List<FaqList> faqListData = new ArrayList<>();

    public enum EventType {
        NO_NETWORK,
        LIST_LOADED,
        API_ERROR,
        CLICK_WITH_DEVICE_DATA,
        CLICK_WITHOUT_DEVICE_DATA
    }

    public Observable<Pair<EventType, Object>> getEventSubject() {
        // hide() exposes only the Observable side, so subscribers cannot push events into it.
        return eventSubject.hide();
    }

    public void initViewModel(Bundle bundle) {
        if (bundle != null) {
            // A missing "id" yields 0, which the repository treats as no symptom or category
            // filter.
            id = bundle.getLong("id");
            productCategory = bundle.getString("productCategory", null);
            modelName = bundle.getString("modelName", null);
            parentSymptomTitle = bundle.getString("parentTitle", null);
        }
        // Each call creates a new repository.
        repository = new FaqListRepository();
        if (!NetworkUtil.isNetworkAvailable()) {
            eventSubject.onNext(Pair.create(EventType.NO_NETWORK, null));
            return;
        }
        loadFaqList();
    }

    private void loadFaqList() {
        disposable.add(repository.loadFaqList(id, productCategory, modelName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // The loaded list replaces the previous one rather than being appended, and a
                    // null list emits nothing.
                    if (list != null) {
                        faqListData = list;
                        eventSubject.onNext(Pair.create(EventType.LIST_LOADED, null));
                    }
                }, e -> {
                    // The message comes from the repository's onException as
                    // Integer.toString(error). An error without a message emits nothing.
                    if (e != null && e.getMessage() != null) {
                        int error = Integer.parseInt(e.getMessage());
                        eventSubject.onNext(Pair.create(EventType.API_ERROR, error));
                    }
                })
        );
    }

    @Override
    protected void onCleared() {
        // Clearing cancels a pending load when the view model is discarded.
        disposable.clear();
        super.onCleared();
    }

    public long getId() {
        return id;
    }

    public List<FaqList> getFaqListData() {
        return faqListData;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public String getModelName() {
        return modelName;
    }

    public String getParentSymptomTitle() {
        return parentSymptomTitle;
    }
}
