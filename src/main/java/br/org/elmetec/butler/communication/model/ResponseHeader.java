/*
 * Plain holder for an error code and two integer counters read from a response, with getters and
 * setters and no checks. Until they are set, errorCode is null and both counts are 0.
 */
package br.org.elmetec.butler.communication.model;

import br.org.elmetec.butler.communication.model.enums.ResponseHeaderCode;

import java.io.Serializable;

public class ResponseHeader implements Serializable {

    private ResponseHeaderCode errorCode;
    private int remainingAttempts;
    /**
     * The value is stored as given, with no unit conversion or range check.
     */
    private int smsRetryTimeout;

    public ResponseHeader() {
    }

    public ResponseHeaderCode getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(final ResponseHeaderCode errorCode) {
        this.errorCode = errorCode;
    }

    public int getRemainingAttempts() {
        return remainingAttempts;
    }

    public void setRemainingAttempts(final int remainingAttempts) {
        this.remainingAttempts = remainingAttempts;
    }

    public int getSmsRetryTimeout() {
        return smsRetryTimeout;
    }

    public void setSmsRetryTimeout(final int smsRetryTimeout) {
        this.smsRetryTimeout = smsRetryTimeout;
    }
}
