/*
 * Turns a server list of raw center maps into CenterData objects, each a service center with its
 * bookable time slots, time-zone offset and optional coordinates. convertMapToData calls
 * createCenterDataFromRawData for every map, drops the entries it rejects and sorts the rest by
 * center name. A center is kept only when it has at least one slot and a non-empty code and name.
 * Equality compares the slot list and every other field.
 */
package com.samsung.android.voc.myproduct.repairservice.booking.centers.repository.data;

import android.text.TextUtils;

import com.samsung.android.voc.common.util.MapUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CenterData implements Serializable {
    private static final long serialVersionUID = 8741512533923396471L;
    /**
     * Keys read from each raw center map and from its nested slot maps.
     */
    public static final String KEY_AVAILABLE_TIMES = "availableTimes";
    public static final String KEY_UNIX_TIME = "unixTime";
    public static final String KEY_TIME = "time";
    public static final String KEY_CAPACITY = "capacity";

    /**
     * Filled from the constructor argument, but the getter returns this list itself, so changes
     * made through it alter the center and its equality.
     */
    private final List<AvailableTime> availableTimeMapList = new ArrayList<>();
    /**
     * Null when the server timezone was missing or not a number.
     */
    private final Float timeZoneOffset;
    private final String centerCode;
    private final String centerName;
    private final String latitude;
    private final String longitude;

    public CenterData(List<AvailableTime> availableTimes, Float timeZoneOffset, String centerCode, String centerName, String latitude, String longitude) {
        this.availableTimeMapList.addAll(availableTimes);
        this.timeZoneOffset = timeZoneOffset;
        this.centerCode = centerCode;
        this.centerName = centerName;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public List<AvailableTime> getAvailableTimeList() {
        return availableTimeMapList;
    }

    public Float getTimeZoneOffset() {
        return timeZoneOffset;
    }

    public String getCenterCode() {
        return centerCode;
    }

    public String getCenterName() {
        return centerName;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * True only when there is at least one slot and every slot has capacity 0 or less: capacities
     * 0 and 0 give true, 0 and 3 give false, and no slots at all give false.
     */
    public boolean isFullBooked() {
        if (!availableTimeMapList.isEmpty()) {
            for (AvailableTime availableTime : availableTimeMapList) {
                if (availableTime.capacity > 0) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public static List<CenterData> convertMapToData(List<Map<String, Object>> map) {
        // Null or empty input returns the shared immutable empty list, and adding to that result
        // throws.
        if (map == null || map.isEmpty()) {
            return Collections.emptyList();
        }
        List<CenterData> centerDataList = new ArrayList<>();
        for (Map<String, Object> rawData : map) {
            CenterData centerData = createCenterDataFromRawData(rawData);
            if (centerData != null) {
                centerDataList.add(centerData);
            }
        }
        // String.compareTo is case-sensitive, so "Zeta" sorts before "alpha" because uppercase
        // letters have lower code points.
        Collections.sort(centerDataList, new CenterComparator());
        return centerDataList;
    }

    public static CenterData createCenterDataFromRawData(Map<String, Object> rawData) {
        List<AvailableTime> availableTimesList = new ArrayList<>();
        List<Map<String, Object>> availableTimes = null;
        // The instanceof check confirms only a List; its elements are cast unchecked and used as
        // maps.
        if (rawData.get(KEY_AVAILABLE_TIMES) instanceof List) {
            availableTimes = (List<Map<String, Object>>) rawData.get(KEY_AVAILABLE_TIMES);
        }
        if (availableTimes != null && !availableTimes.isEmpty()) {
            for (Map<String, Object> each : availableTimes) {
                int capacity = 0;
                // Integer.parseInt throws NumberFormatException for null as well as for
                // non-numeric text, so a null or bad capacity leaves the slot at 0 instead of
                // dropping it.
                try {
                    capacity = Integer.parseInt(MapUtil.getOrDefault(each, KEY_CAPACITY, (String) null));
                } catch (NumberFormatException ignored) {
                }
                long unixTime = MapUtil.getOrDefault(each, KEY_UNIX_TIME, (long) 0);
                String time = MapUtil.getOrDefault(each, KEY_TIME, (String) null);
                availableTimesList.add(new AvailableTime(capacity, unixTime, time));
            }
        }

        Float timezone = null;
        // Float.parseFloat throws NullPointerException for null, unlike Integer.parseInt, so both
        // exceptions are caught here.
        try {
            timezone = Float.parseFloat(MapUtil.getOrDefault(rawData, "timezone", (String) null));
        } catch (NumberFormatException | NullPointerException ignored) {
        }
        String centerCode = MapUtil.getOrDefault(rawData, "centerCode", (String) null);
        String centerName = MapUtil.getOrDefault(rawData, "centerName", (String) null);
        String latitude = MapUtil.getOrDefault(rawData, "latitude", (String) null);
        String longitude = MapUtil.getOrDefault(rawData, "longitude", (String) null);
        // Latitude, longitude and timezone may be null in an accepted center; only slots, code and
        // name are required. Returning null here is how convertMapToData drops a center.
        if (!availableTimesList.isEmpty() && !TextUtils.isEmpty(centerCode) && !TextUtils.isEmpty(centerName)) {
            return new CenterData(availableTimesList, timezone, centerCode, centerName, latitude, longitude);
        }
        return null;
    }

    @Override
    public String toString() {
        return "CenterData{" +
                "availableTimeMapList=" + availableTimeMapList +
                ", timeZoneOffset=" + timeZoneOffset +
                ", centerCode='" + centerCode + '\'' +
                ", centerName='" + centerName + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CenterData)) return false;
        CenterData that = (CenterData) o;
        // Equivalent to all six getters being equal; it uses instanceof, so an instance of a
        // subclass can compare equal to a CenterData.
        return !(!Objects.equals(getAvailableTimeList(), that.getAvailableTimeList()) ||
                !Objects.equals(getTimeZoneOffset(), that.getTimeZoneOffset()) ||
                !Objects.equals(getCenterCode(), that.getCenterCode()) ||
                !Objects.equals(getCenterName(), that.getCenterName()) ||
                !Objects.equals(getLatitude(), that.getLatitude()) ||
                !Objects.equals(getLongitude(), that.getLongitude()));
    }

    @Override
    public int hashCode() {
        return Objects.hash(getAvailableTimeList(), getTimeZoneOffset(), getCenterCode(), getCenterName(), getLatitude(), getLongitude());
    }

    /**
     * Orders by center name only; the names are never null here because
     * createCenterDataFromRawData rejects empty names.
     */
    private static class CenterComparator implements Comparator<CenterData> {
        @Override
        public int compare(CenterData oldData, CenterData newData) {
            return oldData.getCenterName().compareTo(newData.getCenterName());
        }
    }
}
