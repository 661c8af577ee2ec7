/*
 * Stores the message and code for IError implementations, so subclasses need only supply
 * getErrorData.
 */
package com.samsung.android.voc.club.ui.star.error;

public abstract class BaseError<T> implements IError<T> {
    protected String mMsg;
    protected int mCode;

    public BaseError(String msg, int code) {
        mMsg = msg;
        mCode = code;
    }

    @Override
    public String getMesage() {
        return mMsg;
    }
}
