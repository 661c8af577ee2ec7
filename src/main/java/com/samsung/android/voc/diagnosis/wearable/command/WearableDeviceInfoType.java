/*
 * Lists the wearable device information items, each bound to a fixed camel-case string.
 */
package com.samsung.android.voc.diagnosis.wearable.command;

public enum WearableDeviceInfoType {
    MODEL_NUMBER("modelNumber"),
    MODEL_NAME("modelName"),
    SOFTWARE_VERSION("softwareVersion"),
    WATCH_BT_ADDR("watchBtAddr"),
    WATCH_WIFI_ADDR("watchWifiAddr"),
    ESIM_SUPPORT("esimSupport"),
    SERIAL("serial");

    /**
     * The string is passed to the constructor for each constant, e.g. MODEL_NAME holds
     * "modelName".
     */
    public final String requestData;

    WearableDeviceInfoType(String requestData) {
        this.requestData = requestData;
    }
}
