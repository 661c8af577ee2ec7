/*
 * Checked exception for failed engine requests. It carries the request type, a code, an error code
 * and a message, plus string resource IDs for a title and a description to show the user.
 * Instances come from create or the Builder, since the constructor is package-private. Code 12 is
 * the no-network case, which gets its own title and is what isNoNetwork tests.
 */
package com.samsung.android.voc.gethelp.common.api;

import com.samsung.android.voc.R;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;

public class VocHttpException extends Exception {
    VocEngine.RequestType requestType;
    int code;
    int errorCode;
    /**
     * Not handed to the superclass, so Throwable.getMessage() returns null for these exceptions
     * and only toString shows it.
     */
    String message;

    /**
     * String resource IDs, not text; they default to server_error and empty.
     */
    int title = R.string.server_error;
    int desc = R.string.empty;

    VocHttpException() {
    }

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getTitleString() {
        return this.title;
    }

    public int getDescriptionString() {
        return this.desc;
    }

    @Override
    public String toString() {
        // Example: code 12, error code -1 and message "x" give "{<class name>,<request
        // type>,12,-1,x}".
        return "{" + this.getClass().getName() + "," + requestType + "," +
                this.getCode() + "," + this.getErrorCode() + "," +
                this.message + "}";
    }

    public static boolean isNoNetwork(Throwable throwable) {
        // Null and other throwable types return false, because instanceof rejects both.
        if (!(throwable instanceof VocHttpException)) {
            return false;
        }
        return ((VocHttpException) throwable).code == 12 ? true : false;
    }

    /**
     * For code 12 the title becomes the no-network string. For any other code the title stays
     * server_error. The request type is kept in both.
     */
    public static VocHttpException create(VocEngine.RequestType requestType, int code, int errorCode, String message) {
        if (code != 12) {
            return new Builder()
                    .requestType(requestType)
                    .code(code)
                    .errorCode(errorCode)
                    .message(message)
                    .build();
        } else {
            return new Builder()
                    .requestType(requestType)
                    .code(code)
                    .errorCode(errorCode)
                    .message(message)
                    .titleRes(R.string.no_network_connection)
                    .build();
        }
    }

    public static class Builder {
        VocEngine.RequestType requestType;
        int code;
        int errorCode;
        String message;

        int title = R.string.server_error;
        /**
         * There is no setter for desc, so every built exception keeps the empty description.
         */
        int desc = R.string.empty;

        public Builder requestType(VocEngine.RequestType requestType) {
            this.requestType = requestType;
            return this;
        }

        public Builder code(int code) {
            this.code = code;
            return this;
        }

        public Builder errorCode(int errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder titleRes(int titleRes) {
            this.title = titleRes;
            return this;
        }

        public VocHttpException build() {
            // Copies every field into a new exception, so one Builder can build several
            // independent instances.
            VocHttpException e = new VocHttpException();
            e.requestType = this.requestType;
            e.code = this.code;
            e.errorCode = this.errorCode;
            e.message = this.message;
            e.title = this.title;
            e.desc = this.desc;
            return e;
        }
    }

}
