/*
 * Unchecked exception with an error code that defaults to INTERNAL_ERROR and is replaced only when
 * a non-empty code is given.
 */
package com.samsung.android.account.exception;

import com.samsung.android.account.utils.TextUtils;

public class ConsentException extends RuntimeException {
    private String code = ErrorConstants.INTERNAL_ERROR;

    public ConsentException(String detailMessage) {
        super(detailMessage);
    }

    public ConsentException(String code, String message) {
        super(message);
        if (!TextUtils.isEmpty(code)) {
            this.code = code;
        }
    }

    public String getCode() {
        return this.code;
    }

    /**
     * Prefixes the code to the detail text, e.g. code=Unauthorized, message=denied.
     */
    public String getMessage() {
        return "code=" + this.code + ", message=" + super.getMessage();
    }
}
