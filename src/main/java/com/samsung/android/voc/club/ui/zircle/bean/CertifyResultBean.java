/*
 * A Serializable bean holding a message and two string lists. Every accessor stores or returns the
 * value as is, with no copy, default or check.
 */
package com.samsung.android.voc.club.ui.zircle.bean;

import java.io.Serializable;
import java.util.List;

public class CertifyResultBean implements Serializable {

    private String Message;

    private List<String> UserPhoneImeiAuthenticationTimeList;

    private List<String> UserPhoneModelList;

    public String getMessage() {
        return Message;
    }

    /**
     * The stored list reference is returned, so changes a caller makes show up in this bean. It is
     * null until set.
     */
    public List<String> getUserPhoneImeiAuthenticationTimeList() {
        return UserPhoneImeiAuthenticationTimeList;
    }

    public List<String> getUserPhoneModelList() {
        return UserPhoneModelList;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setUserPhoneImeiAuthenticationTimeList(List<String> userPhoneImeiAuthenticationTimeList) {
        UserPhoneImeiAuthenticationTimeList = userPhoneImeiAuthenticationTimeList;
    }

    public void setUserPhoneModelList(List<String> userPhoneModelList) {
        UserPhoneModelList = userPhoneModelList;
    }
}
