package com.samsung.android.voc.composer.external;

/**
 * What the composer model asks of the activity that hosts it (IExternalBridge.extBridgeCall): show
 * the fragment given, or go back from the one shown.
 */
public enum ExternalBridgeCallType {
    PUSH_FRAGMENT,
    POP_FRAGMENT
}
