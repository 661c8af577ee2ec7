/*
 * Carries an authentication failure as an exception: a FailType plus a status code, an error code
 * and an optional Bundle of arguments. Instances are made only through Builder because the
 * constructor is private. toString prints all four fields.
 */
package com.samsung.android.voc.common.account.auth;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.samsung.android.voc.common.data.common.auth.FailType;

public class AuthException extends Exception {
    public static class Builder {
        private FailType failType;
        private int statusCode;
        private int careErrorCode;
        private Bundle arguments;

        public Builder setFailType(@NonNull FailType failType) {
            this.failType = failType;
            return this;
        }

        public Builder setArguments(@NonNull Bundle arguments) {
            this.arguments = arguments;
            return this;
        }

        /**
         * setFailType belongs before build, because failType is declared non-null and has no
         * default.
         */
        public AuthException build() {
            return new AuthException(failType, statusCode, careErrorCode, arguments);
        }
    }

    @NonNull
    public final FailType failType;
    public final int statusCode;
    public final int careErrorCode;

    /**
     * Null when setArguments was not called on the builder.
     */
    public final Bundle arguments;

    private AuthException(@NonNull FailType failType,
                          int statusCode,
                          int careErrorCode,
                          Bundle arguments) {
        this.failType = failType;
        this.statusCode = statusCode;
        this.careErrorCode = careErrorCode;
        this.arguments = arguments;
    }

    @Override
    public String toString() {
        return "AuthException{" +
                "failType=" + failType +
                ", statusCode=" + statusCode +
                ", careErrorCode=" + careErrorCode +
                ", arguments=" + arguments +
                '}';
    }
}
