/*
 * Request model describing a device and the consents to record for it, filled through setters
 * only. Each Consent pairs a consent id with an AgreementType.
 */
package com.samsung.android.account.network.model.consent;

import java.util.List;

public class Agreements {

    String applicationRegion;

    List<Consent> consents;

    String deviceId;

    String modelName;

    String osVersion;

    public void setApplicationRegion(String applicationRegion) {
        this.applicationRegion = applicationRegion;
    }

    public void setConsents(List<Consent> consents) {
        this.consents = consents;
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

    /**
     * The constants are lower case, so name() yields exactly agree, withdraw or
     * withdrawAllRegions.
     */
    public enum AgreementType {
        agree,
        withdraw,
        withdrawAllRegions
    }

    public static class Consent {

        /**
         * A boxed Integer, so an unset id stays null rather than 0.
         */
        Integer consentId;

        AgreementType agreementType;

        public Consent() {
        }

        /**
         * An alternative to the no-arg constructor plus setters; neither checks its arguments.
         */
        public Consent(Integer consentId, AgreementType agreementType) {
            this.consentId = consentId;
            this.agreementType = agreementType;
        }

        public void setAgreementType(AgreementType agreementType) {
            this.agreementType = agreementType;
        }

        public void setConsentId(Integer consentId) {
            this.consentId = consentId;
        }
    }
}
