/*
 * Unregister callback whose final handleResult creates a TokenResult, reads the msg and resultCode
 * extras, then calls the subclass's onResult.
 */
package com.samsung.android.pushservice.sdk.callback;

import android.content.Intent;

import com.samsung.android.pushservice.sdk.bean.TokenResult;

/**
 * unregister
 */

public abstract class UPSUnRegisterCallback implements ICallBackResult
{

    @Override
    public final void handleResult(Intent result) {
        new TokenResult();
        result.getStringExtra("msg");
        // A missing resultCode extra reads as 0.
        result.getIntExtra("resultCode", 0);
        onResult();
    }

    public abstract void onResult();

}
