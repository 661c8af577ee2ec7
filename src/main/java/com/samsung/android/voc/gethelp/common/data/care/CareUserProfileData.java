/*
 * Holds a user's loyalty host base, loyalty device id, encrypted GUID and first-call date. Gson
 * uses the SerializedName names, and the unannotated encryptedSAGuid is mapped by its field name.
 * Only the GUID can change after construction.
 */
package com.samsung.android.voc.gethelp.common.data.care;

import com.google.gson.annotations.SerializedName;

public class CareUserProfileData {
    @SerializedName("loyaltyHostBase")
    private String loyaltyHostBase;

    @SerializedName("loyaltyDeviceId")
    private String loyaltyDeviceId;

    private String encryptedSAGuid;

    /**
     * Stored as a long. CareUserProfileDataManager reads -1 from preferences when this key is
     * absent.
     */
    @SerializedName("firstCallDate")
    private long firstCallDate;

    public CareUserProfileData(String loyaltyHostBase, String loyaltyDeviceId, String encryptedSAGuid, long firstCallDate) {
        this.loyaltyHostBase= loyaltyHostBase;
        this.loyaltyDeviceId = loyaltyDeviceId;
        this.encryptedSAGuid = encryptedSAGuid;
        this.firstCallDate = firstCallDate;
    }

    public String getLoyaltyHostBase() {
        return loyaltyHostBase;
    }

    public String getLoyaltyDeviceId() {
        return loyaltyDeviceId;
    }

    public String getEncryptedSAGuid() {
        return encryptedSAGuid;
    }

    /**
     * This is the only setter, so every other field keeps the value given to the constructor.
     */
    public void setEncryptedSAGuid(String guid) { this.encryptedSAGuid = guid; }

    public long getFirstCallDate() {
        return firstCallDate;
    }

    @Override
    public String toString() {
        return "CareUserProfileData{" +
                "loyaltyHostBase='" + loyaltyHostBase + '\'' +
                ", loyaltyDeviceId='" + loyaltyDeviceId + '\'' +
                ", encryptedSAGuid='" + encryptedSAGuid + '\'' +
                ", firstCallDate=" + firstCallDate +
                '}';
    }
}
