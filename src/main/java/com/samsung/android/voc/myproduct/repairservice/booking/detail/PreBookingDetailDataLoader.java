/*
 * Wraps the pre-booking detail request in an RxJava Single. Each subscription creates a Listener,
 * hands it to the observer as its Disposable, and then starts the request. The Listener sends the
 * product ID and members ticket ID through the API manager. It turns the engine's callbacks into
 * onSuccess or onError, parsing the response with PreBookingDetailData.convertMapToData and
 * attaching the product ID to the result. Once disposed, the callbacks are dropped and the
 * observer hears nothing more.
 */
package com.samsung.android.voc.myproduct.repairservice.booking.detail;

import com.samsung.android.voc.common.api.ApiManagerImpl;
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.myproduct.repairservice.booking.BookingApiException;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class PreBookingDetailDataLoader extends Single<PreBookingDetailData> {
    private static final String TAG = PreBookingDetailDataLoader.class.getSimpleName();
    private long productId;
    private String membersTicketId;

    public PreBookingDetailDataLoader(long productId, String membersTicketId) {
        super();
        this.productId = productId;
        this.membersTicketId = membersTicketId;
    }

    /**
     * onSubscribe comes before the request starts, so the observer holds the Disposable before any
     * callback can arrive.
     */
    @Override
    protected void subscribeActual(SingleObserver<? super PreBookingDetailData> observer) {
        Listener listener = new Listener(productId, membersTicketId, observer);
        observer.onSubscribe(listener);
        listener.loadPreBookingDetail();
    }

    /**
     * Serves both as the Disposable given to the observer and as the owner of the engine
     * callbacks; the disposed flag is the only link between the two.
     */
    static final class Listener implements Disposable {

        private AtomicBoolean disposed = new AtomicBoolean(false);
        private long productId;
        private String membersTicketId;
        private SingleObserver<? super PreBookingDetailData> observer;

        Listener(long productId, String membersTicketId, SingleObserver<? super PreBookingDetailData> observer) {
            this.productId = productId;
            this.membersTicketId = membersTicketId;
            this.observer = observer;
        }

        @Override
        public void dispose() {
            // Disposal only sets the flag: the request keeps running and its callbacks simply
            // ignore the result.
            disposed.compareAndSet(false, true);
        }

        @Override
        public boolean isDisposed() {
            return disposed.get();
        }

        void loadPreBookingDetail() {

            VocEngine.IListener listener = new VocEngine.IListener() {
                @Override
                public void onServerResponse(int transactionId, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> list) {
                    if (disposed.get()) {
                        return;
                    }
                    // A null or empty response gives null data. That case is reported as a
                    // BookingApiException carrying a fixed error code and the response's request
                    // type and status code.
                    PreBookingDetailData data = PreBookingDetailData.convertMapToData(list);

                    if (data != null) {
                        // convertMapToData reads no product ID, so the one used for the request is
                        // copied onto the data before delivery.
                        data.setProductId(productId);
                        observer.onSuccess(data);
                    } else {
                        BookingApiException e = new BookingApiException.Builder()
                                .setRequestType(requestType)
                                .setStatuscode(statusCode)
                                .setErrorCode(9999)
                                .setMessage("PreBookingDetailData is null.")
                                .build();

                        observer.onError(e);
                    }
                }

                // Upload and download progress are not used by this request.
                @Override
                public void onUploadProgress(int transactionId, long uploadedSize, long totalSize) {

                }

                @Override
                public void onDownloadProgress(int transactionId, long downloadedSize, long totalSize) {

                }

                @Override
                public void onException(int transactionId, VocEngine.RequestType requestType, int statusCode, int errorCode, String msg) {
                    if (disposed.get()) {
                        return;
                    }
                    // Engine failures are passed on with the engine's own error code and message.
                    BookingApiException e = new BookingApiException.Builder()
                            .setRequestType(requestType)
                            .setStatuscode(statusCode)
                            .setErrorCode(errorCode)
                            .setMessage(msg)
                            .build();
                    observer.onError(e);
                }
            };

            // The request is sent only for a nonzero product ID; otherwise the invalid ID is
            // logged and no request is made.
            if(productId != 0) {
                Map<String, Object> args = new HashMap<>();
                args.put("productId", productId);
                args.put("membersTId", membersTicketId);
                ApiManagerImpl.getInstance().request(listener, VocEngine.RequestType.PRE_BOOKING_GET_DETAIL, args);
            }
            else {
                SCareLog.e(TAG, "product ID is invalid. ID =" + productId);
            }
        }
    }
}
