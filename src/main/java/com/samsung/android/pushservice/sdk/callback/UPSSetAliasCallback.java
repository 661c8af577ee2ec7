package com.samsung.android.pushservice.sdk.callback;

import android.content.Intent;

import com.samsung.android.pushservice.sdk.bean.BaseCodeResult;

/**
 * set alias info
 */

public abstract class UPSSetAliasCallback implements ICallBackResult {
    /**
     * Final, so every subclass gets the same handling; a null Intent throws before onResult runs.
     */
    @Override
    public final void handleResult(Intent result) {
        new BaseCodeResult();
        result.getStringExtra("msg");
        result.getIntExtra("resultCode", 0);
        onResult();
    }

    /**
     * Called once the set-alias result has been received.
     */
    public abstract void onResult();

}
