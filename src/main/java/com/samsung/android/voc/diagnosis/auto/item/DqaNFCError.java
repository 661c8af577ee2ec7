/*
 * Auto-checkup item that judges NFC errors from values stored in the main report database.
 * startDiagnosis decides the verdict and calls SendResult, so check's wait loop ends on its first
 * pass and returns that verdict.
 */
package com.samsung.android.voc.diagnosis.auto.item;

import android.content.Context;
import android.util.Log;

public class DqaNFCError {

    private static String TAG = "DqaNFCError";
    private boolean NFCErrorResult;
    private boolean mReturnValue;
    private boolean bEndProgress;

    public boolean check(Context context) {
        bEndProgress = false;
        startDiagnosis();

        while (true) {
            synchronized (this) {
                if (bEndProgress) {
                    break;
                }
                try {
                    wait(1000);
                } catch (InterruptedException e) {
                    Log.e(TAG, e.getMessage(), e);
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        return mReturnValue;
    }

    public void startDiagnosis() {
        Log.i(TAG, "startDiagnosis()");

        String dataFromDB = MainReportDatabaseManager.getDataValue("POSF+NFC_ERROR");
        String dataFromDB1 = MainReportDatabaseManager.getDataValue("POSF+NFC_ERROR_CNT");
        // The test is a reversed contains, so it passes when the stored value is a substring of
        // "not support" or "not exist yet", such as either full text; any other value fails.
        if ("not support".contains(dataFromDB)) {
            NFCErrorResult = true;
        } else if ("not exist yet".contains(dataFromDB)) {
            NFCErrorResult = true;
        } else {
            NFCErrorResult = false;
        }

        // The error count is only added to this logged string and does not affect the result.
        String temp = "NFCError||";
        temp += "" + NFCErrorResult;
        temp += "&&" + dataFromDB1;

        Log.i(TAG, "Result : " + temp);
        SendResult(NFCErrorResult);
    }

    private void SendResult(boolean mReturnValue) {
        this.mReturnValue = mReturnValue;
        bEndProgress = true;
    }
}
