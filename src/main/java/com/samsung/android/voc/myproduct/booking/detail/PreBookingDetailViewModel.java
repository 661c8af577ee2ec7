/*
 * Holds the detail of one pre-booking for a screen and reports everything that happens to it as a
 * stream of typed events. The constructor either restores a serialized detail from the extras
 * bundle, or starts a background load when given a positive product id and a non-empty ticket id.
 * A successful load is posted to the LiveData and announced as DETAIL_DATA_LOADED, and a failed
 * one as API_ERROR. Cancelling takes two steps: clickCancel only emits CLICK_CANCEL, and
 * requestCancel sends the request whose answer reaches the API listener. onCleared stops the
 * pending load and the listener's requests.
 */
package com.samsung.android.voc.myproduct.booking.detail;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.myproduct.booking.BookingApiException;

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

    private static final String TAG = "[PreBookingDetail]";
    /**
     * Bundle key that the constructor reads and onSaveInstanceState writes, so a recreated screen
     * reuses the saved detail and skips the network load.
     */
    private static final String KEY_PRE_BOOKING_DETAIL_DATA = "preBookingDetailData";
    /**
     * Read only when no saved detail is present; the -1 default means the id is absent.
     */
    private static final String KEY_PRODUCT_ID = "productId";
    /**
     * The value stored under this key is the members ticket id, which is what
     * HistoryItemViewHolder puts into its bundle.
     */
    private static final String KEY_MEMBERS_TICKET_ID = "ticketId";
    /**
     * Sent as a local broadcast after a cancel succeeds; a receiver must register for this exact
     * action string.
     */
    private static final String ACTION_REFRESH_PRE_BOOKING_HISTORY = "com.samsung.android.voc.action.ACTION_REFRESH_PRE_BOOKING_HISTORY";

    /**
     * Payload is null for CLICK_CANCEL, REQUEST_DETAIL, REQUEST_CANCEL and CANCEL_COMPLETE. It is
     * the loaded detail for DETAIL_DATA_LOADED, and for API_ERROR the loader's error payload or a
     * BookingApiException.
     */
    enum EventType {
        CLICK_CANCEL,
        REQUEST_DETAIL,
        DETAIL_DATA_LOADED,
        REQUEST_CANCEL,
        CANCEL_COMPLETE,
        API_ERROR;

        /**
         * Observers read pair.first as the EventType and must cast pair.second themselves
         * according to the table above.
         */
        public static Pair<EventType, Object> payloadEvent(EventType event, Object payload) {
            return Pair.create(event, payload);
        }
    }

    private final MutableLiveData<PreBookingDetailData> bookingDetailData = new MutableLiveData<>();
    /**
     * Serialized so onNext calls from the load callback, the API listener and UI methods cannot
     * interleave. As a PublishSubject it replays nothing, so a late subscriber misses earlier
     * events, except the loading state that getEventObservable adds back.
     */
    private final Subject<Pair<EventType, Object>> mEventObservable = PublishSubject.<Pair<EventType, Object>>create().toSerialized();
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * True from the start of a detail load until the loader delivers a result or an error;
     * getEventObservable reads it at subscribe time.
     */
    private boolean mDetailLoading = false;

    PreBookingDetailViewModel(@NonNull Application application, Bundle extras) {
        super(application);

        Log.d(TAG, "PreBookingDetailViewModel create");

        // With null extras nothing is restored or loaded, and the detail stays empty.
        if (extras != null) {
            if (extras.containsKey(KEY_PRE_BOOKING_DETAIL_DATA)) {
                Log.d(TAG, "preBookingDetailData exist");
                // postValue delivers on the main thread later, so getValue right after
                // construction can still return null.
                bookingDetailData.postValue((PreBookingDetailData) extras.getSerializable(KEY_PRE_BOOKING_DETAIL_DATA));

            } else {
                long productId = extras.getLong(KEY_PRODUCT_ID, -1L);
                String membersTicketId = extras.getString(KEY_MEMBERS_TICKET_ID, null);

                Log.d(TAG, "productId : " + productId);
                Log.d(TAG, "membersTicketId : " + membersTicketId);

                loadDetailData(productId, membersTicketId);
            }
        }
    }

    /**
     * Does nothing unless both ids are usable. For example, productId 0 or an empty ticket id
     * emits no event, starts no load and leaves mDetailLoading false.
     */
    private void loadDetailData(long productId, String membersTicketId) {
        if (productId > 0 && !TextUtils.isEmpty(membersTicketId)) {
            mDetailLoading = true;
            // Emitted before the load starts so current subscribers can show a loading state;
            // later subscribers get the same event through getEventObservable.
            mEventObservable.onNext(EventType.payloadEvent(EventType.REQUEST_DETAIL, null));

            // The loader runs on the io scheduler and is observed on the main thread. doOnEvent
            // clears the loading flag on both success and error, before either callback runs. A
            // thrown error is only logged and emits no API_ERROR event.
            mDisposable.add(
                    new PreBookingDetailDataLoader(productId, membersTicketId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnEvent((result, throwable) -> mDetailLoading = false)
                            .subscribe(
                                    eventTypeObjectPair -> {
                                        Log.d(TAG, "[PreBookingDetailDataLoader] eventTypeObjectPair = " + eventTypeObjectPair);
                                        // A null pair is ignored, so no event is emitted for it.
                                        if (eventTypeObjectPair != null) {
                                            PreBookingDetailDataLoader.EventType type = (PreBookingDetailDataLoader.EventType) eventTypeObjectPair.first;
                                            switch (type) {
                                                case API_SUCCESS:
                                                    PreBookingDetailData data = (PreBookingDetailData) eventTypeObjectPair.second;
                                                    // A null detail is not posted, yet
                                                    // DETAIL_DATA_LOADED is still emitted below with
                                                    // that null payload.
                                                    if (data != null)
                                                        bookingDetailData.postValue(data);

                                                    mEventObservable.onNext(EventType.payloadEvent(EventType.DETAIL_DATA_LOADED, eventTypeObjectPair.second));
                                                    break;
                                                case API_EXCEPTION:
                                                    mEventObservable.onNext(EventType.payloadEvent(EventType.API_ERROR, eventTypeObjectPair.second));
                                                    break;
                                            }
                                        }
                                    },
                                    throwable -> Log.e(TAG, throwable.getMessage())
                            )
            );
        }
    }

    /**
     * Emits CLICK_CANCEL without any network call; the request itself is sent only by
     * requestCancel.
     */
    public void clickCancel() {
        mEventObservable.onNext(EventType.payloadEvent(EventType.CLICK_CANCEL, null));
    }

    /**
     * Uses the current LiveData value. If no detail has been delivered yet, including a value
     * posted but not yet applied, it only logs. Otherwise it emits REQUEST_CANCEL before sending
     * the request.
     */
    void requestCancel() {
        PreBookingDetailData data = bookingDetailData.getValue();
        if (data != null) {
            mEventObservable.onNext(EventType.payloadEvent(EventType.REQUEST_CANCEL, null));

            Map<String, Object> params = new HashMap<>();
            params.put("productId", data.getProductId());
            params.put("ticketId", data.getMembersTicketId());

            // The request is registered under mApiListener, so its result arrives there and
            // onCleared can discard it.
            ApiManager.getInstance().request(mApiListener, VocEngine.RequestType.CANCEL_PRE_BOOKING, params);
        } else {
            Log.d(TAG, "[clickCancel] PreBookingDetailData is null");
        }
    }

    /**
     * Saves nothing when no detail is present; recreation then falls back to the product and
     * ticket extras, if they were supplied.
     */
    public void onSaveInstanceState(Bundle outState) {
        PreBookingDetailData data = bookingDetailData.getValue();
        if (data != null) {
            outState.putSerializable(KEY_PRE_BOOKING_DETAIL_DATA, data);
        }
    }

    /**
     * defer checks mDetailLoading separately for each subscriber. Subscribing while a load is in
     * flight first yields a synthetic REQUEST_DETAIL, so a screen recreated mid-load still shows
     * its loading state. hide keeps callers from casting back to the Subject.
     */
    Observable<Pair<EventType, Object>> getEventObservable() {
        Observable<Pair<EventType, Object>> events = mEventObservable.hide();
        return Observable.defer(() -> mDetailLoading
                ? events.startWith(EventType.payloadEvent(EventType.REQUEST_DETAIL, null))
                : events);
    }

    LiveData<PreBookingDetailData> getBookingDetailData() {
        return bookingDetailData;
    }

    /**
     * Returns -1 while no detail is delivered, the same value used for an absent product id.
     */
    long getProductId() {
        PreBookingDetailData data = bookingDetailData.getValue();
        return data != null ? data.getProductId() : -1L;
    }

    /**
     * Acts only on CANCEL_PRE_BOOKING, so responses to any other request type are ignored. The
     * status code and response list are not read.
     */
    private VocEngine.IListener mApiListener = new VocEngine.IListener() {
        @Override
        public void onServerResponse(int transactionId, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> list) {
            switch (requestType) {
                case CANCEL_PRE_BOOKING:
                    // CANCEL_COMPLETE is emitted before the history refresh broadcast is sent.
                    mEventObservable.onNext(EventType.payloadEvent(EventType.CANCEL_COMPLETE, null));
                    sendHistoryRefreshBR();
                    break;
            }
        }

        @Override
        public void onException(int transactionId, VocEngine.RequestType requestType, int statusCode, int errorCode, String cause) {
            switch (requestType) {
                case CANCEL_PRE_BOOKING:
                    // Packs the failure details into a BookingApiException so subscribers receive
                    // them as a single API_ERROR payload.
                    BookingApiException exception = new BookingApiException.Builder()
                            .setRequestType(requestType)
                            .setStatuscode(statusCode)
                            .setErrorCode(errorCode)
                            .setMessage(cause)
                            .build();
                    mEventObservable.onNext(EventType.payloadEvent(EventType.API_ERROR, exception));
                    break;
            }
        }

        @Override
        public void onUploadProgress(int transactionId, long totalWritten, long totalSize) {

        }

        @Override
        public void onDownloadProgress(int transactionId, long totalreceived, long fileSize) {

        }
    };

    private void sendHistoryRefreshBR() {
        Intent intent = new Intent(ACTION_REFRESH_PRE_BOOKING_HISTORY);
        // Uses the application context so no activity is referenced; the local broadcast reaches
        // only receivers in this process.
        LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(intent);
    }

    @Override
    protected void onCleared() {
        Log.d(TAG, "PreBookingDetailViewModel cleared");
        super.onCleared();
        // Disposing drops any pending detail load, and discarding the listener's requests keeps
        // late cancel responses from emitting events after clearing.
        mDisposable.dispose();
        ApiManager.getInstance().discardAllRequestsFrom(mApiListener);
    }

}
