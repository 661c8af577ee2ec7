/*
 * Has no initializer, so devices stays null unless something assigns it.
 */
package com.samsung.android.loyalty.network.model.user.device;

import java.util.List;

public class UserDeviceListGetResponseVO {
    public List<UserDeviceGetResponseVO> devices;
}
