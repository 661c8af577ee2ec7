/*
 * Holds one city of a country together with the service centers loaded for it, and builds the
 * country-grouped city list from server maps. convertMapToData yields pairs of country name and
 * that country's cities in name order. The center list starts empty and is filled later through
 * updateCenterDataList. The loading flag is a plain field that callers set and read around a
 * center request.
 */
package com.samsung.android.voc.myproduct.booking.centers;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class CityData {
    private String mCityName;
    private String mCountryCode;
    private String mCountryName;

    private boolean mIsCenterDataLoading;

    /**
     * Copy-on-write, so a reader iterating the list while updateCenterDataList replaces its
     * contents sees a consistent snapshot.
     */
    private List<CenterData> mCenterDataList = new CopyOnWriteArrayList<>();


    CityData(@NonNull String cityName, @NonNull String countryCode, @NonNull String countryName) {
        mCityName = cityName;
        mCountryCode = countryCode;
        mCountryName = countryName;
    }

    public @NonNull String getCityName() {
        return mCityName;
    }

    public @NonNull String getCountryCode() {
        return mCountryCode;
    }

    public @NonNull String getCountryName() {
        return mCountryName;
    }

    public boolean isCenterDataLoading() {
        return mIsCenterDataLoading;
    }

    public void setCenterDataLoading(boolean centerDataLoading) {
        mIsCenterDataLoading = centerDataLoading;
    }

    public @NonNull List<CenterData> getCenterDataList() {
        return mCenterDataList;
    }

    /**
     * A null or empty list is ignored, so earlier centers stay in place instead of being cleared.
     */
    public void updateCenterDataList(@Nullable List<CenterData> centerDataList) {
        if (centerDataList != null && !centerDataList.isEmpty()) {
            mCenterDataList.clear();
            mCenterDataList.addAll(centerDataList);
        }
    }


    /**
     * Returns null when the input is null or empty, or when no country yields a non-empty city
     * name; a country without a List under "cityList" is skipped.
     */
    @Nullable
    static List<Pair<String, List<CityData>>> convertMapToData(@Nullable List<Map<String, Object>> parameterMapList) {
        if (parameterMapList == null || parameterMapList.size() <= 0) {
            return null;
        }

        List<Pair<String, List<CityData>>> results = new ArrayList<>();

        for (Map<String, Object> data : parameterMapList) {
            List<String> cityNameList =
                    (data.get("cityList") instanceof List ? (List) data.get("cityList") : null);
            String countryCode = (data.containsKey("countryCode") ? (String) data.get("countryCode") : null);
            String countryName = (data.containsKey("countryName") ? (String) data.get("countryName") : null);


            if (cityNameList != null) {
                // Sorts the list taken from the map in place, so the map's own list is reordered
                // too.
                Collections.sort(cityNameList);
                List<CityData> cityDataList = new ArrayList<>();

                for (String cityName : cityNameList) {
                    // Null and empty names are skipped, so they never reach CityData.
                    if (!TextUtils.isEmpty(cityName)) {
                        cityDataList.add(new CityData(cityName, countryCode, countryName));
                    }
                }

                if (!cityDataList.isEmpty()) {
                    // The pair key is the country name, which ResponseData.updateCenterData
                    // matches against.
                    Pair<String, List<CityData>> result = Pair.create(countryName, cityDataList);
                    results.add(result);
                }
            }
        }

        return (!results.isEmpty() ? results : null);
    }
}
