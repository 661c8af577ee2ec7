/*
 * Wraps one receiveMarketingInformationYn flag, fixed at construction and using the same field
 * name as UserDeviceRegisterRequest.
 */
package com.samsung.android.loyalty.network.model.user.device;

public class UserReceiveMarketingInfoRequestVO {
    private boolean receiveMarketingInformationYn;

    public UserReceiveMarketingInfoRequestVO(boolean aReceiveMarketingInformationYn) {
        receiveMarketingInformationYn= aReceiveMarketingInformationYn;
    }
}
