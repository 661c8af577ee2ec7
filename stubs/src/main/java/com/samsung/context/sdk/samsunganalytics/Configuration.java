// Stand-in for com.samsung.context.sdk.samsunganalytics.Configuration (the maker's analytics SDK,
// not served): the tracking id, app version and device-id switch handed to the SDK.
package com.samsung.context.sdk.samsunganalytics;

public class Configuration {
    String trackingId;
    String version;
    boolean autoDeviceId;

    public Configuration setTrackingId(String trackingId) {
        this.trackingId = trackingId;
        return this;
    }

    public Configuration setVersion(String version) {
        this.version = version;
        return this;
    }

    public Configuration enableAutoDeviceId() {
        this.autoDeviceId = true;
        return this;
    }
}
