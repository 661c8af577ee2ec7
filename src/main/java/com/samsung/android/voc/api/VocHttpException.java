/*
 * Exception that carries an engine failure: major code, minor error code, message, request type,
 * and string resource IDs for a title and a description. create builds one from the engine's
 * onException arguments through Builder. It picks the no-network title when the major code is 12,
 * and isNoNetwork tests for that same code. The fields are package-private and are set only by
 * Builder.build.
 */
package com.samsung.android.voc.api;

import com.samsung.android.voc.R;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;

public class VocHttpException extends Exception {
    int code;
    int errorCode;
    String message;
    /**
     * Default title and description resources; build overwrites both with the builder's values.
     */
    int title = R.string.server_error;
    int desc = R.string.empty;

    VocEngine.RequestType requestType;

    VocHttpException() {}

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getTitleString() {
        return title;
    }

    public int getDescriptionString() {
        return desc;
    }

    @Override
    public String toString() {
        return "{" + getClass().getName()+ "," + requestType + "," + code + "," + errorCode + "," + message + "}";
    }

    /**
     * Returns false for null or any other exception type, since instanceof is false for null.
     */
    public static boolean isNoNetwork(Throwable e) {
        if (!(e instanceof VocHttpException)) {
            return false;
        }

        VocHttpException vocHttpException = (VocHttpException) e;
        // 12 is the engine's "no network" status
        return vocHttpException.code == 12;
    }

    public static VocHttpException create(VocEngine.RequestType type, int major, int minor, String msg) {
        VocHttpException exception;
        // For example, major 5 keeps the default server_error title, while major 12 gets
        // no_network_connection; every other field is set the same way in both branches.
        if (major != 12) {
            exception = new Builder()
                    .requestType(type)
                    .code(major)
                    .errorCode(minor)
                    .message(msg)
                    .build();
        } else {
            exception = new Builder()
                    .requestType(type)
                    .code(major)
                    .errorCode(minor)
                    .message(msg)
                    .titleRes(R.string.no_network_connection)
                    .build();
        }
        return exception;
    }

    /**
     * Mirrors the exception's fields with the same defaults; desc has no setter, so built
     * exceptions always carry R.string.empty as description.
     */
    public static class Builder {
        VocEngine.RequestType requestType;
        int code;
        int errorCode;
        String message;
        int title = R.string.server_error;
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

        /**
         * Copies every builder field into a new exception, so one builder can build several
         * independent instances.
         */
        public VocHttpException build() {
            VocHttpException e = new VocHttpException();
            e.requestType = requestType;
            e.code = code;
            e.errorCode = errorCode;
            e.message = message;
            e.title = title;
            e.desc = desc;
            return e;
        }
    }
}
