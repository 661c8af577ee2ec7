package com.samsung.android.voc.diagnosis.hardware;

import com.samsung.android.voc.common.log.SCareLog;

/**
 * Logs one int value of a diagnosis (an error code, a reading) after its label.
 */
public class DiagnosisLogger {
    public static void log(int value, String label, String tag) {
        SCareLog.d(tag, label + value);
    }

    public static void logErrorCode(int errorCode, String label, String tag) {
        SCareLog.e(tag, label + errorCode);
    }

    public static void logValue(int value, String label, String tag) {
        SCareLog.d(tag, label + value);
    }
}
