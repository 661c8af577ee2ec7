/*
 * Request body describing this device. The constructor fills the serial number, model name, first
 * call date and carrier name when the object is built, and fixes eventID to "MEMBERS". recommendId
 * stays null until its setter is called. The public fields can also be changed through the
 * matching setters after construction.
 */
package com.samsung.android.loyalty.network.model.fsm;

import android.text.TextUtils;

import androidx.annotation.Keep;

import unnamed.AppLogger;
import unnamed.CarrierInfoProvider;
import unnamed.DateProvider;
import unnamed.DeviceInfoProvider;
import unnamed.DeviceModelProvider;

/**
 * Kept by the shrinker so that member names survive for any code that reads them by reflection.
 */
@Keep
public class FsmRequestVO {

    public String eventID;
    public String recommendId;
    public String deviceSn;
    public String modelName;
    public String firstCallDt;
    public String telCompanyNm;

    public FsmRequestVO() {
        // Each provider is read once, at construction time. Later changes on the device are not
        // reflected in an existing instance.
        this.deviceSn = DeviceInfoProvider.getInstance().getSerialNumber();
        this.modelName = DeviceModelProvider.getModelName();
        this.firstCallDt = DateProvider.getFirstCallDate();
        this.eventID = "MEMBERS";

        // An empty carrier name is turned into null. A device with no carrier name therefore sends
        // an absent value rather than "".
        String carrierName = CarrierInfoProvider.getCarrierName();
        if(TextUtils.isEmpty(carrierName)) {
            carrierName = null;
        }

        this.telCompanyNm = carrierName;
        // The value is logged after the null step, so an empty carrier name shows as
        // "telCompanyNm=null".
        AppLogger.d("telCompanyNm=" + telCompanyNm);
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getEventID() {
        return eventID;
    }

    public String getFirstCallDt() {
        return firstCallDt;
    }

    public String getModelName() {
        return modelName;
    }

    public String getRecommendId() {
        return recommendId;
    }

    public String getTelCompanyNm() {
        return telCompanyNm;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setEventID(String eventID) {
        this.eventID = eventID;
    }

    public void setFirstCallDt(String firstCallDt) {
        this.firstCallDt = firstCallDt;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    /**
     * This is the only place in the class that gives recommendId a value.
     */
    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public void setTelCompanyNm(String telCompanyNm) {
        this.telCompanyNm = telCompanyNm;
    }
}
