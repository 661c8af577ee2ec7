/*
 * Plain value holder, not a Throwable, pairing an error code with a message; the code stays
 * ACCOUNT_CLIENT_ERROR unless the two-argument constructor receives a non-empty one.
 */
package com.samsung.android.account.exception;

import com.samsung.android.account.utils.TextUtils;

public class AccountClientException {
    private String code = ErrorConstants.ACCOUNT_CLIENT_ERROR;
    private String message;

    public AccountClientException(String message) {
        this.message = message;
    }

    public AccountClientException(String code, String message) {
        if (!TextUtils.isEmpty(code)) {
            this.code = code;
        }

        this.message = message;
    }

    public String getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }
}
