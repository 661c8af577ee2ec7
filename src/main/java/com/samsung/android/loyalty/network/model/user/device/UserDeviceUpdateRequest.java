/*
 * Collects four device details (serial number, first call date, color code and product code) for
 * an update. Each setter returns this so calls can be chained, as in new
 * UserDeviceUpdateRequest().setDeviceSerialNo(s).setDeviceColorCode(c). Fields that are never set
 * stay null.
 */
package com.samsung.android.loyalty.network.model.user.device;

public class UserDeviceUpdateRequest {

    private String deviceSerialNo;
    private String deviceFirstCallDate;
    private String deviceColorCode;
    private String deviceProductCode;

    public UserDeviceUpdateRequest setDeviceSerialNo(String aDeviceSerialNo) {
        deviceSerialNo = aDeviceSerialNo;
        return this;
    }

    public UserDeviceUpdateRequest setDeviceFirstCallDate(String aDeviceFirstCallDate) {
        deviceFirstCallDate = aDeviceFirstCallDate;
        return this;
    }

    public UserDeviceUpdateRequest setDeviceColorCode(String aDeviceColorCode) {
        deviceColorCode = aDeviceColorCode;
        return this;
    }



    public UserDeviceUpdateRequest setDeviceProductCode(String aDeviceProductCode) {
        deviceProductCode = aDeviceProductCode;
        return this;
    }


}
