/*
 * Constants shared by the available-centers code: a log tag and two keys for the city and the
 * selected center.
 */
package com.samsung.android.voc.myproduct.repairservice.booking.centers;

public class AvailableCentersConst {
    public static final String TAG = "AvailableCenters";
    public static final String KEY_CITY_NAME = "cityName";
    public static final String KEY_SELECTED_CENTER = "selectedCenter";
}
