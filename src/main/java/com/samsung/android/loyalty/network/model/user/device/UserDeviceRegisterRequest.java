/*
 * Mutable request body describing a device for registration. Each of its twelve private fields has
 * a void setter, but only deviceModelName can be read back. Until they are set, the string fields
 * are null and the marketing flag is false. UserDeviceVO extends this class, so it inherits all
 * these fields and setters.
 */
package com.samsung.android.loyalty.network.model.user.device;

public class UserDeviceRegisterRequest {

    private String carrierSalesCode;
    private String mobileCountryCode;
    private String languageCode;
    /**
     * A primitive boolean, so it reads false rather than null when the setter is never called.
     */
    private boolean receiveMarketingInformationYn;
    private String deviceImei;
    private String deviceModelName;
    private String deviceSecondImei;
    private String registerDatetime;

    /**
     * These four fields are the same set that UserDeviceUpdateRequest carries on its own.
     */
    private String deviceSerialNo;
    private String deviceFirstCallDate;
    private String deviceColorCode;
    private String deviceProductCode;

    /**
     * The only getter here; no other field can be read back from this class.
     */
    public String getDeviceModelName() {
        return deviceModelName;
    }

    public void setCarrierSalesCode(String aCarrierSalesCode) {
        carrierSalesCode = aCarrierSalesCode;
    }

    public void setMobileCountryCode(String aMobileCountryCode) {
        mobileCountryCode = aMobileCountryCode;
    }

    public void setLanguageCode(String aLanguageCode) {
        languageCode = aLanguageCode;
    }

    public void setReceiveMarketingInformationYn(boolean aReceiveMarketingInformationYn) {
        receiveMarketingInformationYn = aReceiveMarketingInformationYn;
    }

    public void setDeviceImei(String aDeviceImei) {
        deviceImei = aDeviceImei;
    }

    public void setDeviceModelName(String aDeviceModelName) {
        deviceModelName = aDeviceModelName;
    }

    public void setDeviceSecondImei(String aDeviceSecondImei) {
        deviceSecondImei = aDeviceSecondImei;
    }

    public void setRegisterDatetime(String aRegisterDatetime) {
        registerDatetime = aRegisterDatetime;
    }

    public void setDeviceSerialNo(String aDeviceSerialNo) {
        deviceSerialNo = aDeviceSerialNo;
    }

    public void setDeviceFirstCallDate(String aDeviceFirstCallDate) {
        deviceFirstCallDate = aDeviceFirstCallDate;
    }

    public void setDeviceColorCode(String aDeviceColorCode) {
        deviceColorCode = aDeviceColorCode;
    }

    /**
     * Unlike the other setters, this one names its parameter after the field, so the assignment
     * has to be qualified with this.
     */
    public void setDeviceProductCode(String deviceProductCode) {
        this.deviceProductCode = deviceProductCode;
    }
}
