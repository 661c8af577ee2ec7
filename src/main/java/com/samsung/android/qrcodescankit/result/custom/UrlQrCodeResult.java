/*
 * Adds nothing to QrCodeResultCustom, whose static handleResult does all the work.
 */
package com.samsung.android.qrcodescankit.result.custom;

public class UrlQrCodeResult extends QrCodeResultCustom {
}
