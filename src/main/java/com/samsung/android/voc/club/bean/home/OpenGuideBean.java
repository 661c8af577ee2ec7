/*
 * Carries a single boolean Status, false until setStatus is called.
 */
package com.samsung.android.voc.club.bean.home;

public class OpenGuideBean {

    private boolean Status;

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }
}
