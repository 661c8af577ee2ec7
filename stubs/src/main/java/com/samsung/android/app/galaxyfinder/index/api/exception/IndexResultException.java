// Stand-in for com.samsung.android.app.galaxyfinder.index.api.exception.IndexResultException, of
// the device search app's index API (not served; the rest of the API stands in the tree): the
// checked exception its result objects throw when a result cannot be built.
package com.samsung.android.app.galaxyfinder.index.api.exception;

public class IndexResultException extends Exception {
    public IndexResultException(String message) {
        super(message);
    }
}
