// Stand-in for com.samsung.android.sdk.smp.SmpException (the maker's push SDK, not served): the
// errors its calls report.
package com.samsung.android.sdk.smp;

/**
 * Checked exception; its nested errors extend RuntimeException, not this class.
 */
public class SmpException extends Exception {
    public SmpException(String message) {
        super(message);
    }

    public static class NullArgumentException extends RuntimeException {
        public NullArgumentException(String message) {
            super(message);
        }
    }

    public static class IllegalStateException extends RuntimeException {
        public IllegalStateException(String message) {
            super(message);
        }
    }

    public static class DBException extends RuntimeException {
        public DBException(String message) {
            super(message);
        }
    }
}
