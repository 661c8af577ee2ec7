/*
 * Checked exception that describes a failed API call through public final fields: the transaction
 * id, request type, status code, error code and message. The constructor is private, so instances
 * come only from Builder.build(). The superclass gets no message, so getMessage() is null and the
 * text lives in errorMessage.
 */
package com.samsung.android.voc.libnetwork.network.vocengine;

public class CareApiException extends Exception {

    public final int transactionId;
    public final VocEngine.RequestType requestType;
    public final int statusCode;
    public final int errorCode;
    public final String errorMessage;

    private CareApiException(int transactionId, VocEngine.RequestType requestType, int statusCode, int errorCode, String errorMessage) {
        this.transactionId = transactionId;
        this.requestType = requestType;
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * Fluent builder in which each setter returns this so calls chain, and unset fields stay 0 or
     * null. build() can run many times, and each call returns a new exception with the current
     * values.
     */
    public static class Builder {
        private int transactionId;
        private VocEngine.RequestType requestType;
        private int statusCode;
        private int errorCode;
        private String errorMessage;

        public Builder setTransactionId(int transactionId) {
            this.transactionId = transactionId;
            return this;
        }

        public Builder setRequestType(VocEngine.RequestType requestType) {
            this.requestType = requestType;
            return this;
        }

        public Builder setStatusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        public Builder setErrorCode(int errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public Builder setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
            return this;
        }

        public CareApiException build() {
            return new CareApiException(this.transactionId, this.requestType, this.statusCode, this.errorCode, this.errorMessage);
        }
    }
}
