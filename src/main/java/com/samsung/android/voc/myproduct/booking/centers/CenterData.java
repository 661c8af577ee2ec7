/*
 * Turns a server list of center maps into CenterData objects sorted by name, each with a code, a
 * name, coordinates and a list of time-slot maps. convertMapToData rebuilds every slot as a new
 * map whose capacity is an Integer, so isFullBooked can later cast that value straight to int.
 * Centers without slots, a code or a name are dropped before sorting.
 */
package com.samsung.android.voc.myproduct.booking.centers;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CenterData implements Serializable {

    private String mCenterCode;
    private String mCenterName;
    private String mLatitude;
    private String mLongitude;

    /**
     * Each entry holds "capacity" as an Integer and "time" as a String, as built by
     * convertMapToData.
     */
    private List<Map<String, Object>> mAvailableTimeMapList;

    private CenterData(@NonNull List<Map<String, Object>> availableTime, @NonNull String centerCode,
                       @NonNull String centerName, String latitude, String longitude) {
        mAvailableTimeMapList = availableTime;
        mCenterCode = centerCode;
        mCenterName = centerName;
        mLatitude = latitude;
        mLongitude = longitude;
    }


    public @NonNull List<Map<String, Object>> getAvailableTimeList() {
        return mAvailableTimeMapList;
    }

    public @NonNull String getCenterCode() {
        return mCenterCode;
    }

    public @NonNull String getCenterName() {
        return mCenterName;
    }

    public String getLatitude() {
        return mLatitude;
    }

    public String getLongitude() {
        return mLongitude;
    }

    /**
     * True only when there is at least one slot and no slot has a capacity above zero; a null or
     * empty slot list counts as not full. Example: capacities 0, 0, 3 return false at the third
     * slot, while 0, 0 return true.
     */
    public boolean isFullBooked() {
        if (mAvailableTimeMapList == null || mAvailableTimeMapList.isEmpty()) {
            return false;
        }

        for (Map<String, Object> data : mAvailableTimeMapList) {
            int capacity = (int) data.get("capacity");

            if (capacity > 0) {
                return false;
            }
        }

        return true;
    }


    /**
     * Returns null for a null or empty input, but an empty list when every entry is filtered out.
     * A non-List "availableTimes" or a non-String code, name, latitude or longitude is treated as
     * absent.
     */
    @Nullable
    static List<CenterData> convertMapToData(@Nullable List<Map<String, Object>> parameterMapList) {
        if (parameterMapList == null || parameterMapList.size() <= 0) {
            return null;
        }

        List<CenterData> results = new ArrayList<>();

        for (Map<String, Object> data : parameterMapList) {
            List<Map<String, String>> availableTimes =
                    (data.get("availableTimes") instanceof List ? (List) data.get("availableTimes") : null);

            List<Map<String, Object>> availableTimeMapList = new ArrayList<>();

            if (availableTimes != null && !availableTimes.isEmpty()) {
                for (Map<String, String> availableTimeData : availableTimes) {
                    String capacity = availableTimeData.get("capacity");
                    String time = availableTimeData.get("time");

                    Map<String, Object> availableTimeMap = new HashMap<>();
                    // A capacity that is not a decimal integer makes parseInt throw
                    // NumberFormatException, which ends the whole conversion rather than skipping
                    // one slot.
                    availableTimeMap.put("capacity", Integer.parseInt(capacity));
                    availableTimeMap.put("time", time);

                    availableTimeMapList.add(availableTimeMap);
                }
            }

            String centerCode = (data.get("centerCode") instanceof String ? (String) data.get("centerCode") : null);
            String centerName = (data.get("centerName") instanceof String ? (String) data.get("centerName") : null);
            String latitude = (data.get("latitude") instanceof String ? (String) data.get("latitude") : null);
            String longitude = (data.get("longitude") instanceof String ? (String) data.get("longitude") : null);

            // Latitude and longitude are not checked, so a kept center may carry null coordinates.
            if (!availableTimeMapList.isEmpty() && !TextUtils.isEmpty(centerCode) &&
                    !TextUtils.isEmpty(centerName)) {
                results.add(new CenterData(availableTimeMapList, centerCode, centerName,
                        latitude, longitude));
            }
        }

        // String.compareTo orders by UTF-16 code units and is case-sensitive, so "Zeta" sorts
        // before "alpha".
        Collections.sort(results, new CenterComparator());

        return results;
    }

    private static class CenterComparator implements Comparator<CenterData> {
        @Override
        public int compare(CenterData a, CenterData b) {
            return a.getCenterName().compareTo(b.getCenterName());
        }
    }
}
