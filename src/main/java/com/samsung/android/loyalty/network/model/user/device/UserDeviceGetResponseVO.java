/*
 * Adds a read-only device group name to the fields inherited from UserDeviceVO.
 */
package com.samsung.android.loyalty.network.model.user.device;

public class UserDeviceGetResponseVO extends UserDeviceVO {
    private String deviceGroupName;

    public String getDeviceGroupName() {
        return this.deviceGroupName;
    }
}
