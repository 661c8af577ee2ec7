/*
 * Contract for loading cities and their service centers. The two load methods return Completables
 * that only report success or failure, while the loaded data reaches callers through the two
 * LiveData getters.
 */
package com.samsung.android.voc.myproduct.repairservice.booking.centers.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.samsung.android.voc.myproduct.repairservice.booking.centers.repository.data.CityData;

import io.reactivex.Completable;

import java.util.List;

public interface ServiceCenterRepository {
    LiveData<Boolean> isMultipleCountry();

    LiveData<List<CityData>> getCitiesIncludingServiceCenter();

    Completable loadCityData();

    Completable loadCenterData(@NonNull CityData cityData, @NonNull String date) throws IllegalArgumentException;
}
