/*
 * Fetches the city list, and then the service centers of each city, through ApiManager. It reports
 * progress, results and errors as (EventType, payload) pairs on a serialized PublishSubject. A
 * State field allows one request at a time: loadCityList, clickCity and loadCenterList return
 * early while a request is loading. The city response is cached and served again on later city
 * loads. Each center response is merged into that cache for the selected city before
 * CENTER_DATA_LOADED is emitted. Requests from its listener are discarded when the view model is
 * cleared.
 */
package com.samsung.android.voc.myproduct.booking.centers;

import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.Pair;

import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.myproduct.booking.BookingApiException;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AvailableCentersViewModel extends ViewModel {

    private String mDate;
    private State mState = State.INITIAL;
    private VocEngine.IListener mListener = new VocEngine.IListener() {
        @Override
        public void onServerResponse(int transactionId, VocEngine.RequestType requestType,
                                     int statusCode, List<Map<String, Object>> parameterMapList) {
            // An empty response is only logged. It is still converted and emitted below.
            if (parameterMapList == null || parameterMapList.isEmpty()) {
                Log.d("[AvailableCenter]", "[onServerResponse] " + requestType + " == response is empty");
            }

            switch (requestType) {
                case PRE_BOOKING_GET_CITY_LIST: {
                    List<Pair<String, List<CityData>>> list = CityData.convertMapToData(parameterMapList);
                    mCityResponse = new ResponseData(list);
                    mApiSubject.onNext(EventType.payloadEvent(EventType.CITY_DATA_LOADED, mCityResponse));
                    mState = State.STABLE;
                } break;
                case PRE_BOOKING_GET_CENTER_LIST: {
                    // A center response with no selected city or no cached city list emits
                    // nothing. The state is still reset to STABLE, so later requests are not
                    // blocked.
                    if (mSelectedCityData != null && mCityResponse != null) {
                        List<CenterData> centerDataList = CenterData.convertMapToData(parameterMapList);
                        // The loading flag is cleared before emitting, so the adapter hides that
                        // city's progress bar on refresh.
                        mSelectedCityData.setCenterDataLoading(false);
                        mCityResponse.updateCenterData(mSelectedCityData, centerDataList);
                        mApiSubject.onNext(EventType.payloadEvent(EventType.CENTER_DATA_LOADED, mCityResponse));
                    }
                    mState = State.STABLE;
                } break;
            }
        }

        @Override
        public void onException(int transactionId, VocEngine.RequestType requestType,
                                int statusCode, int errorCode, String someMessage) {
            // Both booking requests become API_ERROR events carrying the built exception. Other
            // request types are ignored.
            switch (requestType) {
                case PRE_BOOKING_GET_CITY_LIST:
                case PRE_BOOKING_GET_CENTER_LIST:{
                    BookingApiException exception = new BookingApiException.Builder()
                            .setRequestType(requestType)
                            .setStatuscode(statusCode)
                            .setErrorCode(errorCode)
                            .setMessage(someMessage)
                            .build();
                    mApiSubject.onNext(EventType.payloadEvent(EventType.API_ERROR, exception));
                    // Going back to STABLE lets the user try the request again.
                    mState = State.STABLE;
                } break;
            }
        }

        @Override
        public void onUploadProgress(int transactionId, long bytesSent, long totalSize) {
        }

        @Override
        public void onDownloadProgress(int transactionId, long bytesReceived, long totalSize) {
        }
    };

    private ResponseData mCityResponse;
    private CityData mSelectedCityData;
    /**
     * toSerialized keeps onNext calls from listener callbacks and the main thread in order.
     * PublishSubject delivers only to current subscribers.
     */
    private Subject<Pair<EventType, Object>> mApiSubject = PublishSubject.<Pair<EventType, Object>>create().toSerialized();

    /**
     * isLoading is true only for the two in-flight states. The load methods use it to reject a new
     * request.
     */
    enum State {
        INITIAL(false),
        LOADING_CITY(true),
        LOADING_CENTER(true),
        STABLE(false)
        ;
        final boolean isLoading;

        State(boolean isLoading) {
            this.isLoading = isLoading;
        }
    }

    enum EventType {
        REQUEST_LOAD_CITY_DATA,
        CITY_DATA_LOADED,
        REQUEST_LOAD_CENTER_DATA,
        CENTER_DATA_LOADED,
        API_ERROR;

        public static Pair<EventType, Object> payloadEvent(EventType event, Object payload) {
            return Pair.create(event, payload);
        }
    }

    /**
     * The date is sent with every center request. It is null when the launching intent had no
     * "date" extra.
     */
    AvailableCentersViewModel(String date) {
        Log.d("[AvailableCenter]", "AvailableCentersViewModel create");

        mDate = date;
    }

    void loadCityList() {
        if (mState.isLoading) {
            return;
        }

        // A cached city list is emitted again without a request, for example to a recreated
        // fragment that uses this retained view model.
        if (mCityResponse != null && mCityResponse.getCityDataList() != null) {
            mApiSubject.onNext(EventType.payloadEvent(EventType.CITY_DATA_LOADED, mCityResponse));
            return;
        }

        // The state is set before the request is sent, so a second call made meanwhile returns
        // early.
        mState = State.LOADING_CITY;
        mApiSubject.onNext(EventType.payloadEvent(EventType.REQUEST_LOAD_CITY_DATA, null));
        ApiManager.getInstance().request(mListener,
                VocEngine.RequestType.PRE_BOOKING_GET_CITY_LIST, null);
    }

    private void loadCenterList(@NonNull CityData cityData) {
        if (mState.isLoading) {
            return;
        }

        mState = State.LOADING_CENTER;
        // Makes the adapter show a progress bar on this city until the center response clears the
        // flag.
        cityData.setCenterDataLoading(true);
        mApiSubject.onNext(EventType.payloadEvent(EventType.REQUEST_LOAD_CENTER_DATA, null));

        Map<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("cityName", cityData.getCityName());
        parameterMap.put("date", mDate);

        ApiManager.getInstance().request(mListener,
                VocEngine.RequestType.PRE_BOOKING_GET_CENTER_LIST, parameterMap);
    }

    void clickCity(@NonNull CityData cityData) {
        // Ignored while a request is running, so a pending center response keeps its city.
        if (mState.isLoading) {
            return;
        }
        mSelectedCityData = cityData;
        // A city whose centers are already loaded gets the cached response again without a new
        // request.
        if (!cityData.getCenterDataList().isEmpty()) {
            mApiSubject.onNext(EventType.payloadEvent(EventType.CENTER_DATA_LOADED, mCityResponse));
            return;
        }
        loadCenterList(cityData);
    }

    @Nullable
    CityData getSelectedCityData() {
        return mSelectedCityData;
    }

    Observable<Pair<EventType, Object>> getEventObservable() {
        // hide stops callers from casting the stream back to a Subject and emitting on it.
        return mApiSubject.hide();
    }

    @Override
    protected void onCleared() {
        Log.d("[AvailableCenter]", "AvailableCentersViewModel cleared");
        super.onCleared();
        // Discards pending requests so the listener is not called after the view model is gone.
        ApiManager.getInstance().discardAllRequestsFrom(mListener);
    }
}
