/*
 * Holds a user's care profile: loyalty host base, loyalty device id, encrypted user id and
 * first-call date. Gson reads and writes it as JSON. The PREF_KEY constants repeat the JSON field
 * names, so stored preferences and serialized objects use matching keys. All four values are set
 * in the constructor, and only the encrypted id can change later.
 */
package com.samsung.android.voc.data.care.userprofile;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Keeps the class and its members from being renamed or removed by code shrinking, so Gson's
 * reflection still finds the fields.
 */
@Keep
public class CareUserProfileData {


    public static final String PREF_KEY_LOYALTY_HOST_BASE = "loyaltyHostBase";
    public static final String PREF_KEY_LOYALTY_DEVICE_ID = "loyaltyDeviceId";
    public static final String PREF_KEY_ENCRYPTED_USER_ID = "encryptedSAGuid";
    public static final String PREF_KEY_FIRST_CALL_DATE = "firstCallDate";

    @SerializedName("loyaltyHostBase")
    private String loyaltyHostBase;
    @SerializedName("loyaltyDeviceId")
    private String loyaltyDeviceId;
    /**
     * Has no SerializedName annotation, so Gson uses the field name, which matches
     * PREF_KEY_ENCRYPTED_USER_ID.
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

    public String getEncryptedSAGuid() {
        return encryptedSAGuid;
    }

    public long getFirstCallDate() {
        return firstCallDate;
    }

    public String getLoyaltyDeviceId() {
        return loyaltyDeviceId;
    }

    public String getLoyaltyHostBase() {
        return loyaltyHostBase;
    }

    /**
     * The only setter, so the encrypted id can be replaced while the other three values stay as
     * constructed.
     */
    public void setEncryptedSAGuid(String encryptedSAGuid) {
        this.encryptedSAGuid = encryptedSAGuid;
    }

    @Override
    public String toString() {
        // Prints all four fields, with the string values in single quotes.
        return "CareUserProfileData{" +
                "loyaltyHostBase='" + loyaltyHostBase + '\'' +
                ", loyaltyDeviceId='" + loyaltyDeviceId + '\'' +
                ", encryptedSAGuid='" + encryptedSAGuid + '\'' +
                ", firstCallDate=" + firstCallDate +
                '}';
    }
}
