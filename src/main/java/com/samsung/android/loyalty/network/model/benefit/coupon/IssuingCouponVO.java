/*
 * Pairs a device id and a user id; @SerializedName fixes their Gson JSON keys even if the fields
 * are renamed.
 */
package com.samsung.android.loyalty.network.model.benefit.coupon;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class IssuingCouponVO {
    @SerializedName("deviceId")
    public String deviceId;
    @SerializedName("userId")
    public String userId;
}
