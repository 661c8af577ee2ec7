/*
 * Help actions; setFailFunctionView compares CALL_CUSTOMER and REMOTE_SUPPORT against a type's
 * middleFunctionType.
 */
package com.samsung.android.voc.diagnostic.hardware.view;

public enum DiagnosisFunctionType {

    FAQ,
    CALL_CUSTOMER,
    REMOTE_SUPPORT,
    SERVICE_LOCATION,
}
