/*
 * Unchecked exception thrown by Condition.validate and getExperiments for invalid input.
 */
package com.samsung.android.account.exception;

public class ExperimentException extends RuntimeException {
    public ExperimentException(String detailMessage) {
        super(detailMessage);
    }
}
