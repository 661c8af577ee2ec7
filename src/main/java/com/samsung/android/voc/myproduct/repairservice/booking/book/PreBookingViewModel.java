/*
 * Holds the state of a repair booking form and submits it to the server. The constructor seeds a
 * ReservationData from the argument bundle, either a serialized instance or a product ID with an
 * optional model name, fetches the model name by a product-detail request when none was given, and
 * then applies the country phone code from configuration data. The screen edits that data through
 * the update and click methods, each of which calls notifyChange so bound views refresh, and
 * listens to the event stream for navigation and results. clickBook sends the booking request,
 * whose listener emits BOOKING_COMPLETE or API_ERROR and broadcasts a service-history refresh.
 */
package com.samsung.android.voc.myproduct.repairservice.booking.book;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.android.voc.common.api.ApiManagerImpl;
import com.samsung.android.voc.common.data.GlobalDataManager;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.ProductDataManager;
import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.repairservice.booking.BookingApiException;
import com.samsung.android.voc.myproduct.repairservice.booking.centers.repository.data.AvailableTime;
import com.samsung.android.voc.myproduct.repairservice.booking.centers.repository.data.CenterData;
import com.samsung.android.voc.myproduct.repairservice.common.symptom.repository.vo.Symptom;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class PreBookingViewModel extends AndroidViewModel {
    static final String TAG = "[PreBooking]";

    /**
     * Events pushed to the screen; payloadEvent pairs a type with its payload, which is null for
     * every event the code sends except API_ERROR, which carries a BookingApiException.
     */
    enum EventType {
        SELECT_DATE,
        FIND_CENTER,
        REQUEST_BOOKING,
        BOOKING_COMPLETE,
        API_ERROR;

        public static Pair<EventType, Object> payloadEvent(EventType type, Object payload) {
            return Pair.create(type, payload);
        }
    }

    /**
     * The one form state shared by all methods. It stays null when the bundle is empty or the
     * product ID is invalid, while accessors such as getProductId, getSelectedDate and
     * phoneNumberChanged dereference it directly, so they need the constructor to have set it.
     */
    private final ObservableField<ReservationData> reservationData = new ObservableField<>();
    MutableLiveData<Boolean> isProductDataLoading = new MutableLiveData<>();
    /**
     * toSerialized makes onNext calls from different threads be delivered one at a time. As a
     * PublishSubject it does not replay events sent before a subscriber attaches.
     */
    private Subject<Pair<EventType, Object>> eventObservable = PublishSubject.<Pair<EventType, Object>>create().toSerialized();
    private final CompositeDisposable disposable = new CompositeDisposable();

    PreBookingViewModel(@NonNull Application application, Bundle arguments) {
        super(application);
        SCareLog.d(TAG, "PreBookingViewModel create");
        // An empty bundle returns before the phone-code step too, leaving reservationData null.
        if (arguments.isEmpty()) {
            return;
        }

        ReservationData reservationData = null;
        if(arguments.containsKey(ReservationData.KEY_RESERVATION_DATA)) {
            // A serialized ReservationData takes priority over the productId and modelName
            // arguments, which are then ignored.
            reservationData = (ReservationData) arguments.getSerializable(ReservationData.KEY_RESERVATION_DATA);
        }
        if (reservationData != null) {
            this.reservationData.set(reservationData);
            this.reservationData.notifyChange();
        }
        else {
            final long productId = arguments.getLong("productId", -1);
            // Both 0 and the -1 default count as invalid; the error is only logged and
            // reservationData stays null.
            if (productId == 0 || productId == -1) {
                SCareLog.e(TAG, "product ID is invalid. ID =" + productId);
            }
            else {
                String modelName = arguments.getString("modelName", null);
                this.reservationData.set(new ReservationData(productId, modelName));
                this.reservationData.notifyChange();

                // The lookup runs only when no name was passed. getProductModelName emits "" on a
                // failed request, so the error handler here only sees exceptions thrown inside the
                // Single.
                if (TextUtils.isEmpty(modelName)) {
                    disposable.add(
                            getProductModelName(productId).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(name -> {
                                        // Runs on the main thread because of observeOn, so the
                                        // notifyChange below reaches bound views there.
                                        this.reservationData.get().setModelName(name);
                                        this.reservationData.notifyChange();
                                    }, e -> SCareLog.e(TAG, e.getMessage(), e))
                    );
                }
            }
        }

        ConfigurationData data = (ConfigurationData) GlobalDataManager.getInstance()
                .getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();
        // update country phone code
        if (this.reservationData.get() != null && data != null && data.getCommon() != null && !TextUtils.isEmpty(data.getCommon().phoneCode())) {
            // Whenever configuration supplies a non-empty code, this overwrites any countryNumber
            // carried by a restored ReservationData.
            this.reservationData.get().setCountryNumber(data.getCommon().phoneCode());
            this.reservationData.notifyChange();
        }
    }

    ObservableField<ReservationData> getReservationData() {
        return reservationData;
    }

    LiveData<Boolean> isProductDataLoading() {
        return isProductDataLoading;
    }

    Observable<Pair<EventType, Object>> getEventObservable() {
        // hide() keeps callers from casting the stream back to a Subject and pushing events into
        // it.
        return eventObservable.hide();
    }

    String getSelectedDate() {
        return reservationData.get().getBookingDate();
    }

    /**
     * Reads the symptom list from cached product data for the current product; with no cached
     * entry it returns an empty list rather than null.
     */
    public List<Symptom> getSymptoms() {
        ProductData productData = ProductDataManager.getInstance().getProductData(getProductId());
        if (productData != null) {
            return productData.getSymptoms();
        }
        return Collections.emptyList();
    }

    long getProductId() {
        return reservationData.get().getProductId();
    }

    /**
     * Puts guide message 2 first, then message 1, joined by a newline.
     */
    public String getContactInfoDescription() {
        return getApplication().getResources().getString(R.string.booking_contact_info_guide_message2) + "\n" +
                getApplication().getResources().getString(R.string.booking_contact_info_guide_message1);
    }

    public void clickSelectDate() {
        eventObservable.onNext(EventType.payloadEvent(EventType.SELECT_DATE, null));
    }

    public void clickFindCenter() {
        eventObservable.onNext(EventType.payloadEvent(EventType.FIND_CENTER, null));
    }

    /**
     * A product ID of 0 sends nothing. REQUEST_BOOKING is emitted before the request so the screen
     * hears of it before any response arrives.
     */
    public void clickBook() {
        ReservationData data = reservationData.get();
        if(data != null && data.getProductId() != 0) {
            eventObservable.onNext(EventType.payloadEvent(EventType.REQUEST_BOOKING, null));
            ApiManagerImpl.getInstance().request(apiListener, VocEngine.RequestType.PRE_BOOKING_BOOK, createParameter());
        }
    }

    /**
     * Needs a booking time to be set, since unixTime is read from it without a check; timezone is
     * null when no center is selected. selectedSymptom is added only when a symptom is set and
     * holds only its non-empty code and name, so it may be an empty map.
     */
    private Map<String, Object> createParameter() {
        ReservationData data = reservationData.get();
        Map<String, Object> parameter = new HashMap<>();

        parameter.put("unixBookingTime", data.getBookingTime().unixTime);
        parameter.put("timezone", data.getTimeZoneOffset());
        parameter.put("centerCode", data.getCenterCode());
        parameter.put("phoneNumber", data.getPhoneNumber());
        parameter.put("productId", data.getProductId());

        final Symptom symptom = data.getSymptom();
        if (symptom != null) {
            Map<String, String> selectedSymptom = new HashMap<>();
            if (!TextUtils.isEmpty(symptom.symptomCode)) {
                selectedSymptom.put("symptomCode", symptom.symptomCode);
            }
            if (!TextUtils.isEmpty(symptom.symptomName)) {
                selectedSymptom.put("symptomName", symptom.symptomName);
            }
            parameter.put("selectedSymptom", selectedSymptom);
        }
        return parameter;
    }

    /**
     * Called on each text edit and stores the whole current text, not a delta.
     */
    public void phoneNumberChanged(@NonNull Editable editable) {
        reservationData.get().setPhoneNumber(editable.toString());
        reservationData.notifyChange();
    }

    /**
     * The English locale keeps the digits ASCII whatever the device locale is, so day 5 of month 3
     * is written with zero padding as "-03-05" after the year. Date, time and center are cleared
     * first because slots and centers found for the old date no longer apply.
     */
    void updateDate(Calendar calendar) {
        if (calendar != null) {
            Date selectedDate = new Date(calendar.getTimeInMillis());
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            reservationData.get().clearReservationInfo();
            reservationData.get().setBookingDate(dateFormat.format(selectedDate));
            reservationData.notifyChange();
        }
    }

    /**
     * A new center clears the chosen time, since times come from the center's availability; the
     * date is kept.
     */
    void updateCenter(CenterData centerData) {
        Objects.requireNonNull(reservationData.get()).setCenterData(centerData);
        Objects.requireNonNull(reservationData.get()).setBookingTime(null);
        reservationData.notifyChange();
    }

    void updateTime(AvailableTime availableTime) {
        Objects.requireNonNull(reservationData.get()).setBookingTime(availableTime);
        reservationData.notifyChange();
    }

    void updateSymptom(Symptom symptom) {
        Objects.requireNonNull(reservationData.get()).setSymptom(symptom);
        reservationData.notifyChange();
    }

    private void sendHistoryRefreshBR() {
        final Intent intent = new Intent ("com.samsung.android.voc.action.ACTION_REFRESH_SERVICE_TRACKING_HISTORY");
        LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(intent);
    }

    /**
     * Listener for the booking request only; onCleared discards outstanding requests by this
     * instance.
     */
    private VocEngine.IListener apiListener = new VocEngine.IListener() {
        @Override
        public void onServerResponse(int reqId, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> responses) {
            switch (requestType) {
                case PRE_BOOKING_BOOK:
                    // After BOOKING_COMPLETE the stream is completed, so no later event, including
                    // one from another booking attempt, reaches subscribers.
                    eventObservable.onNext(EventType.payloadEvent(EventType.BOOKING_COMPLETE, null));

                    eventObservable.onComplete();

                    sendHistoryRefreshBR();
                    break;

                default:
                    break;
            }

        }

        @Override
        public void onDownloadProgress(int transactionId, long downloadedSize, long totalSize) {

        }

        @Override
        public void onUploadProgress(int transactionId, long uploadedSize, long totalSize) {

        }

        @Override
        public void onException(int transactionId, VocEngine.RequestType requestType, int httpStatusCode, int serverErrorCode, String errorMessage) {
            switch (requestType) {
                case PRE_BOOKING_BOOK:
                    // this server error still requires the service history to be refreshed
                    if (serverErrorCode == 4092) {
                        sendHistoryRefreshBR();
                    }
                    // The error is passed to the screen as the API_ERROR payload. Unlike success,
                    // the stream stays open, so another clickBook can report its own result.
                    BookingApiException e = new BookingApiException.Builder()
                            .setRequestType(requestType)
                            .setStatuscode(httpStatusCode)
                            .setErrorCode(serverErrorCode)
                            .setMessage(errorMessage).build();
                    eventObservable.onNext(EventType.payloadEvent(EventType.API_ERROR, e));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Wraps the callback-based product-detail request in a Single. The loading flag is posted true
     * on start and false on both response and exception, and every outcome ends in onSuccess, with
     * "" standing for no name.
     */
    private Single<String> getProductModelName(long productId) {
        return Single.create(emitter -> {
            isProductDataLoading.postValue(true);
            Map<String, Object> parameter = new HashMap<>();
            parameter.put("productId", productId);

            VocEngine.IListener listener = new VocEngine.IListener() {
                @Override
                public void onServerResponse(int reqId, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> responses) {
                    switch(requestType) {
                        case GET_PRODUCT_DETAIL_INFO:
                            isProductDataLoading.postValue(false);
                            // If the response list or its first map is null or empty, "" is
                            // emitted as for a missing name.
                            if (responses != null && !responses.isEmpty()) {
                                Map<String, Object> response = responses.get(0);
                                if (response != null && !response.isEmpty()) {
                                    String modelName = (String) response.get("modelName");
                                    if (TextUtils.isEmpty(modelName)) {
                                        emitter.onSuccess("");
                                    }
                                    else {
                                        emitter.onSuccess(modelName);
                                    }
                                } else {
                                    emitter.onSuccess("");
                                }
                            } else {
                                emitter.onSuccess("");
                            }
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onDownloadProgress(int transactionId, long downloadedSize, long totalSize) {

                }

                @Override
                public void onUploadProgress(int transactionId, long uploadedSize, long totalSize) {

                }

                @Override
                public void onException(int transactionId, VocEngine.RequestType requestType, int httpStatusCode, int serverErrorCode, String errorMessage) {
                    if (requestType == VocEngine.RequestType.GET_PRODUCT_DETAIL_INFO) {
                        isProductDataLoading.postValue(false);
                        emitter.onSuccess("");
                    }
                }
            };

            // Disposing the subscription discards the request, so the listener is not called after
            // the ViewModel is cleared.
            emitter.setCancellable(() -> ApiManagerImpl.getInstance().discardAllRequestsFrom(listener));
            ApiManagerImpl.getInstance().request(listener, VocEngine.RequestType.GET_PRODUCT_DETAIL_INFO, parameter);
        });
    }

    @Override
    protected void onCleared() {
        SCareLog.d(TAG, "PreBookingViewModel cleared");
        super.onCleared();
        // Disposing cancels a running model-name lookup through its setCancellable hook; the
        // booking request is discarded separately on the next line.
        disposable.dispose();
        ApiManagerImpl.getInstance().discardAllRequestsFrom(apiListener);
    }
}
