/*
 * An exception that records why an authentication attempt failed: a fail type, two integer codes,
 * an error code value and a bundle of extra arguments. The constructor is private, so every
 * instance comes from the nested Builder. The Builder only has setters for the fail type and the
 * arguments, so statusCode and careErrorCode are always 0 and lithiumErrorCode is always null on a
 * built instance.
 */
package com.samsung.android.voc.common.libnetwork.auth.common;

import android.os.Bundle;

import com.samsung.android.voc.common.data.common.auth.FailType;
import com.samsung.android.voc.common.libnetwork.network.lithium.ErrorCode;

public class AuthException extends Exception {

    public final FailType failType;
    public final int statusCode;
    public final int careErrorCode;
    public final ErrorCode lithiumErrorCode;
    /**
     * Holds the caller's Bundle by reference, so later changes to that same Bundle show through
     * here.
     */
    public final Bundle arguments;

    private AuthException(FailType failType, int statusCode, int careErrorCode, ErrorCode lithiumErrorCode, Bundle bundle) {
        this.failType = failType;
        this.statusCode = statusCode;
        this.careErrorCode = careErrorCode;
        this.lithiumErrorCode = lithiumErrorCode;
        this.arguments = bundle;
    }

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

    /**
     * Each setter returns this same builder so calls chain. build() also works with nothing set
     * and then yields a null fail type and null arguments.
     */
    public static class Builder {
        private FailType failType;
        private int statusCode;
        private int careErrorCode;
        private ErrorCode lithiumErrorCode;
        private Bundle arguments;

        public Builder setFailType(FailType failType) {
            this.failType = failType;
            return this;
        }

        public Builder setArguments(Bundle bundle) {
            this.arguments = bundle;
            return this;
        }

        public AuthException build() {
            return new AuthException(failType, statusCode, careErrorCode, lithiumErrorCode, arguments);
        }
    }
}
