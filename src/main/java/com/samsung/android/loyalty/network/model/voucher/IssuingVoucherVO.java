/*
 * Carries a device id and a user id under identically named JSON keys.
 */
package com.samsung.android.loyalty.network.model.voucher;

import com.google.gson.annotations.SerializedName;

public class IssuingVoucherVO {
    @SerializedName("deviceId")
    public String deviceId;
    @SerializedName("userId")
    public String userId;
}
