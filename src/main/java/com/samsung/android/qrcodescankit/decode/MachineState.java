package com.samsung.android.qrcodescankit.decode;

/**
 * States of the scan flow that StateMachineHandler drives.
 */
public enum MachineState {
    IDLE,
    PREVIEW,
    REQUEST,
    SUCCESS,
    DONE
}
