/*
 * Bundles a confirm code, a device id and a status, all set once through the constructor; there is
 * no no-argument constructor, and no value is checked.
 */
package com.samsung.android.loyalty.network.model.benefit.coupon;

import androidx.annotation.Keep;

@Keep
public class UpdatingCouponRequestVO {
    public String confirmCode;
    public String deviceId;
    public String status;

    public UpdatingCouponRequestVO(String confirmCode, String deviceId, String status) {
        this.confirmCode = confirmCode;
        this.deviceId = deviceId;
        this.status = status;
    }
}
