/*
 * Static holder of an event listener and an enabled flag; notifyEvent has an empty body.
 */
package com.samsung.android.qrcodescankit;

import com.samsung.android.qrcodescankit.interfaces.QrCodeEventListener;

public class QrCodeScannerAPI {
    public static QrCodeEventListener eventListener;
    public static boolean enabled;

    public static void notifyEvent(int event) {}
}
