/*
 * Holds a single private boolean, booleanCode, and declares no accessors.
 */
package com.samsung.android.loyalty.network.model.user.device;

public class UserDeviceUpdateResponseVO {

    private boolean booleanCode;


}
