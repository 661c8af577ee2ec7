/*
 * Unchecked exception that carries only a detail message.
 */
package com.samsung.android.account.exception;

public class WebAppException extends RuntimeException {
    public WebAppException(String detailMessage) {
        super(detailMessage);
    }
}
