// Stand-in for the VAS log SDK's exception (not served): a message and its error type.
package com.samsung.android.sdk.vas;

public class VasException extends Exception {
    private final int mType;

    public VasException(String message, int type) {
        super(message);
        mType = type;
    }

    public int getType() {
        return mType;
    }
}
