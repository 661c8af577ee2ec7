/*
 * Backs the available-service-centers screen for one date. The constructor creates the repository
 * and at once starts loading cities on an io thread, while isCitiesLoading reports progress. The
 * city list and the multi-country flag are read through the repository's LiveData. Errors from the
 * city load go to a hot error stream. Center loading for a city is handed back unsubscribed, so
 * the caller owns its threads and lifetime. onCleared disposes only the city load.
 */
package com.samsung.android.voc.myproduct.repairservice.booking.centers.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.myproduct.repairservice.booking.centers.repository.ServiceCenterRepository;
import com.samsung.android.voc.myproduct.repairservice.booking.centers.repository.ServiceCenterRepositoryImpl;
import com.samsung.android.voc.myproduct.repairservice.booking.centers.repository.data.CityData;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.List;

public class AvailableCentersViewModel extends ViewModel {
    private final CompositeDisposable disposable = new CompositeDisposable();
    private final ServiceCenterRepository repository;

    /**
     * Passed to every center lookup; it is only assigned in the constructor.
     */
    private String date;

    /**
     * A PublishSubject only delivers errors raised after a subscriber joins, so an error raised
     * before the view subscribes is not delivered.
     */
    private final Subject<Throwable> apiExceptionSubject = PublishSubject.<Throwable>create().toSerialized();

    private final MutableLiveData<Boolean> isCitiesLoading = new MutableLiveData<>();

    public AvailableCentersViewModel(String date) {
        SCareLog.d("AvailableCenters", "AvailableCentersViewModel create");
        this.date = date;
        this.repository = new ServiceCenterRepositoryImpl();
        loadCities();
    }

    /**
     * The flag is posted true on subscribe and false in doFinally, so it is cleared on success, on
     * error and on disposal. Completion carries no data, so the success handler is empty.
     */
    private void loadCities() {
        disposable.add(
            repository.loadCityData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> isCitiesLoading.postValue(true))
                .doFinally(() -> isCitiesLoading.postValue(false))
                .subscribe(() -> {

                }, apiExceptionSubject::onNext)
        );
    }

    /**
     * Nothing runs until the caller subscribes, and this model neither schedules nor disposes it.
     */
    public Completable loadServiceCenter(CityData cityData) {
        return repository.loadCenterData(cityData, date);
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing an unfinished city load still runs doFinally, which posts false to the loading
        // flag.
        disposable.dispose();
    }

    public LiveData<Boolean> isCitiesLoading() {
        return isCitiesLoading;
    }

    public LiveData<Boolean> isMultipleCountry() {
        return repository.isMultipleCountry();
    }

    public LiveData<List<CityData>> getCitiesIncludingServiceCenter() {
        return repository.getCitiesIncludingServiceCenter();
    }

    /**
     * hide() hands out a plain Observable, so callers cannot push errors into the subject.
     */
    public Observable<Throwable> getApiExceptionObservable() {
        return apiExceptionSubject.hide();
    }
}
