/*
 * Checked exception for a failed booking request that carries the request type, HTTP-style status
 * code, error code and message as public final fields, together with a fluent Builder that fills
 * them one by one. Builder setters each return the builder, and any value not set stays at its
 * default of null or 0 when build() is called.
 */
package com.samsung.android.voc.myproduct.booking;

import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;

public class BookingApiException extends Exception {

    public final VocEngine.RequestType requestType;
    public final int statusCode;
    public final int errorCode;
    public final String message;

    /**
     * super() gets no message here, so Throwable.getMessage() returns null and callers must read
     * the message field instead.
     */
    public BookingApiException(VocEngine.RequestType requestType, int statusCode, int errorCode, String message) {
        this.requestType = requestType;
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.message = message;
    }

    public static class Builder {
        private VocEngine.RequestType requestType;
        private int statusCode;
        private int errorCode;
        private String message;

        public Builder setRequestType(VocEngine.RequestType requestType) {
            this.requestType = requestType;
            return this;
        }

        public Builder setStatuscode(int statuscode) {
            this.statusCode = statuscode;
            return this;
        }

        public Builder setErrorCode(int errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Can be called at any point; unset fields pass through as null or 0.
         */
        public BookingApiException build() {
            return new BookingApiException(requestType, statusCode, errorCode, message);
        }
    }
}
