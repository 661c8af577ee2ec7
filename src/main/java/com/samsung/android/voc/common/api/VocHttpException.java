/*
 * Carries the details of a failed VocEngine request, plus string resource ids that a UI can show
 * as title and description. Instances are built only through the Builder, normally via create.
 * create picks the title: a no-network title when the HTTP code is 12, otherwise the default
 * server-error title.
 */
package com.samsung.android.voc.common.api;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine;

public class VocHttpException extends Exception {
    VocEngine.RequestType requestType;
    int code;
    int errorCode;
    String message;
    /**
     * Resource ids, not text. Builder.build copies its own values over these defaults.
     */
    int title = R.string.server_error;
    int desc = R.string.empty;

    /**
     * Package-private; outside callers go through create or Builder.
     */
    VocHttpException() {
    }

    /**
     * Returns a string resource id to resolve with a Context, not the text itself.
     */
    public int getTitleString() {
        return title;
    }

    public int getDescriptionString() {
        return desc;
    }

    @Override
    public String toString() {
        // The message lives in this class's own field, so it appears here; Throwable.getMessage()
        // is not set by this class.
        return "{" + this.getClass().getName() + "," + requestType + "," + code + "," + errorCode + "," + message + "}";
    }

    // code 12 means no network connection
    public static boolean isNoNetwork(Throwable e) {
        // Checks the field filled from httpcode in create. Any other Throwable, and null, give
        // false.
        if(e instanceof VocHttpException) {
            return ((VocHttpException)e).code == 12;
        }
        return false;
    }

    public static VocHttpException create(VocEngine.RequestType requestType, int httpcode, int code, String message) {
        // 12 is the no-network marker. That branch swaps the title to the no-network string.
        if (httpcode != 12) {
            // code takes httpcode and errorCode takes the engine code. For example, create(t, 500,
            // 3, "x") keeps the server_error title and empty description.
            return new Builder()
                    .requestType(requestType)
                    .code(httpcode)
                    .errorCode(code)
                    .message(message).build();
        } else {
            return new Builder()
                    .requestType(requestType)
                    .code(httpcode)
                    .errorCode(code)
                    .message(message)
                    .titleRes(R.string.no_network_connection).build();
        }
    }

    /**
     * Defaults match the exception's. There is no setter for desc, so every built exception keeps
     * R.string.empty as its description.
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
        public Builder errorCode(int code) {
            this.errorCode = code;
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
         * Copies fields into a new instance, so one Builder can build several independent
         * exceptions.
         */
        public VocHttpException build() {
            VocHttpException exception = new VocHttpException();
            exception.requestType = requestType;
            exception.code = code;
            exception.errorCode = errorCode;
            exception.message = message;
            exception.title = title;
            exception.desc = desc;
            return exception;
        }
    }
}
