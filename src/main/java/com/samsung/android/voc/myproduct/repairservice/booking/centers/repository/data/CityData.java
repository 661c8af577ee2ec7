/*
 * Represents one city of one country, together with the service centers loaded for it and a flag
 * marking a center request in progress. convertMapToData groups the raw city-list response by
 * country, producing a pair of country name and sorted cities for each country that has at least
 * one named city. The repository later fills the centers through updateCenterDataList and toggles
 * the loading flag.
 */
package com.samsung.android.voc.myproduct.repairservice.booking.centers.repository.data;

import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class CityData {
    private static final String KEY_COUNTRY_CODE = "countryCode";
    private static final String KEY_COUNTRY_NAME = "countryName";
    private static final String KEY_CITY_LIST = "cityList";
    /**
     * CopyOnWriteArrayList lets readers iterate while the repository replaces the contents from a
     * network callback, without a ConcurrentModificationException.
     */
    private final List<CenterData> centerList = new CopyOnWriteArrayList<>();
    private final String cityName;
    private final String countryCode;
    private final String countryName;
    private boolean isCenterDataLoading;

    private CityData(String cityName, String countryCode, String countryName) {
        this.cityName = cityName;
        this.countryCode = countryCode;
        this.countryName = countryName;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * Puts the country name in brackets before the city: country X and city Y give "[X] Y", and a
     * null country name prints as "[null] Y".
     */
    public String getCityNameWithCountryName() {
        return "[" + countryName + "] " + cityName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public boolean isCenterDataLoading() {
        return isCenterDataLoading;
    }

    public void setCenterDataLoading(boolean centerDataLoading) {
        isCenterDataLoading = centerDataLoading;
    }

    public List<CenterData> getCenterDataList() {
        return centerList;
    }

    /**
     * A null or empty list is ignored, so the earlier centers stay in place instead of being
     * cleared.
     */
    public void updateCenterDataList(List<CenterData> centerDataList) {
        if (centerDataList != null && !centerDataList.isEmpty()) {
            centerList.clear();
            centerList.addAll(centerDataList);
        }
    }

    public static List<Pair<String, List<CityData>>> convertMapToData(List<Map<String, Object>> rawData) {
        if (rawData == null || rawData.isEmpty()) {
            return Collections.emptyList();
        }
        List<Pair<String, List<CityData>>> cityPairList = new ArrayList<>();
        for (Map<String, Object> each : rawData) {
            List<String> cityList = null;
            // Each raw map is one country; a missing or non-list cityList skips that country
            // entirely.
            if (each.get(KEY_CITY_LIST) instanceof List) {
                cityList = (List<String>) each.get(KEY_CITY_LIST);
            }
            // Country code and name are cast directly, so they must be Strings when present; an
            // absent key gives null.
            String countryCode = each.containsKey(KEY_COUNTRY_CODE) ? (String) each.get(KEY_COUNTRY_CODE) : null;
            String countryName = each.containsKey(KEY_COUNTRY_NAME) ? (String) each.get(KEY_COUNTRY_NAME) : null;
            if (cityList != null) {
                // Sorts the raw cityList in place, so the response data itself is reordered; null
                // names sort first and are then skipped along with empty names below.
                Collections.sort(cityList, new Comparator<String>() {
                    @Override
                    public int compare(String a, String b) {
                        if (a == null) {
                            return b == null ? 0 : -1;
                        }
                        return b == null ? 1 : a.compareTo(b);
                    }
                });
                List<CityData> cityDataList = new ArrayList<>();
                for (String cityName : cityList) {
                    if (!TextUtils.isEmpty(cityName)) {
                        cityDataList.add(new CityData(cityName, countryCode, countryName));
                    }
                }
                // A country whose names are all null or empty adds no pair.
                if (!cityDataList.isEmpty()) {
                    cityPairList.add(Pair.create(countryName, cityDataList));
                }
            }
        }
        // Returns the shared immutable empty list when no country had a valid city.
        if (!cityPairList.isEmpty()) {
            return cityPairList;
        } else {
            return Collections.emptyList();
        }
    }
}
