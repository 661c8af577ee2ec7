/*
 * Wraps the country-grouped city list and routes newly loaded centers into the matching CityData
 * held there, matching first by country name and then by city name with TextUtils.equals.
 */
package com.samsung.android.voc.myproduct.booking.centers;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;

import java.util.List;

public class ResponseData {
    private List<Pair<String, List<CityData>>> cityDataList;


    ResponseData(@NonNull List<Pair<String, List<CityData>>> cityData) {
        cityDataList = cityData;
    }

    List<Pair<String, List<CityData>>> getCityDataList() {
        return cityDataList;
    }

    /**
     * Stops after the first country whose name matches, but updates every city in it with the same
     * name. Null arguments do nothing, and an empty results list leaves the city's centers
     * unchanged.
     */
    void updateCenterData(@Nullable CityData cityData, @Nullable List<CenterData> results) {
        if (cityData == null || results == null) {
            return;
        }

        for (Pair<String, List<CityData>> countryData : cityDataList) {
            if (TextUtils.equals(countryData.first, cityData.getCountryName())) {
                for (CityData item : countryData.second) {
                    if (TextUtils.equals(item.getCityName(), cityData.getCityName())) {
                        item.updateCenterDataList(results);
                    }
                }
                break;
            }
        }
    }
}
