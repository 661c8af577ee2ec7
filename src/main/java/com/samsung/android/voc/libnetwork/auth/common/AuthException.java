/*
 * Exception describing an authentication failure through public final fields: a FailType, a status
 * code, error codes and an optional argument Bundle. The private constructor means instances come
 * only from Builder, whose fields not set default to null or 0. toString prints every field for
 * logging.
 */
package com.samsung.android.voc.libnetwork.auth.common;

import android.os.Bundle;

import com.samsung.android.voc.data.common.auth.FailType;
import com.samsung.android.voc.libnetwork.network.lithium.ErrorCode;

public class AuthException extends Exception {
    public final FailType failType;
    public final int statusCode;
    public final int careErrorCode;
    public final ErrorCode lithiumErrorCode;
    public final Bundle arguments;

    private AuthException(FailType failType, int statusCode, int careErrorCode, ErrorCode lithiumErrorCode, Bundle arguments) {
        this.failType = failType;
        this.statusCode = statusCode;
        this.careErrorCode = careErrorCode;
        this.lithiumErrorCode = lithiumErrorCode;
        this.arguments = arguments;
    }

    /**
     * Each setter returns the builder for chaining, and build can be called at any point. Values
     * are fixed into the exception at build time, except the Bundle, whose reference is shared
     * rather than copied.
     */
    public static class Builder {
        private FailType failType;
        private int statusCode;
        private int careErrorCode;
        private ErrorCode lithiumErrorCode;
        private Bundle arguments;

        public Builder() {
        }

        public Builder setFailType(FailType failType) {
            this.failType = failType;
            return this;
        }

        public Builder setStatusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        public Builder setLithiumErrorCode(ErrorCode lithiumErrorCode) {
            this.lithiumErrorCode = lithiumErrorCode;
            return this;
        }

        public Builder setArguments(Bundle arguments) {
            this.arguments = arguments;
            return this;
        }

        public AuthException build() {
            return new AuthException(failType, statusCode, careErrorCode, lithiumErrorCode, arguments);
        }
    }

    /**
     * Example output: AuthException{failType=API_EXCEPTION, statusCode=401, careErrorCode=0,
     * lithiumErrorCode='…', arguments=null}.
     */
    @Override
    public String toString() {
        return "AuthException{" +
                "failType=" + failType +
                ", statusCode=" + statusCode +
                ", careErrorCode=" + careErrorCode +
                ", lithiumErrorCode='" + lithiumErrorCode + '\'' +
                ", arguments=" + arguments +
                '}';
    }
}
