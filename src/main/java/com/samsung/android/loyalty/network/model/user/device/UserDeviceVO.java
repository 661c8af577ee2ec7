/*
 * Adds seven read-only fields to the registration request: device id, modification time, model id,
 * register status, receipt image URL, an externally sourced register date and a used-device flag.
 * Each has a getter and none has a setter, while the inherited setters still apply.
 */
package com.samsung.android.loyalty.network.model.user.device;

public class UserDeviceVO extends UserDeviceRegisterRequest{

    private String deviceId;
    private String modifiedDatetime;
    private String deviceModelId;
    private String deviceRegisterStatus;
    private String deviceReceiptImageUrl;
    private String deviceRegisterDateFromExternal;
    /**
     * A primitive boolean, read through isUsedDeviceYn, that is false unless filled in.
     */
    private boolean usedDeviceYn;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModelId() {
        return deviceModelId;
    }

    public String getDeviceReceiptImageUrl() {
        return deviceReceiptImageUrl;
    }

    public String getDeviceRegisterDateFromExternal() {
        return deviceRegisterDateFromExternal;
    }

    public String getDeviceRegisterStatus() {
        return deviceRegisterStatus;
    }

    public String getModifiedDatetime() {
        return modifiedDatetime;
    }

    public boolean isUsedDeviceYn() {
        return usedDeviceYn;
    }
}
