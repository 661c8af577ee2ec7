/*
 * Holds one pre-booking's details for a screen and exposes them as LiveData, either restored from
 * saved arguments or loaded on an io thread by PreBookingDetailDataLoader. Screen events (request
 * started, data loaded, cancel requested or completed, API errors, map click) are pushed to
 * subscribers as (type, payload) pairs through one serialized subject. Cancelling goes through
 * ApiManagerImpl with the shared mApiListener. A cancel success, or error code 4093 or 4094, sends
 * a local broadcast asking the service tracking history to refresh. onCleared disposes the Rx work
 * and discards requests made with that listener.
 */
package com.samsung.android.voc.myproduct.repairservice.booking.detail;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.android.voc.common.api.ApiManagerImpl;
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.myproduct.repairservice.booking.BookingApiException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreBookingDetailViewModel extends AndroidViewModel {

    static final String TAG = "[PreBookingDetail]";

    private final MutableLiveData<PreBookingDetailData> bookingDetailData = new MutableLiveData<>();
    /**
     * PublishSubject replays nothing, so subscribers only get events emitted after they subscribe;
     * toSerialized keeps onNext calls from different threads from overlapping.
     */
    private final Subject<Pair<EventType, Object>> mEventObservable = PublishSubject.<Pair<EventType, Object>>create().toSerialized();
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * Saved detail data in args wins over the id pair. With null args nothing is loaded and the
     * LiveData stays empty.
     */
    PreBookingDetailViewModel(Application application, Bundle args) {
        super(application);
        SCareLog.d(TAG, "PreBookingDetailViewModel create");
        if (args != null) {
            if (args.containsKey("preBookingDetailData")) {
                SCareLog.d(TAG, "preBookingDetailData exist");
                // postValue applies the value on a later main-loop pass, so getValue right after
                // construction still returns null.
                bookingDetailData.postValue((PreBookingDetailData) args.getSerializable("preBookingDetailData"));
            } else {
                // The default of -1 makes a missing id fail the productId <= 0 check in
                // loadDetailData, so no request is made.
                long productId = args.getLong("productId", -1);
                String membersTicketId = args.getString("membersTId", null);
                SCareLog.d(TAG, "productId : " + productId );
                SCareLog.d(TAG, "membersTicketId : " + membersTicketId);
                loadDetailData(productId, membersTicketId);
            }
        }
    }

    private void loadDetailData(long productId, String membersTicketId) {
        // For example, productId -1 or a null ticket id returns here with no event at all, not
        // even REQUEST_DETAIL.
        if (productId <= 0 || TextUtils.isEmpty(membersTicketId)) {
            return;
        }
        // REQUEST_DETAIL is posted to the main thread so an observer that subscribes right after
        // construction still receives it.
        mDisposable.add(AndroidSchedulers.mainThread().scheduleDirect(() ->
                mEventObservable.onNext(EventType.payloadEvent(EventType.REQUEST_DETAIL, null))));
        mDisposable.add(new PreBookingDetailDataLoader(productId, membersTicketId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    SCareLog.d(TAG, "[PreBookingDetailDataLoader] prebooking detail data = " + data);
                    // postValue applies the data on a later main-loop pass, so the
                    // DETAIL_DATA_LOADED event emitted next can reach subscribers before getValue
                    // returns the new data.
                    bookingDetailData.postValue(data);
                    mEventObservable.onNext(EventType.payloadEvent(EventType.DETAIL_DATA_LOADED, null));
                }, throwable -> {
                    SCareLog.e(TAG, throwable.getMessage(), throwable);
                    // Failures of any other type are only logged, and the view receives no event
                    // for them.
                    if (throwable instanceof BookingApiException) {
                        mEventObservable.onNext(EventType.payloadEvent(EventType.API_ERROR, throwable));
                    }
                })
        );
    }

    /**
     * Does nothing but log if the detail data has not arrived yet. Otherwise REQUEST_CANCEL is
     * emitted before the request is sent, and the outcome arrives later through mApiListener.
     */
    void requestCancel() {
        PreBookingDetailData data = bookingDetailData.getValue();
        if (data != null) {
            mEventObservable.onNext(EventType.payloadEvent(EventType.REQUEST_CANCEL, null));
            Map<String, Object> params = new HashMap<>();
            params.put("productId", data.getProductId());
            params.put("membersTId", data.getMembersTicketId());
            ApiManagerImpl.getInstance().request(mApiListener, VocEngine.RequestType.CANCEL_PRE_BOOKING, params);
        } else {
            SCareLog.d(TAG, "[clickCancel] PreBookingDetailData is null");
        }
    }

    /**
     * A single listener instance is kept so that onCleared can discard every request registered
     * with it.
     */
    private final VocEngine.IListener mApiListener = new VocEngine.IListener() {
        @Override
        public void onServerResponse(int requestId, VocEngine.RequestType requestType, int code, List<Map<String, Object>> result) {
            switch (requestType) {
                case CANCEL_PRE_BOOKING:
                    mEventObservable.onNext(EventType.payloadEvent(EventType.CANCEL_COMPLETE, null));
                    sendHistoryRefreshBR();
                    break;
                default:
                    // do nothing...
            }
        }

        @Override
        public void onException(int requestId, VocEngine.RequestType requestType, int code, int errorCode, String message) {
            switch (requestType) {
                case CANCEL_PRE_BOOKING:
                    // For these two error codes the history is refreshed even though the cancel
                    // failed. API_ERROR is still emitted for every cancel error.
                    if (errorCode == 4093 || errorCode == 4094) {
                        sendHistoryRefreshBR();
                    }
                    BookingApiException exception = new BookingApiException.Builder()
                            .setRequestType(requestType)
                            .setStatuscode(code)
                            .setErrorCode(errorCode)
                            .setMessage(message)
                            .build();
                    mEventObservable.onNext(EventType.payloadEvent(EventType.API_ERROR, exception));
                    break;
            }
        }

        @Override
        public void onDownloadProgress(int requestId, long progress, long total) {

        }

        @Override
        public void onUploadProgress(int requestId, long progress, long total) {

        }
    };

    public void clickMapIcon() {
        mEventObservable.onNext(EventType.payloadEvent(EventType.CLICK_MAP_ICON, null));
    }

    public void onSaveInstanceState(Bundle outState) {
        PreBookingDetailData data = bookingDetailData.getValue();
        if (data != null) {
            outState.putSerializable("preBookingDetailData", data);
        }
    }

    Observable<Pair<EventType, Object>> getEventObservable() {
        // hide() stops callers from casting the result back to a Subject and emitting their own
        // events.
        return mEventObservable.hide();
    }

    LiveData<PreBookingDetailData> getBookingDetailData() {
        return bookingDetailData;
    }

    /**
     * Returns -1 until detail data is present, whether it was restored or loaded.
     */
    long getProductId() {
        PreBookingDetailData data = bookingDetailData.getValue();
        if (data != null) {
            return data.getProductId();
        }

        return -1;
    }

    enum EventType {
        CLICK_CANCEL,
        CLICK_MAP_ICON,
        REQUEST_DETAIL,
        DETAIL_DATA_LOADED,
        REQUEST_CANCEL,
        CANCEL_COMPLETE,
        API_ERROR,
        ;

        /**
         * The payload is null for every event in this class except API_ERROR, which carries the
         * BookingApiException.
         */
        public static Pair<EventType, Object> payloadEvent(EventType type, Object obj) {
            return Pair.<EventType, Object>create(type, obj);
        }
    }

    private void sendHistoryRefreshBR() {
        // LocalBroadcastManager delivers only to receivers registered in this app process.
        Intent intent = new Intent("com.samsung.android.voc.action.ACTION_REFRESH_SERVICE_TRACKING_HISTORY");
        LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(intent);
    }

    @Override
    protected void onCleared() {
        SCareLog.d(TAG, "PreBookingDetailViewModel " + "cleared");
        super.onCleared();
        // Disposing cancels the running loader and the pending main-thread REQUEST_DETAIL post.
        // The next line discards cancel requests still registered with mApiListener.
        mDisposable.dispose();
        ApiManagerImpl.getInstance().discardAllRequestsFrom(mApiListener);
    }
}
