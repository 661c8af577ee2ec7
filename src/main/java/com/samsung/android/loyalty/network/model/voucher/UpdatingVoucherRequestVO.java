/*
 * Groups a confirm code, device id and status. The constructor sets all three together, and the
 * fields stay public for later change.
 */
package com.samsung.android.loyalty.network.model.voucher;

public class UpdatingVoucherRequestVO {
    public String confirmCode;
    public String deviceId;
    public String status;

    public UpdatingVoucherRequestVO(String confirmCode, String deviceId, String status) {
        this.confirmCode = confirmCode;
        this.deviceId = deviceId;
        this.status = status;
    }
}
