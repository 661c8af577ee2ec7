/*
 * Keeps the service tracking history for one product up to date and reports load failures to the
 * screen. The constructor builds a repository for the product id, registers a local broadcast
 * receiver and starts a refresh of page 1; each later broadcast of
 * ACTION_REFRESH_SERVICE_TRACKING_HISTORY starts another refresh, and the UI pages further with
 * loadMoreList. Loaded items are not handled here: they reach observers through the repository's
 * LiveData. Failures become one-shot EventResult values on a subject, and onCleared undoes the
 * registration, the subscriptions and the repository in turn.
 */
package com.samsung.android.voc.myproduct.repairservice.servicetracking.viewmodel;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.myproduct.repairservice.common.BaseServiceTrackingItem;
import com.samsung.android.voc.myproduct.repairservice.common.ServiceTrackingPageParam;
import com.samsung.android.voc.myproduct.repairservice.servicetracking.ServiceTrackingApiException;
import com.samsung.android.voc.myproduct.repairservice.servicetracking.repository.ServiceTrackingRepository;
import com.samsung.android.voc.myproduct.repairservice.servicetracking.repository.ServiceTrackingRepositoryImpl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ServiceTrackingViewModel extends AndroidViewModel {
    /**
     * The same action string is sent by RepairRequestFragment after a request is accepted, so a
     * tracking screen that is open reloads its list.
     */
    public static final String ACTION_REFRESH_SERVICE_TRACKING_HISTORY = "com.samsung.android.voc.action.ACTION_REFRESH_SERVICE_TRACKING_HISTORY";
    public static final String TAG = "[ServiceTracking]";

    private final ServiceTrackingRepository repository;
    private final MutableLiveData<Boolean> isRefreshing = new MutableLiveData<>();
    private final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Serialized so that onNext is safe from any thread; as a PublishSubject it replays nothing,
     * so an error raised before anyone subscribes is dropped.
     */
    private final Subject<EventResult> eventResultSubject = PublishSubject.<EventResult>create().toSerialized();

    /**
     * Kept in a field so that onCleared can unregister the same instance.
     */
    private BroadcastReceiver receiver;

    public ServiceTrackingViewModel(Application application
            , ServiceTrackingPageParam serviceTrackingPageParam
    ) {
        super(application);

        repository = new ServiceTrackingRepositoryImpl(serviceTrackingPageParam.productId);
        // The receiver is registered before the first load, so a refresh broadcast sent during
        // construction is not missed.
        initBR();

        refreshList();
    }

    private void initBR() {
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    if (ACTION_REFRESH_SERVICE_TRACKING_HISTORY.equals(intent.getAction())) {
                        SCareLog.d(TAG, "onReceive ACTION_REFRESH_SERVICE_TRACKING_HISTORY");

                        refreshList();
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_REFRESH_SERVICE_TRACKING_HISTORY);
        LocalBroadcastManager.getInstance(getApplication()).registerReceiver(receiver, filter);
    }

    private void refreshList() {
        // A refresh always restarts from page 1, and the result is held back by 400 ms before it
        // is delivered.
        disposable.add(repository.loadServiceTrackingItems(1)
                .delay(400, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(it -> isRefreshing.postValue(true))
                .doFinally(() -> isRefreshing.postValue(false))
                .subscribe(
                        () -> {
                        }, error -> {
                            notifyException(error);
                        }
                ));
    }

    /**
     * Loads the page the caller asks for, with no delay and without touching isRefreshing; errors
     * take the same path as a refresh.
     */
    public void loadMoreList(int page) {
        disposable.add(repository.loadServiceTrackingItems(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                        }, error -> {
                            notifyException(error);
                        }
                ));
    }

    private void notifyException(Throwable error) {
        leaveErrorLog(error);

        // Only a ServiceTrackingApiException with statusCode 12 counts as a network error; any
        // other throwable, including a different exception type, is reported as SERVER_ERROR.
        if (isNetworkException(error)) {
            eventResultSubject.onNext(EventResult.NETWORK_DISCONNECTED);
        } else {
            eventResultSubject.onNext(EventResult.SERVER_ERROR);
        }
    }

    public void leaveErrorLog(Throwable error) {
        SCareLog.e(TAG, error.getMessage(), error);
    }

    private boolean isNetworkException(Throwable error) {
        return error instanceof ServiceTrackingApiException
                && ((ServiceTrackingApiException) error).statusCode == 12;
    }

    public LiveData<Boolean> isRefreshing() {
        return isRefreshing;
    }

    public LiveData<List<BaseServiceTrackingItem>> getServiceTrackingLiveData() {
        return repository.getServiceTrackingLiveData();
    }

    public Observable<EventResult> getEventResultObservable() {
        // hide() gives callers a read-only Observable, so they cannot push events into the
        // subject.
        return eventResultSubject.hide();
    }

    public String getServiceTrackingUrl() {
        return repository.getServiceTrackingUrl();
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        if (receiver != null) {
            LocalBroadcastManager.getInstance(getApplication()).unregisterReceiver(receiver);
        }

        // Disposing stops pending loads, so no callback runs after the repository has been
        // cleared.
        disposable.dispose();

        repository.clear();
    }

    public enum EventResult {
        NETWORK_DISCONNECTED,
        SERVER_ERROR
    }
}
