// Stand-in for com.samsung.android.sdk.smp.SmpResult (the maker's push SDK, not served): whether a
// call succeeded, and its data ("optin", "optin_time", or "error_code", "error_message").
package com.samsung.android.sdk.smp;

import android.os.Bundle;

public class SmpResult {
    private final boolean success;
    private final Bundle resultData;

    SmpResult(boolean success, Bundle resultData) {
        this.success = success;
        this.resultData = resultData;
    }

    public boolean isSuccess() {
        return success;
    }

    public Bundle getResultData() {
        return resultData;
    }
}
