/*
 * Backs a screen that edits an existing pre-booking. The constructor at once asks the repository
 * to load the booking for the given product and members ticket, and the screen then reads editable
 * data and available times as LiveData straight from the repository. Date and time changes go into
 * the repository, and requestEditBooking submits them as a Completable that the caller must
 * subscribe to. Each asynchronous call runs on the io scheduler, is observed on the main thread
 * and toggles the shared isLoading flag. Failures are pushed into one exception stream that the UI
 * observes.
 */
package com.samsung.android.voc.myproduct.repairservice.booking.edit.viewmodel;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.android.voc.myproduct.repairservice.booking.BookingApiException;
import com.samsung.android.voc.myproduct.repairservice.booking.centers.repository.data.AvailableTime;
import com.samsung.android.voc.myproduct.repairservice.booking.common.PreBookingEditPageParam;
import com.samsung.android.voc.myproduct.repairservice.booking.edit.repository.EditableBookingData;
import com.samsung.android.voc.myproduct.repairservice.booking.edit.repository.PreBookingEditRepository;
import com.samsung.android.voc.myproduct.repairservice.booking.edit.repository.PreBookingEditRepositoryImpl;
import com.samsung.android.voc.myproduct.repairservice.common.ServiceTrackingConst;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PreBookingEditViewModel extends AndroidViewModel {
    /**
     * Written with postValue so it can be set from any thread: true when a stream is subscribed,
     * false in its doFinally.
     */
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    /**
     * Serialized so that errors from streams running at the same time reach observers one at a
     * time. Being a PublishSubject, it delivers to an observer only the errors emitted after that
     * observer subscribes.
     */
    private final Subject<Throwable> apiExceptionSubject;

    /**
     * Holds the load and date-change subscriptions so onCleared can cancel them. The Completable
     * from requestEditBooking is not added here, because the caller owns that subscription.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    private final PreBookingEditRepository repository;

    public PreBookingEditViewModel(@NonNull Application application, @NonNull PreBookingEditPageParam param) {
        super(application);
        apiExceptionSubject = PublishSubject.<Throwable>create().toSerialized();
        repository = new PreBookingEditRepositoryImpl();
        // Loading starts as soon as the view model is built, so the LiveData getters may be read
        // before any data arrives.
        loadPreBookingDetail(new PreBookingEditRepository.LoadPreBookingDetailParam(param.productId, param.membersTicketId));
    }

    private void loadPreBookingDetail(@NonNull PreBookingEditRepository.LoadPreBookingDetailParam param) {
        // The empty completion callback is enough because the loaded data reaches the UI through
        // the repository's LiveData. The error callback sends failures to the subject, so they do
        // not go unhandled.
        disposable.add(repository.loadPreBookingDetail(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> isLoading.postValue(true))
                .doFinally(() -> isLoading.postValue(false))
                .subscribe(() -> {
                }, apiExceptionSubject::onNext));
    }

    public void changeBookingDate(Calendar calendar) {
        // Formatting runs inside fromCallable, so it happens on the io thread along with the
        // repository call. Locale.ENGLISH keeps the digits ASCII, giving a four-digit year and a
        // zero-padded month and day separated by hyphens.
        disposable.add(Single.fromCallable(() -> {
                    Date date = new Date(calendar.getTimeInMillis());
                    return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date);
                })
                .flatMapCompletable(repository::changeBookingDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> isLoading.postValue(true))
                .doFinally(() -> isLoading.postValue(false))
                .subscribe(() -> {
                }, apiExceptionSubject::onNext));
    }

    public void changeBookingTime(AvailableTime availableTime) {
        // Synchronous and does not touch isLoading; the chosen time is read back through
        // getChangedBookingTime.
        repository.changeBookingTime(availableTime);
    }

    /**
     * Nothing is sent until the caller subscribes. The caller also receives the error, after it
     * has been pushed to the exception subject.
     */
    public Completable requestEditBooking() {
        return repository.requestEditBooking()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> isLoading.postValue(true))
                .doOnComplete(this::sendHistoryRefreshBR)
                .doOnError(throwable -> {
                    if (throwable instanceof BookingApiException) {
                        int errorCode = ((BookingApiException) throwable).errorCode;
                        // Besides success, error codes 4090 and 4093 also trigger the history
                        // refresh before the error is reported. Other codes, and throwables that
                        // are not BookingApiException, are only reported.
                        if (errorCode == 4090 || errorCode == 4093) {
                            sendHistoryRefreshBR();
                        }
                    }
                    // doOnError does not swallow the error: it still reaches the caller's
                    // subscriber after this call.
                    apiExceptionSubject.onNext(throwable);
                })
                .doFinally(() -> isLoading.postValue(false));
    }

    private void sendHistoryRefreshBR() {
        Intent intent = new Intent(ServiceTrackingConst.ACTION_REFRESH_SERVICE_TRACKING_HISTORY);
        // Goes through the app-local LocalBroadcastManager, so only receivers registered in this
        // process for that action get it.
        LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(intent);
    }

    public Observable<Throwable> getApiExceptionObservable() {
        // hide() returns a view through which callers can observe errors but cannot emit into the
        // subject.
        return apiExceptionSubject.hide();
    }

    public LiveData<EditableBookingData> getEditableBookingData() {
        return repository.getEditableBookingData();
    }

    public LiveData<List<AvailableTime>> getAvailableTimes() {
        return repository.getAvailableTimes();
    }

    public LiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public AvailableTime getChangedBookingTime() {
        return repository.getChangedBookingTime();
    }

    public long getProductId() {
        return repository.getProductId();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing cancels any in-flight load or date change, and their doFinally still runs,
        // which posts false to isLoading.
        disposable.dispose();
    }
}
