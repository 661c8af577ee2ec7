/*
 * Wraps a single booking detail request as an RxJava Single. Each subscription creates a Listener,
 * hands it to the observer as its Disposable, then enqueues the request with the product and
 * ticket ids. A server response and an API exception both arrive through onSuccess, tagged
 * API_SUCCESS or API_EXCEPTION, so subscribers branch on the tag instead of handling onError.
 * Disposing only stops delivery; the request itself still runs.
 */
package com.samsung.android.voc.myproduct.booking.detail;

import android.support.annotation.NonNull;
import android.util.Pair;

import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.myproduct.booking.BookingApiException;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class PreBookingDetailDataLoader extends Single<Pair<PreBookingDetailDataLoader.EventType, Object>> {

    private long mProductId;
    private String mTicketId;

    PreBookingDetailDataLoader(long productId, @NonNull String ticketId) {
        mProductId = productId;
        mTicketId = ticketId;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Pair<PreBookingDetailDataLoader.EventType, Object>> observer) {
        Listener listener = new Listener(mProductId, mTicketId, observer);
        // onSubscribe comes before the request starts, as the Single contract requires, so the
        // observer can dispose before any callback arrives.
        observer.onSubscribe(listener);
        listener.loadPreBookingDetail();
    }

    /**
     * One per subscription; it keeps the observer and the ids so the callback can attach the
     * product id to the result.
     */
    static final class Listener implements Disposable {
        private AtomicBoolean disposed = new AtomicBoolean(false);
        private SingleObserver<? super Pair<PreBookingDetailDataLoader.EventType, Object>> mObserver;
        private long mProductId;
        private String mTicketId;

        Listener(long productId, @NonNull String ticketId,
                 SingleObserver<? super Pair<PreBookingDetailDataLoader.EventType, Object>> observer) {
            mProductId = productId;
            mTicketId = ticketId;
            mObserver = observer;
        }

        @Override
        public void dispose() {
            // compareAndSet makes repeated dispose calls harmless; nothing here cancels the
            // network request.
            disposed.compareAndSet(false, true);
        }

        @Override
        public boolean isDisposed() {
            return disposed.get();
        }

        void loadPreBookingDetail() {
            VocEngine.IListener listener = new VocEngine.IListener() {
                // Progress callbacks are not used.
                @Override
                public void onUploadProgress(int nTransactionId, long nSoFar, long nTotal) {

                }

                @Override
                public void onDownloadProgress(int nTransactionId, long nSoFar, long nTotal) {

                }

                @Override
                public void onServerResponse(int nTransactionId, VocEngine.RequestType eRequestType, int HttpStatusCode, List<Map<String, Object>> postDataList) {
                    // Gives null for an empty response, and that null is still delivered as the
                    // API_SUCCESS payload.
                    PreBookingDetailData data = PreBookingDetailData.convertMapToData(postDataList);

                    if (data != null) {
                        // The product id comes from the request, since convertMapToData does not
                        // set it.
                        data.setProductId(mProductId);
                    }

                    // A disposed subscriber gets no callback, so onSuccess never reaches an
                    // observer that has gone away.
                    if (!Listener.this.isDisposed()) {
                        mObserver.onSuccess(EventType.payloadEvent(EventType.API_SUCCESS, data));
                    }
                }

                @Override
                public void onException(int nTransactionId, VocEngine.RequestType eRequestType, int HttpStatusCode, int errorCode, String errorMessage) {
                    // The request type, HTTP status, error code and message are packed into a
                    // BookingApiException so the fragment can switch on errorCode.
                    BookingApiException exception = new BookingApiException.Builder()
                            .setRequestType(eRequestType)
                            .setStatuscode(HttpStatusCode)
                            .setErrorCode(errorCode)
                            .setMessage(errorMessage)
                            .build();

                    if (!Listener.this.isDisposed()) {
                        // Errors go out as a successful emission carrying the exception; onError
                        // is never called from this class.
                        mObserver.onSuccess(EventType.payloadEvent(EventType.API_EXCEPTION, exception));
                    }
                }
            };

            Map<String, Object> enqueRequest = new HashMap<>();

            enqueRequest.put("productId", mProductId);
            enqueRequest.put("ticketId", mTicketId);

            ApiManager.getInstance().request(listener,
                    VocEngine.RequestType.PRE_BOOKING_GET_DETAIL, enqueRequest);
        }
    }


    public enum EventType {
        API_SUCCESS,
        API_EXCEPTION;

        /**
         * Pairs the tag with any payload; the receiver casts second according to the tag.
         */
        public static Pair<EventType, Object> payloadEvent(EventType type, Object payload) {
            return Pair.create(type, payload);
        }
    }
}
