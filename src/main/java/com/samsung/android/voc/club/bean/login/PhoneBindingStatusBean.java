/*
 * Holds one boolean, hasmobile, through isHasmobile and setHasmobile, and it reads false until
 * set.
 */
package com.samsung.android.voc.club.bean.login;

public class PhoneBindingStatusBean {

    private boolean hasmobile;

    public boolean isHasmobile() {
        return hasmobile;
    }

    public void setHasmobile(boolean hasmobile) {
        this.hasmobile = hasmobile;
    }
}
