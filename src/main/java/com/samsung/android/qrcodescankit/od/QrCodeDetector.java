/*
 * Holds a shared static instance and its detection runner, both initially unset.
 */
package com.samsung.android.qrcodescankit.od;

public class QrCodeDetector {
    public static volatile QrCodeDetector instance;
    public ODTfliteRunner runner = null;
}
