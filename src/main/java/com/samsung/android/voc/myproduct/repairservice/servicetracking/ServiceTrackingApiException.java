/*
 * Carries the details of a failed service tracking request (request type, status code, error code
 * and message) as an IOException, so it can travel through Rx error channels. Instances are made
 * only through the nested Builder, since the constructor is private.
 */
package com.samsung.android.voc.myproduct.repairservice.servicetracking;

import androidx.annotation.NonNull;

import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine.RequestType;

import java.io.IOException;

/**
 * Exception for service tracking API.
 *
 * @see com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine.IListener#onException(int, RequestType, int, int, String)
 */
public class ServiceTrackingApiException extends IOException {
    private static final long serialVersionUID = 3282836356795428168L;

    public final RequestType requestType;
    public final int statusCode;
    public final int errorCode;
    public final String message;

    /**
     * No detail message is passed to IOException, so super.getMessage() is null and the message
     * field is the only place the text is kept.
     */
    private ServiceTrackingApiException(RequestType requestType, int statusCode, int errorCode, String message) {
        this.requestType = requestType;
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ServiceTrackingApiException{" +
                "requestType=" + requestType +
                ", statusCode=" + statusCode +
                ", errorCode=" + errorCode +
                ", message='" + message + '\'' +
                '}';
    }

    @NonNull
    @Override
    public String getMessage() {
        // With the private constructor the super message is always null, so the result is
        // toString() followed by an empty string, e.g.
        // ServiceTrackingApiException{requestType=..., statusCode=500, errorCode=...,
        // message='...'}.
        String superMessage = super.getMessage();
        if (superMessage == null) {
            superMessage = "";
        }

        return toString() + superMessage;
    }

    /**
     * Fields left unset reach the exception as 0 for both codes and null for the request type and
     * message.
     */
    public static class Builder {
        private RequestType requestType;
        private int statusCode;
        private int errorCode;
        private String message;

        public Builder setRequestType(RequestType requestType) {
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

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ServiceTrackingApiException build() {
            return new ServiceTrackingApiException(requestType, statusCode, errorCode, message);
        }
    }
}
