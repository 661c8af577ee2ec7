/*
 * Carries the reason an initialization step failed as a plain value, not a Throwable: initializers
 * put it as the payload of a FAIL event instead of throwing it. Instances come only from the
 * nested Builder, because the constructor is private. The fields are final and public, so
 * consumers read them directly.
 */
package com.samsung.android.voc.gethelp.common.initialize.datainitialize.common;

import android.os.Bundle;

import com.samsung.android.voc.gethelp.common.libnetwork.network.lithium.ErrorCode;

public class InitializeException {
    public final InitializeFailType initializeFailType;
    //http status code
    public final int statusCode;
    //care error code
    public final int careErrorCode;
    //lithium error code
    public final ErrorCode lithiumErrorCode;
    //other error
    public final Bundle arguments;

    private InitializeException(InitializeFailType initializeFailType,
                                int statusCode,
                                int careErrorCode,
                                ErrorCode lithiumErrorCode,
                                Bundle arguments) {

        this.initializeFailType = initializeFailType;
        this.statusCode = statusCode;
        this.careErrorCode = careErrorCode;
        this.lithiumErrorCode = lithiumErrorCode;
        this.arguments = arguments;
    }

    /**
     * Renders every field on one line for logging; a null arguments bundle prints as "null".
     */
    @Override
    public String toString() {
        return "InitializeException{" +
                "initializeFailType=" + initializeFailType +
                ", statusCode=" + statusCode +
                ", careErrorCode=" + careErrorCode +
                ", lithiumErrorCode=" + lithiumErrorCode +
                ", arguments=" + arguments +
                '}';
    }

    /**
     * Fluent builder whose setters each return this, so calls chain. Any field never set passes
     * through build() as its Java default: 0 for the two int codes and null for the references.
     */
    public static class Builder {
        private InitializeFailType initializeFailType;
        //http status code
        private int statusCode;
        //care error code
        private int careErrorCode;
        //lithium error code
        private ErrorCode lithiumErrorCode;
        //other error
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

        /**
         * Each call makes a new instance from the current builder fields, so one builder can
         * produce several.
         */
        public InitializeException build() {
            return new InitializeException(initializeFailType, statusCode, careErrorCode, lithiumErrorCode, arguments);
        }
    }
}
