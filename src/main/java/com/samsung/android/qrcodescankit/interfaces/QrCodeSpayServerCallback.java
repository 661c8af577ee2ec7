/*
 * Marker interface with no members; it serves only as a type.
 */
package com.samsung.android.qrcodescankit.interfaces;

public interface QrCodeSpayServerCallback {
}
