/*
 * Copies the enabled argument into the shared static QrCodeScannerAPI.enabled and returns its
 * negation; the remaining parameters do not change the outcome.
 */
package com.samsung.android.qrcodescankit.utils;

import com.google.zxing.client.result.ParsedResult;
import com.samsung.android.qrcodescankit.QrCodeScannerAPI;

public class EventUtil {

    /**
     * Example: enabled=false sets the shared flag false and returns true; enabled=true sets it
     * true and returns false.
     */
    public static boolean handleResultFlag(String sceneInfo, int source, int eventId, boolean enabled) {
        if (enabled) {
            QrCodeScannerAPI.enabled = true;
            return false;
        }
        QrCodeScannerAPI.enabled = false;
        return true;
    }

    public static boolean handleParsedResult(ParsedResult result, boolean enabled, int source, int eventId) {
        if (enabled) {
            QrCodeScannerAPI.enabled = true;
            result.getDisplayResult();
            return false;
        }
        QrCodeScannerAPI.enabled = false;
        return true;
    }
}
