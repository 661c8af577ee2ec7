/*
 * Request model pairing device details with a map of named boolean preference items; the fields
 * are private and written only through setters.
 */
package com.samsung.android.account.network.model.consent;

import java.util.Map;

public class Preference {

    private String applicationRegion;

    private String deviceId;

    /**
     * The values are boxed Boolean, so an entry may hold null as well as true or false.
     */
    private Map<String, Boolean> itemList;

    private String modelName;

    private String osVersion;

    public void setApplicationRegion(String applicationRegion) {
        this.applicationRegion = applicationRegion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setItemList(Map<String, Boolean> itemList) {
        this.itemList = itemList;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }
}
