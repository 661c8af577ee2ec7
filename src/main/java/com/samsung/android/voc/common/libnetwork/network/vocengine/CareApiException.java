/*
 * An exception that carries the details of an API failure in public final fields. The constructor
 * is private, so instances come only from the nested Builder. Any value not set on the builder
 * stays 0, or null for the request type and message.
 */
package com.samsung.android.voc.common.libnetwork.network.vocengine;

/**
 * The Exception class for API errors
 */
public class CareApiException extends Exception {
    public final int transactionId;
    public final int errorCode;
    public final String errorMessage;
    public final int statusCode;
    public final VocEngine.RequestType requestType;

    /**
     * This constructor is reached only through Builder.build.
     */
    private CareApiException(int transactionId, VocEngine.RequestType requestType, int statusCode, int errorCode, String errorMessage) {
        this.transactionId = transactionId;
        this.requestType = requestType;
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * A builder class for CareApiException
     */
    public static class Builder {
        /**
         * Each setter returns the builder so that calls can be chained, and unset values keep
         * their Java defaults.
         */
        private int transactionId;
        private VocEngine.RequestType requestType;
        private int statusCode;
        private int errorCode;
        private String errorMessage;

        public Builder() {
        }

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

        /**
         * Each call creates a new exception from the builder's current values. The same builder
         * can therefore be reused or changed between builds.
         */
        public CareApiException build() {
            return new CareApiException(transactionId, requestType, statusCode, errorCode, errorMessage);
        }
    }

}
