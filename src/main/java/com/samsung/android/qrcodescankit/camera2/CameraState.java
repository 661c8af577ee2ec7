package com.samsung.android.qrcodescankit.camera2;

/**
 * States of the camera that Camera2Manager opens.
 */
public enum CameraState {
    CLOSED,
    OPENED,
    PREVIEWED,
    DISCONNECT
}
