/*
 * Callbacks for camera disconnection, errors with a code, and preview start.
 */
package com.samsung.android.qrcodescankit.interfaces;

public interface CameraStateListener {
    void onCameraDisconnected();

    void onCameraError(int errorCode);

    void onPreviewed();
}
