/*
 * An IOException that reports a failed booking request with its request type, status code, server
 * error code and message. The constructor is private, so instances come only from the Builder, and
 * callers such as PreBookingFragment branch on the public errorCode field.
 */
package com.samsung.android.voc.myproduct.repairservice.booking;

import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine;

import java.io.IOException;

public class BookingApiException extends IOException {
    private static final long serialVersionUID = 8339189239790742322L;
    /**
     * All four fields are public and final, so callers read them directly once the exception is
     * built.
     */
    public final VocEngine.RequestType requestType;
    public final int statusCode;
    public final int errorCode;
    /**
     * The superclass is built with no detail message, so getMessage() returns null and the text
     * set through the Builder lives only in this field and in toString.
     */
    public final String message;

    private BookingApiException(VocEngine.RequestType requestType, int statusCode, int errorCode, String message) {
        this.requestType = requestType;
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return "BookingApiException{" +
                "requestType=" + requestType +
                ", statusCode=" + statusCode +
                ", errorCode=" + errorCode +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * Mutable builder whose setters return the same Builder for chaining. Any setter left uncalled
     * leaves null or 0 in the exception, and each build() call creates a new exception from the
     * current values.
     */
    public static class Builder {
        private VocEngine.RequestType requestType;
        private int statusCode;
        private int errorCode;
        private String message;

        public Builder setRequestType(VocEngine.RequestType requestType) {
            this.requestType = requestType;
            return this;
        }

        public Builder setStatuscode(int statusCode) {
            this.statusCode = statusCode;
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

        public BookingApiException build() {
            return new BookingApiException(requestType, statusCode, errorCode, message);
        }
    }
}
