/*
 * Unchecked exception holding a detail message and an int status exposed by getStatus.
 */
package com.samsung.android.account.exception;

public class ServerException extends RuntimeException {
    private int status;

    public ServerException(String message) {
        super(message);
    }

    public int getStatus() {
        return this.status;
    }
}
