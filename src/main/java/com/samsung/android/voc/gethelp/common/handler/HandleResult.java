/*
 * Outcomes ExceptionHandler.handle reports for handled, failed, duplicate or unsupported types.
 */
package com.samsung.android.voc.gethelp.common.handler;

public enum HandleResult {
    SUCCESS,
    FAIL,
    ALREADY_PROCESSING,
    NOT_SUPPORTED;

    HandleResult() {

    }
}
