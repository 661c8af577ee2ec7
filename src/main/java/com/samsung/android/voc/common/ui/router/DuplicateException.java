/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.samsung.android.voc.common.ui.router;

class DuplicateException extends RuntimeException {
    public DuplicateException(String message) {
        super(message);
    }
}
