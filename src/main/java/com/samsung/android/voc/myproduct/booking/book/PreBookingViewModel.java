/*
 * View model behind the pre-booking screen: it holds one ReservationData that the screen edits and
 * the user's choices of date, center, time and phone number update. It builds that data from a
 * saved "reservationData" entry, or from a product id, in which case a missing model name is
 * fetched in the background while a loading flag is raised. Taps are sent to the view as events
 * through a single subject; clickBook sends the booking request, and its reply becomes
 * BOOKING_COMPLETE or API_ERROR. After a booked reply the subject completes and a local broadcast
 * asks history screens to refresh.
 */
package com.samsung.android.voc.myproduct.booking.book;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.ConfigurationData;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.myproduct.booking.BookingApiException;
import com.samsung.android.voc.myproduct.booking.centers.CenterData;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PreBookingViewModel extends AndroidViewModel {
    enum EventType {
        SELECT_DATE,
        FIND_CENTER,
        REQUEST_BOOKING,
        BOOKING_COMPLETE,
        API_ERROR;

        /**
         * Pairs an event with an optional payload; only API_ERROR carries one here, a
         * BookingApiException, and the other events pass null.
         */
        public static Pair<PreBookingViewModel.EventType, Object> payloadEvent(PreBookingViewModel.EventType event, Object payload) {
            return Pair.create(event, payload);
        }
    }

    /**
     * Written with postValue because the model name lookup may report from a background thread.
     */
    private MutableLiveData<Boolean> mIsProductDataLoading = new MutableLiveData<>();
    private Disposable mModelNameDisposable;
    /**
     * Stays null when the bundle gives neither saved data nor a product id of zero or more; every
     * accessor below checks for that case.
     */
    private ObservableField<ReservationData> mReservationData;
    /**
     * Serialized so that server callbacks and UI taps can emit from different threads.
     */
    private Subject<Pair<EventType, Object>> mEventObservable = PublishSubject.<Pair<EventType, Object>>create().toSerialized();
    private VocEngine.IListener mApiListener = new VocEngine.IListener() {
        @Override
        public void onServerResponse(int uniqueId, VocEngine.RequestType requestType, int stateCode, List<Map<String, Object>> response) {
            switch(requestType) {
                case PRE_BOOKING_BOOK:
                    // Once onComplete runs, the subject drops every later event, so taps after a
                    // booked reply reach no one.
                    PreBookingViewModel.this.mEventObservable.onNext(PreBookingViewModel.EventType.payloadEvent(PreBookingViewModel.EventType.BOOKING_COMPLETE, (Object)null));
                    PreBookingViewModel.this.mEventObservable.onComplete();
                    PreBookingViewModel.this.sendHistoryRefreshBR();
                default:
            }
        }

        @Override
        public void onUploadProgress(int uniqueId, long sent, long total) {
        }

        @Override
        public void onDownloadProgress(int uniqueId, long received, long total) {
        }

        @Override
        public void onException(int uniqueId, VocEngine.RequestType requestType, int stateCode, int errorCode, String message) {
            BookingApiException exception;
            switch(requestType) {
                case PRE_BOOKING_BOOK:
                    // Only booking failures are turned into an event; the subject stays open, so
                    // the view can show the error and the user can tap book again.
                    exception = (new BookingApiException.Builder()).setRequestType(requestType).setStatuscode(stateCode).setErrorCode(errorCode).setMessage(message).build();

                    PreBookingViewModel.this.mEventObservable.onNext(PreBookingViewModel.EventType.payloadEvent(PreBookingViewModel.EventType.API_ERROR, exception));
                default:
            }
        }
    };

    PreBookingViewModel(@NonNull Application application, Bundle bundle) {
        super(application);
        Log.d("[PreBooking]", "PreBookingViewModel create");
        // Saved data wins over product arguments, so a recreated screen keeps the user's choices.
        if(bundle != null && !bundle.isEmpty()) {
            ReservationData reservationData = null;
            if(bundle.containsKey("reservationData")) {
                reservationData = (ReservationData)bundle.getSerializable("reservationData");
            }

            if(reservationData != null) {
                this.mReservationData = new ObservableField<>(reservationData);
            } else {
                // -1 marks an absent product id; 0 and above are accepted as real ids.
                long productId = bundle.getLong("productId", -1L);
                if(productId >= 0L) {
                    String modelName = bundle.getString("modelName", (String)null);
                    reservationData = new ReservationData(productId, modelName);
                    this.mReservationData = new ObservableField<>(reservationData);
                    if(TextUtils.isEmpty(modelName)) {
                        // The lookup runs on the io scheduler and applies its result on the main
                        // thread; a failed lookup yields an empty name rather than an error.
                        this.mModelNameDisposable = this.getProductModelName(productId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((name) -> {
                            if(this.mReservationData != null) {
                                ((ReservationData)this.mReservationData.get()).setModelName(name);
                                this.mReservationData.notifyChange();
                            }

                        }, (throwable) -> {
                            Log.e("[PreBooking]", throwable.getMessage(), throwable);
                        });
                    }
                }
            }

            if(this.mReservationData != null) {
                // The country phone code from the configuration is applied to saved and new data
                // alike, replacing any code the saved data held.
                ConfigurationData data = (ConfigurationData)GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();
                if(data != null && data.getCommon() != null && !TextUtils.isEmpty(data.getCommon().phoneCode())) {
                    ((ReservationData)this.mReservationData.get()).setCountryNumber(data.getCommon().phoneCode());
                    this.mReservationData.notifyChange();
                }
            }

        }
    }

    ObservableField<ReservationData> getReservationData() {
        return this.mReservationData;
    }

    LiveData<Boolean> isProductDataLoading() {
        return this.mIsProductDataLoading;
    }

    Observable<Pair<EventType, Object>> getEventObservable() {
        // hide() keeps callers from casting the stream back to the subject and emitting into it.
        return this.mEventObservable.hide();
    }

    String getSelectedDate() {
        // Assumes the field, once created, always holds a ReservationData.
        return mReservationData != null ? mReservationData.get().getBookingDate() : null;
    }

    @Nullable
    String getSelectedTime() {
        return mReservationData != null ? mReservationData.get().getBookingTime() : null;
    }

    long getProductId() {
        // Returns -1 when no reservation exists, the same value that marks an absent product id in
        // the constructor.
        return this.mReservationData != null ? mReservationData.get().getProductId() : -1L;
    }

    public String getContactInfoDescription() {
        StringBuilder totalDescription = new StringBuilder();
        totalDescription.append(this.getApplication().getResources().getString(2131362049));
        totalDescription.append("\n");
        totalDescription.append(this.getApplication().getResources().getString(2131362048));
        return totalDescription.toString();
    }

    public void clickSelectDate() {
        this.mEventObservable.onNext(EventType.payloadEvent(EventType.SELECT_DATE, (Object)null));
    }

    public void clickFindCenter() {
        this.mEventObservable.onNext(EventType.payloadEvent(EventType.FIND_CENTER, (Object)null));
    }

    public void clickBook() {
        if(this.mReservationData != null) {
            // REQUEST_BOOKING is sent before the request goes out, so the view can react while the
            // reply is pending.
            this.mEventObservable.onNext(EventType.payloadEvent(EventType.REQUEST_BOOKING, (Object)null));
            ReservationData reservationData = (ReservationData)this.mReservationData.get();
            Map<String, Object> parameterMap = new HashMap<>();
            // Time, center code and date are passed as they are, even if null; the phone number is
            // only sent when non-empty.
            parameterMap.put("bookingTime", reservationData.getBookingTime());
            parameterMap.put("centerCode", reservationData.getCenterCode());
            parameterMap.put("date", reservationData.getBookingDate());
            if(!TextUtils.isEmpty(reservationData.getPhoneNumber())) {
                parameterMap.put("phoneNumber", reservationData.getPhoneNumber());
            }

            parameterMap.put("productId", reservationData.getProductId());
            ApiManager.getInstance().request(this.mApiListener, VocEngine.RequestType.PRE_BOOKING_BOOK, parameterMap);
        }
    }

    public void phoneNumberChanged(Editable editable) {
        if(this.mReservationData != null) {
            this.mReservationData.get().setPhoneNumber(editable.toString());
            this.mReservationData.notifyChange();
        }
    }

    void updateDate(Calendar calendar) {
        if(this.mReservationData != null && calendar != null) {
            Date date = new Date(calendar.getTimeInMillis());
            // Locale.US keeps the digits of the four-digit year, month and day ASCII whatever the
            // device locale.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            // Changing the date also wipes center and time, so the user must choose them again for
            // the new date.
            this.mReservationData.get().clearReservationInfo();
            this.mReservationData.get().setBookingDate(format.format(date));
            this.mReservationData.notifyChange();
        }

    }

    void updateCenter(CenterData centerData) {
        if(this.mReservationData != null) {
            mReservationData.get().setCenterData(centerData);
            // A time chosen under the previous center is dropped whenever the center changes, null
            // included.
            mReservationData.get().setBookingTime(null);
            mReservationData.notifyChange();
        }
    }

    void updateTime(String time) {
        // A null or empty time is ignored, so this method never clears a chosen time.
        if(!TextUtils.isEmpty(time) && this.mReservationData != null) {
            mReservationData.get().setBookingTime(time);
            mReservationData.notifyChange();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if(this.mReservationData != null) {
            // Stored under the key the constructor reads first.
            outState.putSerializable("reservationData", this.mReservationData.get());
        }
    }

    private void sendHistoryRefreshBR() {
        Intent intent = new Intent("com.samsung.android.voc.action.ACTION_REFRESH_PRE_BOOKING_HISTORY");
        // A local broadcast reaches only receivers in this process that are registered with
        // LocalBroadcastManager.
        LocalBroadcastManager.getInstance(this.getApplication()).sendBroadcast(intent);
    }

    private Single<String> getProductModelName(long productId) {
        // Nothing runs until subscription; disposing the subscription cancels the pending request
        // through the cancellable below.
        return Single.create((SingleEmitter<String> emitter) -> {
            this.mIsProductDataLoading.postValue(true);
            Map<String, Object> parameterMap = new HashMap<>();
            parameterMap.put("productId", productId);
            VocEngine.IListener listener = new VocEngine.IListener() {
                @Override
                public void onServerResponse(int uniqueId, VocEngine.RequestType requestType, int stateCode, List<Map<String, Object>> response) {
                    switch(requestType) {
                        case GET_PRODUCT_DETAIL_INFO:
                            PreBookingViewModel.this.mIsProductDataLoading.postValue(false);
                            // Every response problem (no rows, an empty first row, no model name)
                            // ends in success with an empty string, so a subscriber never sees an
                            // error from a server reply.
                            if(response == null || response.isEmpty()) {
                                emitter.onSuccess("");
                                break;
                            }

                            Map<String, Object> map = response.get(0);
                            if(map == null || map.isEmpty()) {
                                emitter.onSuccess("");
                                break;
                            }

                            String modelName = (String)map.get("modelName");
                            if(TextUtils.isEmpty(modelName)) {
                                emitter.onSuccess("");
                                break;
                            }

                            emitter.onSuccess(modelName);
                        default:
                    }
                }

                @Override
                public void onUploadProgress(int uniqueId, long sent, long total) {
                }

                @Override
                public void onDownloadProgress(int uniqueId, long received, long total) {
                }

                @Override
                public void onException(int uniqueId, VocEngine.RequestType requestType, int stateCode, int errorCode, String message) {
                    switch(requestType) {
                        case GET_PRODUCT_DETAIL_INFO:
                            PreBookingViewModel.this.mIsProductDataLoading.postValue(false);
                            // Server exceptions also end as an empty name, after clearing the
                            // loading flag.
                            emitter.onSuccess("");
                        default:
                    }
                }
            };
            emitter.setCancellable(() -> ApiManager.getInstance().discardAllRequestsFrom(listener));
            ApiManager.getInstance().request(listener, VocEngine.RequestType.GET_PRODUCT_DETAIL_INFO, parameterMap);
        });
    }

    @Override
    protected void onCleared() {
        Log.d("[PreBooking]", "PreBookingViewModel cleared");
        super.onCleared();
        // Requests made through mApiListener are discarded here; disposing the model name lookup
        // discards its own request.
        ApiManager.getInstance().discardAllRequestsFrom(this.mApiListener);
        if(this.mModelNameDisposable != null) {
            this.mModelNameDisposable.dispose();
        }
    }
}
