/*
 * Holds one boolean status flag, read through isStatus and written through setStatus.
 */
package com.samsung.android.voc.club.ui.star.bean;

public class StarStatusBean {
    boolean Status;

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }
}
