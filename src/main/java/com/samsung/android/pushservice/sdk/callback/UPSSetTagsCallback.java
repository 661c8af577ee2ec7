/*
 * Set-tags callback whose final handleResult reads the msg and resultCode extras from the Intent,
 * then calls the subclass's onResult.
 */
package com.samsung.android.pushservice.sdk.callback;

import android.content.Intent;

import com.samsung.android.pushservice.sdk.bean.BaseCodeResult;

/**
 * tag add class
 */

public abstract class UPSSetTagsCallback implements ICallBackResult {
    @Override
    public final void handleResult(Intent result) {
        new BaseCodeResult();
        result.getStringExtra("msg");
        // resultCode falls back to 0 when the extra is absent; a null result Intent throws
        // NullPointerException here.
        result.getIntExtra("resultCode", 0);
        onResult();
    }

    /**
     * AddTagsResult callback info
     */
    public abstract void onResult();

}
