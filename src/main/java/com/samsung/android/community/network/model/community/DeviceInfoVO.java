/*
 * Carries device details for community requests. The no-argument constructor leaves every field
 * null, while the Context constructor fills each field from device queries.
 */
package com.samsung.android.community.network.model.community;

import android.content.Context;

import com.samsung.android.voc.data.device.DeviceInfo;

public class DeviceInfoVO {
    public String buildId;
    public String name;
    public String model;
    public String networkOperator;
    public String androidVersion;
    public String dvcUid;

    public DeviceInfoVO() {
    }

    public DeviceInfoVO(Context ctx) {
        buildId = DeviceInfo.getBuildNumber();
        // Always set to empty rather than read from the device.
        name = "";
        model = DeviceInfo.getModelName();
        networkOperator = DeviceInfo.getNetworkOperatorName(ctx);
        androidVersion = DeviceInfo.getAndroidVersion();
        dvcUid = DeviceInfo.getUUID(ctx);
    }

    @Override
    public String toString() {
        // Wraps each string field in single quotes, so a null field prints as 'null' and an empty
        // one as ''.
        return "DeviceInfoVO{" +
                "buildId='" + buildId + '\'' +
                ", name='" + name + '\'' +
                ", model='" + model + '\'' +
                ", networkOperator='" + networkOperator + '\'' +
                ", androidVersion='" + androidVersion + '\'' +
                ", dvcUid='" + dvcUid + '\'' +
                '}';
    }
}
