/*
 * Carries one integer UserType through a getter and setter, and it reads 0 until it is set.
 */
package com.samsung.android.voc.club.bean.login;

public class AccountVerifyBean {

    private int UserType;

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int UserType) {
        this.UserType = UserType;
    }
}
