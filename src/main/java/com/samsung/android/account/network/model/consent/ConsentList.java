/*
 * Request model listing consent ids for a device, with separate agreement and consent user ids,
 * set through setters only. Unlike Agreements it carries bare ids with no agreement type for each.
 */
package com.samsung.android.account.network.model.consent;

import java.util.List;

public class ConsentList {

    String agreementUserId;

    String applicationRegion;

    List<Integer> consentIdList;

    String consentUserId;

    String deviceId;

    String modelName;

    String osVersion;

    public void setAgreementUserId(String agreementUserId) {
        this.agreementUserId = agreementUserId;
    }

    public void setApplicationRegion(String applicationRegion) {
        this.applicationRegion = applicationRegion;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up here.
     */
    public void setConsentIdList(List<Integer> consentIdList) {
        this.consentIdList = consentIdList;
    }

    public void setConsentUserId(String consentUserId) {
        this.consentUserId = consentUserId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }
}
