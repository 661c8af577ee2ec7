/*
 * Sends a throwable's message to the error log; a null throwable throws NullPointerException.
 */
package com.samsung.android.account.network;

import com.samsung.android.account.utils.Dlog;

public class ErrorHandler {

    public static void onError(Throwable t) {
        Dlog.e(t.getMessage());
    }
}
