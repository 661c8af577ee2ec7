/*
 * Describes why an initialization step failed, as an immutable value: the fail type plus an
 * optional status code, care error code, lithium error code and a Bundle of extra arguments. The
 * constructor is private, so instances come only from the nested Builder. Fields left unset on the
 * builder keep their defaults of null or zero. The class extends no exception type, so the
 * initializers pass it as the payload of a FAIL event instead of throwing it.
 */
package com.samsung.android.voc.initialize.datainitialize.common;

import android.os.Bundle;

import com.samsung.android.voc.libnetwork.network.lithium.ErrorCode;

public class InitializeException {
    private InitializeException(InitializeFailType initializeFailType, int statusCode, int errorCode, ErrorCode lithiumErrorCode, Bundle arguments) {
        this.initializeFailType = initializeFailType;
        this.statusCode = statusCode;
        this.careErrorCode = errorCode;
        this.lithiumErrorCode = lithiumErrorCode;
        this.arguments = arguments;
    }

    public final InitializeFailType initializeFailType;
    public final int statusCode;
    public final int careErrorCode;
    public final ErrorCode lithiumErrorCode;
    /**
     * The Bundle is stored by reference, so later changes the caller makes to that Bundle show
     * through this object.
     */
    public final Bundle arguments;

    @Override
    public String toString() {
        return "InitializeException{" +
                "initializeFailType=" + initializeFailType +
                ", statusCode=" + statusCode +
                ", careErrorCode=" + careErrorCode +
                ", lithiumErrorCode=" + "'" + lithiumErrorCode + '\'' +
                ", arguments=" + arguments +
                '}';
    }

    /**
     * Each setter returns the builder for chaining. build can be called more than once, and each
     * call makes a new instance from the values set so far, so one builder can produce several
     * differing results.
     */
    public static class Builder {
        private InitializeFailType initializeFailType;
        private int statusCode;
        private int careErrorCode;
        private ErrorCode lithiumErrorCode;
        private Bundle arguments;

        public Builder setInitializeFailType(InitializeFailType initializeFailType) {
            this.initializeFailType = initializeFailType;
            return this;
        }

        public Builder setStatusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        public Builder setCareErrorCode(int careErrorCode) {
            this.careErrorCode = careErrorCode;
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

        public InitializeException build() {
            return new InitializeException(this.initializeFailType, this.statusCode, this.careErrorCode, this.lithiumErrorCode, this.arguments);
        }
    }
}
