/*
 * Checked exception that carries only a message string and no cause.
 */
package com.samsung.android.bio.fingerprint.sdk.factory;

public class FactoryFingerprintException extends Exception {
    public FactoryFingerprintException(String message) {
        super(message);
    }
}
