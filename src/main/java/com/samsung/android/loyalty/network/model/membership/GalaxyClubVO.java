/*
 * Holds seven string values about a club membership: device model, start and upgrade dates, title,
 * contact info and insurance details. Every field is final and is set only by the constructor.
 * Each getter returns its field unchanged, so an instance cannot change after creation.
 */
package com.samsung.android.loyalty.network.model.membership;

import androidx.annotation.Keep;

@Keep
public class GalaxyClubVO {
    private final String clubDeviceModelName;
    private final String clubStartDate;
    private final String clubTitle;
    private final String clubUpgradeDate;
    private final String contactInfo;
    private final String insuranceContents;
    private final String insuranceType;

    public String getClubDeviceModelName() {
        return this.clubDeviceModelName;
    }

    public String getClubStartDate() {
        return this.clubStartDate;
    }

    public String getClubTitle() {
        return this.clubTitle;
    }

    public String getClubUpgradeDate() {
        return this.clubUpgradeDate;
    }

    public String getContactInfo() {
        return this.contactInfo;
    }

    public String getInsuranceContents() {
        return this.insuranceContents;
    }

    public String getInsuranceType() {
        return this.insuranceType;
    }

    /**
     * Arguments are stored in the order given, with no checks. All seven are Strings, so swapping
     * two of them still compiles, and the parameter order must be matched exactly.
     */
    public GalaxyClubVO(String clubDeviceModelName, String clubStartDate, String clubTitle, String clubUpgradeDate, String contactInfo, String insuranceContents, String insuranceType) {
        this.clubDeviceModelName = clubDeviceModelName;
        this.clubStartDate = clubStartDate;
        this.clubTitle = clubTitle;
        this.clubUpgradeDate = clubUpgradeDate;
        this.contactInfo = contactInfo;
        this.insuranceContents = insuranceContents;
        this.insuranceType = insuranceType;
    }
}
