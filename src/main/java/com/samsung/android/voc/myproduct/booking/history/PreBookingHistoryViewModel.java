/*
 * Loads one product's pre-booking history from the server, one page at a time, then filters and
 * orders the entries and exposes them to the UI through an observable list, two LiveData flags and
 * an event stream. The constructor requests page 1 and registers a local broadcast receiver. When
 * a refresh broadcast arrives, the receiver clears the list and reloads page 1, while loadMore
 * appends later pages. Every response and error arrives through the shared apiListener, which
 * turns loading off, appends the parsed items, and emits REFRESHED or API_ERROR. onCleared drops
 * pending requests and unregisters the receiver.
 */
package com.samsung.android.voc.myproduct.booking.history;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.ObservableArrayList;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.util.Pair;

import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.myproduct.booking.BookingApiException;
import com.samsung.android.voc.myproduct.booking.PreBookingStatus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreBookingHistoryViewModel extends AndroidViewModel {

    /**
     * Sent with every history request and copied into each HistoryItemData built from the
     * response.
     */
    private final long productId;
    /**
     * Starts false and becomes true only when the first response map's pendingYn equals "N",
     * ignoring case.
     */
    private final MutableLiveData<Boolean> isBookingAvailable = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    private final ObservableArrayList<HistoryItemData> historyItemList = new ObservableArrayList<>();
    /**
     * Serialized, so onNext calls from the network callback and from clickNewBook may come from
     * different threads without breaking the subject's contract.
     */
    private Subject<Pair<EventType, Object>> subject = PublishSubject.<Pair<EventType, Object>>create().toSerialized();
    private BroadcastReceiver receiver;

    PreBookingHistoryViewModel(@NonNull Application application, long productId) {
        super(application);
        this.productId = productId;
        // These are set with setValue, which LiveData allows only on the main thread, so the view
        // model must be constructed there.
        isLoading.setValue(true);
        isBookingAvailable.setValue(false);
        // apiListener is declared below but is already non-null here, because field initializers
        // run before the constructor body.
        refreshList();
        initBR();
    }

    enum EventType {
        REFRESHED,
        CLICK_NEW_BOOK,
        API_ERROR;

        /**
         * The payload is null for REFRESHED and CLICK_NEW_BOOK, and a BookingApiException for
         * API_ERROR.
         */
        public static Pair<EventType, Object> payloadEvent(EventType eventType, Object payload) {
            return Pair.create(eventType, payload);
        }
    }

    long getProductId() {
        return productId;
    }

    LiveData<Boolean> isBookingAvailable() {
        return isBookingAvailable;
    }

    LiveData<Boolean> isLoading() {
        return isLoading;
    }

    ObservableArrayList<HistoryItemData> getHistoryItemList() {
        return historyItemList;
    }

    Observable<Pair<EventType, Object>> getEventObservable() {
        // hide() returns a plain Observable, so subscribers cannot push events into the subject.
        return subject.hide();
    }

    /**
     * Clearing first leaves the list empty until the response arrives, and that empty state is
     * what makes the response handler emit REFRESHED.
     */
    private void refreshList() {
        historyItemList.clear();
        requestHistory(1);
    }

    /**
     * The caller supplies the page number; the view model keeps no page counter of its own.
     */
    void loadMore(int nextPage) {
        requestHistory(nextPage);
    }

    /**
     * Pages are 1-based, as refreshList passes 1, and each page asks for up to 30 entries of type
     * PREBOOKING for this product.
     */
    private void requestHistory(int page) {
        final Map<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("p", page);
        parameterMap.put("n", 30);
        parameterMap.put("type", "PREBOOKING");
        parameterMap.put("productId", productId);

        ApiManager.getInstance().request(apiListener, VocEngine.RequestType.NEW_PREBOOKING_HISTORY, parameterMap);
    }

    /**
     * Only the first map of the response is read. It carries pendingYn for the whole history and
     * the trackingList of entries.
     */
    private void addHistoryDataList(List<Map<String, Object>> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        Map<String, Object> parameterMap = list.get(0);
        if (parameterMap != null && !parameterMap.isEmpty()) {
            String pendingYN = (String) parameterMap.get("pendingYn");
            // postValue is used because this runs inside the network callback, which may not be on
            // the main thread.
            isBookingAvailable.postValue("N".equalsIgnoreCase(pendingYN));

            List<Map<String, Object>> listS = null;
            // The instanceof check leaves listS null when trackingList is missing or is not a
            // list, and the method then returns without adding anything.
            if (parameterMap.get("trackingList") instanceof List)
                listS = (List<Map<String, Object>>) parameterMap.get("trackingList");

            if (listS == null || listS.isEmpty()) {
                return;
            }

            // Active tickets go to the front and the rest keep their order. For example, entries A
            // (inactive), B (active) and C (active) give [A], then [B, A], then [C, B, A].
            List<HistoryItemData> filteredHistroyItems = new ArrayList<>();
            String bookingTime, modelName, pendingYn, productCategory, reqDate, serialNumber, status, membersTicketId, ticketId;
            for (Map<String, Object> tempMap : listS) {
                if (tempMap != null) {
                    bookingTime = (String) tempMap.get("bookingTime");
                    modelName = (String) tempMap.get("modelName");
                    pendingYn = (String) tempMap.get("pendingYn");
                    productCategory = (String) tempMap.get("productCategory");
                    reqDate = (String) tempMap.get("reqDate");
                    serialNumber = (String) tempMap.get("serialNumber");
                    status = (String) tempMap.get("status");
                    membersTicketId = (String) tempMap.get("membersTId");
                    ticketId = (String) tempMap.get("tId");
                    Log.d("[PreBookingHistory]", "[addHistoryDataList] ticketId : " + ticketId + " || statusCode : " + status);

                    PreBookingStatus statusCode = PreBookingStatus.getStatus(status);
                    // Entries with these statuses never reach the list, and neither does any
                    // status that PreBookingStatus.getStatus maps to NONE.
                    if (statusCode == PreBookingStatus.CHECK_REQUIRED
                            || statusCode == PreBookingStatus.ALREADY_FULL_BOOKED
                            || statusCode == PreBookingStatus.BOOKING_CANCELED
                            || statusCode == PreBookingStatus.NONE) {
                        continue;
                    }

                    HistoryItemData data = new HistoryItemData(productId,
                            bookingTime, modelName, pendingYn, productCategory,
                            reqDate, serialNumber, status, membersTicketId, ticketId);

                    if (data.isActivityTicket()) {
                        Log.d("[PreBookingHistory]", "[addHistoryDataList] active ticketId : " + data.getTicketId());
                        filteredHistroyItems.add(0, data);
                    } else {
                        filteredHistroyItems.add(data);
                    }
                }
            }
            // The filtered page is appended after earlier pages, so active tickets lead only
            // within their own page.
            historyItemList.addAll(filteredHistroyItems);
        }
    }

    private void initBR() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    switch (intent.getAction()) {
                        case "com.samsung.android.voc.action.ACTION_REFRESH_PRE_BOOKING_HISTORY":
                            Log.d("[PreBookingHistory]", "onReceive ACTION_REFRESH_PRE_BOOKING_HISTORY");
                            refreshList();
                            break;
                    }
                }
            }
        };

        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.android.voc.action.ACTION_REFRESH_PRE_BOOKING_HISTORY");
        // The receiver is registered on the application's LocalBroadcastManager, so it stays live
        // until onCleared unregisters it.
        LocalBroadcastManager.getInstance(getApplication()).registerReceiver(receiver, filter);
    }


    /**
     * Records an analytics event, then emits CLICK_NEW_BOOK with no payload for subscribers to act
     * on.
     */
    public void clickNewBook() {
        VocApplication.eventLog("SQH27", "EQH263");
        subject.onNext(EventType.payloadEvent(EventType.CLICK_NEW_BOOK, null));
    }

    @Override
    protected void onCleared() {
        // Asks ApiManager to drop any outstanding requests tied to apiListener before the receiver
        // is removed.
        ApiManager.getInstance().discardAllRequestsFrom(apiListener);
        if (receiver != null) {
            LocalBroadcastManager.getInstance(getApplication()).unregisterReceiver(receiver);
        }
        super.onCleared();
    }

    /**
     * Handles only NEW_PREBOOKING_HISTORY and ignores every other request type.
     */
    private VocEngine.IListener apiListener = new VocEngine.IListener() {
        @Override
        public void onServerResponse(int transactionId, VocEngine.RequestType requestType, int itemCount, final List<Map<String, Object>> parameterMapList) {
            switch (requestType) {
                case NEW_PREBOOKING_HISTORY: {
                    // Captured before adding items, so REFRESHED fires for page 1 after a refresh
                    // but not for a loadMore page appended to a non-empty list.
                    boolean wasEmpty = historyItemList.size() == 0;
                    isLoading.postValue(false);
                    addHistoryDataList(parameterMapList);
                    if (wasEmpty) {
                        subject.onNext(EventType.payloadEvent(EventType.REFRESHED, null));
                    }
                }
                break;
            }
        }

        @Override
        public void onException(int transactionId, VocEngine.RequestType requestType, int statusCode, int errorCode, final String sError) {
            switch (requestType) {
                case NEW_PREBOOKING_HISTORY: {
                    isLoading.postValue(false);
                    // Status code, error code and message are wrapped into the exception that
                    // API_ERROR subscribers receive.
                    BookingApiException exception = new BookingApiException.Builder()
                            .setRequestType(requestType)
                            .setStatuscode(statusCode)
                            .setErrorCode(errorCode)
                            .setMessage(sError)
                            .build();
                    subject.onNext(EventType.payloadEvent(EventType.API_ERROR, exception));
                }
                break;
            }
        }

        @Override
        public void onUploadProgress(int transactionId, long bytesCurrent, long bytesTotal) {

        }

        @Override
        public void onDownloadProgress(int transactionId, long bytesCurrent, long bytesTotal) {

        }
    };
}
