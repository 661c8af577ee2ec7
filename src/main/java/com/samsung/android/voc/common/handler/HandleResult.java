/*
 * Outcomes that ExceptionHandler.handle reports for a handling request.
 */
package com.samsung.android.voc.common.handler;

public enum HandleResult {
    SUCCESS,
    FAIL,
    ALREADY_PROCESSING,
    NOT_SUPPORTED
}
