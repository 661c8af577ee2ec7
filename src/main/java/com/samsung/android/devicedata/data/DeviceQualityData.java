/*
 * Holds one record from the DQA provider: the BigData id and timestamp plus component, feature and
 * data strings, of which only data has a getter.
 */
package com.samsung.android.devicedata.data;

public class DeviceQualityData extends BigData{
    private String component;
    private String feature;
    private String data;

    public DeviceQualityData(long _id, long timestamp, String component, String feature, String data) {
        super(_id, timestamp);
        this.component = component;
        this.feature = feature;
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
