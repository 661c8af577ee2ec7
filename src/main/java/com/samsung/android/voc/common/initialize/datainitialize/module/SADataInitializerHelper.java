/*
 * Holds, as a process-wide singleton, the account result handed to putAccountData, which
 * requestSaToken in SADataInitializer reads on Android P before the intro is checked.
 */
package com.samsung.android.voc.common.initialize.datainitialize.module;

import android.app.Activity;
import android.os.Bundle;

public class SADataInitializerHelper {
    private Bundle mBundle;
    private Error mError;
    private boolean mRequestDataSuccess = false;

    private static class Holder {
        /**
         * Created when getInstance first touches Holder; JVM class initialization guarantees it is
         * created once.
         */
        private static SADataInitializerHelper INSTANCE = new SADataInitializerHelper();
    }

    public static SADataInitializerHelper getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The bundle is stored even when null, and a null bundle marks failure. RESULT_OK marks
     * success, while RESULT_CANCELED or code 1 marks failure and reads the error strings. Any
     * other code keeps the previous success flag.
     */
    public void putAccountData(int requestResultCode, Bundle bundle) {
        mBundle = bundle;
        if (bundle == null) {
            mRequestDataSuccess = false;
            return;
        }

        switch (requestResultCode) {
            case Activity.RESULT_OK:
                mRequestDataSuccess = true;
                break;
            case Activity.RESULT_CANCELED:
            case 1:
                mRequestDataSuccess = false;
                extractErrorData(bundle);
                break;
            default:
                break;
        }
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public boolean isRequestDataSuccess() {
        return mRequestDataSuccess;
    }

    public String getErrorCode() {
        return mError != null ? mError.errorCode : "";
    }

    public String getErrorMsg() {
        return mError != null ? mError.errorMessage : "";
    }

    public String getError() {
        // Joins code and message with a colon; each part is empty when no error was stored.
        return getErrorCode() + ":" + getErrorMsg();
    }

    private void extractErrorData(Bundle bundle) {
        String errorCode = bundle.getString("error_code");
        String errorMsg = bundle.getString("error_code");
        mError = new Error(errorCode, errorMsg);
    }

    public static class Error {
        private final String errorCode;
        private final String errorMessage;

        /**
         * Null strings are replaced with empty ones, so the error getters never return null.
         */
        public Error(String errorCode, String errorMessage) {
            this.errorCode = errorCode != null ? errorCode : "";
            this.errorMessage = errorMessage != null ? errorMessage : "";
        }
    }
}
