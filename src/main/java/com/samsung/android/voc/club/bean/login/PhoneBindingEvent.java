package com.samsung.android.voc.club.bean.login;

/**
 * The reply of the phone binding check, posted on RxBus: whether the check succeeded, whether a
 * phone is bound, and the error text of a failed check.
 */
public class PhoneBindingEvent {
    private boolean status;
    private boolean binding;
    private String errorString;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isBinding() {
        return binding;
    }

    public void setBinding(boolean binding) {
        this.binding = binding;
    }

    public String getErrorString() {
        return errorString;
    }

    public void setErrorString(String errorString) {
        this.errorString = errorString;
    }
}
