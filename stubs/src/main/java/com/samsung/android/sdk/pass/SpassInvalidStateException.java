// Stand-in for the maker's Pass SDK exception (not served): thrown when identify is asked in a wrong state.
package com.samsung.android.sdk.pass;

public class SpassInvalidStateException extends IllegalStateException {
    public SpassInvalidStateException(String message) {
        super(message);
    }
}
