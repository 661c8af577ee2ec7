/*
 * Callback base for request outcomes: subclasses must implement onSuccess, while onFail by default
 * logs the code and, for codes 1 through 6, a short meaning.
 */
package com.samsung.android.devicedata.result;

import com.samsung.android.devicedata.util.logger.AppLog;

public abstract class ResultHandler {
    private static final String TAG = ResultHandler.class.getSimpleName();

    abstract public void onSuccess(Result result);

    /**
     * An override of onFail drops this logging unless it calls super.
     */
    public void onFail(Result result) {
        printResultLog(result.getResultCode());
    }

    private void printResultLog(int resultCode) {
        AppLog.w(TAG, "Result code = " + resultCode);

        // Codes outside 1 to 6 get only the number line.
        switch (resultCode) {
            case 1:
                AppLog.w(TAG, "There is no permission to access");
                break;
            case 2:
                AppLog.w(TAG, "Invalid parameter");
                break;
            case 3:
                AppLog.w(TAG, "Internal error");
                break;
            case 4:
                AppLog.w(TAG, "Query Fail");
                break;
            case 5:
                AppLog.w(TAG, "No data for query");
                break;
            case 6:
                AppLog.w(TAG, "DQA Database was not copied");
                break;
        }
    }
}
