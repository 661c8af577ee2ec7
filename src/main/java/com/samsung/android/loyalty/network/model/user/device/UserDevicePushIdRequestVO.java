/*
 * Holds gcmId and sppId. Both are fixed by the constructor, and the class declares no getters or
 * setters.
 */
package com.samsung.android.loyalty.network.model.user.device;

public class UserDevicePushIdRequestVO {
    private String gcmId;
    private String sppId;

    public UserDevicePushIdRequestVO(String aGcmId, String aSppId) {
        gcmId = aGcmId;
        sppId = aSppId;
    }
}
