/*
 * Reads the stored NFC error value and count from MainReportDatabaseManager and turns them into
 * pass or fail. check runs startDiagnosis on the calling thread, and SendResult sets the end flag
 * before the wait loop starts.
 */
package com.samsung.android.voc.diagnostic.auto.item;

import android.content.Context;
import android.util.Log;

public class DqaNFCError {
    private static String TAG = "DqaNFCError";
    private boolean _bEndProgress;
    private boolean mReturnValue;
    private boolean NFCErrorResult;

    public boolean check(Context context) {
        _bEndProgress = false;
        startDiagnosis();
        for (;;)
        {
            synchronized (this)
            {
                if (_bEndProgress)
                    break;
            }
            try
            {
                Thread.sleep(1000);
            }
            catch (InterruptedException ie)
            {
                Log.e(TAG, ie.getMessage(), ie);
                break;
            }
        }
        return mReturnValue;
    }

    public void startDiagnosis() {
        Log.d(TAG, "startDiagnosis()");
        String NFCError = MainReportDatabaseManager.getDataValue("POSF+NFC_ERROR");
        String NFCError_cnt = MainReportDatabaseManager.getDataValue("POSF+NFC_ERROR_CNT");

        // The literal is the receiver, so the test passes when the stored value is contained in
        // "not support" or "not exist yet", such as either phrase in full. Any other value fails,
        // and the count only reaches the log line.
        if ("not support".contains(NFCError))
            NFCErrorResult = true;
        else if ("not exist yet".contains(NFCError))
            NFCErrorResult = true;
        else
            NFCErrorResult = false;

        String NFCErrorLogInfoList = "NFCError||" + NFCErrorResult + "&&" + NFCError_cnt;
        Log.e(TAG, "Result : " + NFCErrorLogInfoList);
        SendResult(NFCErrorResult);
    }

    private void SendResult(boolean result) {
        mReturnValue = result;
        _bEndProgress = true;
    }
}
