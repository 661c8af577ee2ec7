/*
 * Exposes one private boolean through getCode. It has no setter and defaults to false.
 */
package com.samsung.android.loyalty.network.model.user.user;

public class UserDeleteResponseVO {
    private boolean booleanCode;

    public boolean getCode() {
        return this.booleanCode;
    }
}
