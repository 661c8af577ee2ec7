/*
 * Callback whose final handleResult reads the msg and resultCode extras, then hands control to the
 * subclass's argument-free onResult.
 */
package com.samsung.android.pushservice.sdk.callback;

import android.content.Intent;

import com.samsung.android.pushservice.sdk.bean.BaseCodeResult;

public abstract class UPSTurnCallBack implements ICallBackResult {
    @Override
    public final void handleResult(Intent result) {
        new BaseCodeResult();
        result.getStringExtra("msg");
        // resultCode reads as 0 when the Intent lacks that extra.
        result.getIntExtra("resultCode", 0);
        onResult();
    }
    public abstract void onResult();
}
