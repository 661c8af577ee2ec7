package com.samsung.android.pushservice.sdk.callback;

import android.content.Intent;

/**
 * Receives the push service's reply to one call; the Intent holds "resultCode" and "msg".
 */
public interface ICallBackResult {
    void handleResult(Intent result);
}
