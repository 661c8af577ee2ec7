package com.samsung.android.loyalty.network.model.user.user;

import androidx.annotation.Keep;

/**
 * The loyalty server's member record: when the member registered, the membership number and the
 * optional profile the member screens show and edit.
 */
@Keep
public class UserGetResponseVO {
    private String userRegisterDatetime;
    private String membershipId;
    private String emailAddress;
    private String emailId;
    public UserOptionalVO userOptionalVO = new UserOptionalVO();

    public String getUserRegisterDatetime() {
        return userRegisterDatetime;
    }

    public String getMembershipId() {
        return membershipId;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getEmailId() {
        return emailId;
    }
}
