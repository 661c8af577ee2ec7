/*
 * Holds a user profile that is created whole through the constructor and read through getters.
 * Gson maps JSON keys to fields; encryptedSAGuid carries no annotation, so Gson uses its field
 * name, which matches the key CareUserProfileDataManager stores it under.
 */
package com.samsung.android.voc.common.data.care.userprofile;

import com.google.gson.annotations.SerializedName;

public class CareUserProfileData {
    @SerializedName("loyaltyHostBase")
    private String loyaltyHostBase;
    @SerializedName("loyaltyDeviceId")
    private String loyaltyDeviceId;
    /**
     * This is the only field with a setter, so it is the only value that can change after
     * construction.
     */
    private String encryptedSAGuid;
    @SerializedName("firstCallDate")
    private long firstCallDate;

    public CareUserProfileData(String loyaltyHostBase, String loyaltyDeviceId, String encryptedSAGuid, long firstCallDate) {
        this.loyaltyHostBase = loyaltyHostBase;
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

    public void setEncryptedSAGuid(String encryptedSAGuid) {
        this.encryptedSAGuid = encryptedSAGuid;
    }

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
