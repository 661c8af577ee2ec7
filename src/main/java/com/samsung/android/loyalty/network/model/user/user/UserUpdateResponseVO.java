/*
 * Response body for a user update, carrying one boolean flag.
 */
package com.samsung.android.loyalty.network.model.user.user;

public class UserUpdateResponseVO {

    private boolean booleanCode;

}
