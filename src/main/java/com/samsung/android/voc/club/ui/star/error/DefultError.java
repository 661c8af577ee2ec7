/*
 * Fallback error carrying just a message and code; its getErrorData always returns null.
 */
package com.samsung.android.voc.club.ui.star.error;

public class DefultError extends BaseError {
    public DefultError(String msg, int code) {
        super(msg, code);
    }

    @Override
    public Object getErrorData() {
        return null;
    }
}
