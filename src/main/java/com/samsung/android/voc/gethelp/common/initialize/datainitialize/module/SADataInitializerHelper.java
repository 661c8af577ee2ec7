/*
 * Holds, for the whole process, the result of the most recent account data request. That result is
 * the last bundle received, a success flag and the error code and message from a failed result.
 * putAccountData writes this state, and the getters read it back. The single instance is created
 * on first use through a nested holder class.
 */
package com.samsung.android.voc.gethelp.common.initialize.datainitialize.module;

import android.app.Activity;
import android.os.Bundle;

public class SADataInitializerHelper {
    private Bundle mBundle;
    /**
     * Stays false until a RESULT_OK call with a non-null bundle.
     */
    private boolean mRequestDataSuccess = false;
    /**
     * Null until a result code of 0 or 1 arrives with a bundle.
     */
    private Error mError;

    public Bundle getBundle() {
        return mBundle;
    }

    public boolean isRequestDataSuccess() {
        return mRequestDataSuccess;
    }

    /**
     * Returns an empty string when no error has been recorded.
     */
    public String getErrorCode() {
        if (null != mError) {
            return mError.getErrorCode();
        }

        return "";
    }

    public String getErrorMsg() {
        if (null != mError) {
            return mError.getErrorMessage();
        }

        return "";
    }

    /**
     * For example, code "E1" with message "x" gives "E1:x", and with no error recorded the result
     * is ":".
     */
    public String getError() {
        return getErrorCode() + ":" + getErrorMsg();
    }

    /**
     * The instance is created when Holder is first loaded, which happens on the first getInstance
     * call.
     */
    private static class Holder {
        private static SADataInitializerHelper sInstance = new SADataInitializerHelper();
    }

    public static SADataInitializerHelper getInstance() {
        return Holder.sInstance;
    }

    /**
     * A null bundle is stored and clears the success flag. RESULT_OK sets the flag and error codes
     * clear it. An earlier error stays recorded after success.
     */
    public void putAccountData(int resultCode, Bundle bundle) {
        this.mBundle = bundle;
        if (null == bundle) {
            mRequestDataSuccess = false;
            return;
        }

        // result codes 1 and 0 carry error details in the bundle
        switch (resultCode) {
            case 1:
                mRequestDataSuccess = false;
                extractErrorData(bundle);
                break;
            case 0:
                mRequestDataSuccess = false;
                extractErrorData(bundle);
                break;
            case Activity.RESULT_OK:
                mRequestDataSuccess = true;
                break;
            // Activity.RESULT_OK is -1; any other code stores the bundle but leaves the flag and
            // the error unchanged.
            default:
                break;
        }
    }

    /**
     * Missing keys give null strings, which Error replaces with empty strings.
     */
    private void extractErrorData(Bundle bundle) {
        String errorCode = bundle.getString("error_code");
        String errorMessage = bundle.getString("error_message");
        mError = new Error(errorCode, errorMessage);
    }

    public static class Error {
        private final String errorCode;
        private final String errorMessage;

        public Error(String errorCode, String errorMessage) {
            // Null fields become empty strings, so the getters never return null.
            this.errorCode = (errorCode == null) ? "" : errorCode;
            this.errorMessage = (errorMessage == null) ? "" : errorMessage;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        @Override
        public String toString() {
            return "Error{"
                    + "errorCode='" + getErrorCode() + '\''
                    + ", errorMessage='" + getErrorMessage() + '\''
                    + '}';
        }
    }
}
