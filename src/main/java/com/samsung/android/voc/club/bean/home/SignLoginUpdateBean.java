package com.samsung.android.voc.club.bean.home;

/**
 * Posted on RxBus after a club login so that the sign-in state is read again.
 */
public class SignLoginUpdateBean {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
