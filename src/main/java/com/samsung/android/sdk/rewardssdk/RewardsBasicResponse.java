/*
 * Common response envelope with a status code, a message and untyped JSON data; both checks
 * compare the code to fixed values and return false when it is null.
 */
package com.samsung.android.sdk.rewardssdk;

import com.google.gson.JsonElement;

class RewardsBasicResponse {
    public static final String CODE_SUCCESS = "SCR0000";
    public static final String CODE_USER_NOT_ENROLL = "SCR0004";  //未注册/未开通 用户 code

    public String code;
    public String message;
    public JsonElement data;

    public boolean isSucceed() {
        return code != null && code.equals(CODE_SUCCESS);
    }

    public boolean userNotEnrolled() {
        return code != null && code.equals(CODE_USER_NOT_ENROLL);
    }
}
