package com.samsung.android.voc.composer.external;

/**
 * Interface for communicating with outside.
 */
public interface IExternalBridge {
    void extBridgeCall(ExternalBridgeCallType callType, Object obj);
}
