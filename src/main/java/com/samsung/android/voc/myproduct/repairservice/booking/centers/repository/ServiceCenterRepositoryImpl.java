/*
 * Keeps one shared list of cities, fills it from the city-list request and later attaches each
 * city's service centers, publishing every change through LiveData. loadCityData replaces the
 * whole list, so it has to run before loadCenterData: a center request for a city not in the list
 * still runs but updates no city. Both load methods wrap one network request in a Completable that
 * completes after the response is applied, or fails with a BookingApiException built from the
 * error callback. Cities are matched by country code and city name, not by object identity, so
 * callers may pass any CityData with the same pair.
 */
package com.samsung.android.voc.myproduct.repairservice.booking.centers.repository;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.voc.common.api.ApiManagerImpl;
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.myproduct.repairservice.booking.BookingApiException;
import com.samsung.android.voc.myproduct.repairservice.booking.centers.repository.data.CenterData;
import com.samsung.android.voc.myproduct.repairservice.booking.centers.repository.data.CityData;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceCenterRepositoryImpl implements ServiceCenterRepository {

    /**
     * Whether the last city response held more than one country; posted only when that response
     * had at least one country.
     */
    final MutableLiveData<Boolean> isMultipleCountry = new MutableLiveData<>();
    /**
     * Every post hands over the same items list instance, so observers get the current contents of
     * that one mutable list rather than a copy.
     */
    final MutableLiveData<List<CityData>> itemsLiveData = new MutableLiveData<>();
    /**
     * Flat list of the cities of every country in the last city response; cleared and refilled by
     * loadCityData, and the only list findCity searches.
     */
    final List<CityData> items = new ArrayList<>();

    @Override
    public LiveData<Boolean> isMultipleCountry() {
        return isMultipleCountry;
    }

    @Override
    public LiveData<List<CityData>> getCitiesIncludingServiceCenter() {
        return itemsLiveData;
    }

    /**
     * Nothing is requested until the Completable is subscribed, and each subscription sends a new
     * PRE_BOOKING_GET_CITY_LIST request with no parameters.
     */
    @Override
    public Completable loadCityData() {
        return Completable.create(emitter -> ApiManagerImpl.getInstance()
                .request(new VocEngine.IListener() {
                             @Override
                             public void onServerResponse(int requestId, VocEngine.RequestType type, int statuscode, List<Map<String, Object>> data) {
                                 List<Pair<String, List<CityData>>> cities = CityData.convertMapToData(data);
                                 // Clearing happens before the empty check, so an empty response
                                 // empties items without posting, and observers are not notified
                                 // of the change.
                                 items.clear();
                                 if (!cities.isEmpty()) {
                                     // Both branches end with the cities of every returned country
                                     // in items; for example, two countries with 3 and 2 cities
                                     // give 5 items and isMultiple true, while one country with 4
                                     // cities gives 4 items and false.
                                     boolean isMultiple = cities.size() > 1;
                                     if (isMultiple) {
                                         for (Pair<String, List<CityData>> pair : cities) {
                                             items.addAll(pair.second);
                                         }
                                     } else {
                                         items.addAll(cities.get(0).second);
                                     }
                                     itemsLiveData.postValue(items);
                                     isMultipleCountry.postValue(isMultiple);
                                 }
                                 // Completes for any server response, including one with no
                                 // cities; only onException makes the Completable fail.
                                 emitter.onComplete();
                             }

                             @Override
                             public void onException(int requestId, VocEngine.RequestType type, int statuscode, int errorCode, String message) {
                                 BookingApiException exception = new BookingApiException.Builder().setRequestType(type).setStatuscode(statuscode)
                                         .setErrorCode(errorCode).setMessage(message).build();
                                 emitter.onError(exception);
                             }

                             @Override
                             public void onDownloadProgress(int requestId, long downloadedByte, long totalByte) {

                             }

                             @Override
                             public void onUploadProgress(int requestId, long uploadedByte, long totalByte) {

                             }
                         }, VocEngine.RequestType.PRE_BOOKING_GET_CITY_LIST, null
                ));
    }

    @Override
    public Completable loadCenterData(@NonNull CityData cityData, @NonNull String date) throws IllegalArgumentException {
        // The parameters are built when loadCenterData is called, not at subscription, from the
        // city name and the caller's date string passed through unchanged.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("cityName", cityData.getCityName());
        parameters.put("date", date);
        // The loading flag is set and posted on subscribe, before the request is sent, and cleared
        // and posted again in doFinally after success, error or disposal, so the city's flag is
        // reset in every outcome.
        return Completable.create(emitter -> ApiManagerImpl.getInstance()
                .request(new VocEngine.IListener() {
                             @Override
                             public void onServerResponse(int requestId, VocEngine.RequestType type, int statuscode, List<Map<String, Object>> data) {
                                 List<CenterData> results = CenterData.convertMapToData(data);
                                 // Runs before onComplete, so the new centers are already stored
                                 // when subscribers receive completion.
                                 updateCenterData(cityData, results);
                                 emitter.onComplete();
                             }

                             @Override
                             public void onException(int requestId, VocEngine.RequestType type, int statuscode, int errorCode, String message) {
                                 BookingApiException exception = new BookingApiException.Builder().setRequestType(type).setStatuscode(statuscode)
                                         .setErrorCode(errorCode).setMessage(message).build();
                                 emitter.onError(exception);
                             }

                             @Override
                             public void onDownloadProgress(int requestId, long downloadedByte, long totalByte) {

                             }

                             @Override
                             public void onUploadProgress(int requestId, long uploadedByte, long totalByte) {

                             }
                         }, VocEngine.RequestType.PRE_BOOKING_GET_CENTER_LIST, parameters
                )).doOnSubscribe(disposable -> updateCenterDataLoadingState(cityData, true))
                .doFinally(() -> updateCenterDataLoadingState(cityData, false));
    }

    /**
     * Sets the loading flag on the stored city matching cityData, then posts items even when no
     * match is found.
     */
    private void updateCenterDataLoadingState(@NonNull CityData cityData, boolean isInProgress) {
        CityData targetCity = findCity(cityData);
        if (targetCity != null) {
            targetCity.setCenterDataLoading(isInProgress);
        }
        itemsLiveData.postValue(items);
    }

    final void updateCenterData(@NonNull CityData cityData, @NonNull List<CenterData> centerData) {
        // An empty result keeps the city's previous centers and posts nothing; non-empty results
        // arrive already sorted by center name from CenterData.convertMapToData.
        if (!centerData.isEmpty()) {
            CityData targetCity = findCity(cityData);
            if (targetCity != null) {
                targetCity.updateCenterDataList(centerData);
            }
            itemsLiveData.postValue(items);
        }
    }

    /**
     * Linear search for the first stored city with the same country code and city name.
     * TextUtils.equals treats two nulls as equal, and null is returned when items holds no such
     * city, for example after the city list was reloaded without it.
     */
    private CityData findCity(@NonNull CityData searchTarget) {
        for (CityData cityData : items) {
            if (TextUtils.equals(cityData.getCountryCode(), searchTarget.getCountryCode())
                    && TextUtils.equals(cityData.getCityName(), searchTarget.getCityName())) {
                return cityData;
            }
        }
        return null;
    }
}
