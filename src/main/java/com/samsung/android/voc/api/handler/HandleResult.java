/*
 * Four outcome constants with no fields or behavior.
 */
package com.samsung.android.voc.api.handler;

public enum HandleResult {
    SUCCESS,
    FAIL,
    ALREADY_PROCESSING,
    NOT_SUPPORTED;
}
