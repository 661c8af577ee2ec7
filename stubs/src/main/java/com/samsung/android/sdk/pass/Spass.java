// Stand-in for the maker's Pass SDK entry (device fingerprint SDK, not served): a plain device
// without the SDK; initialize reports it unsupported and no feature is enabled.
package com.samsung.android.sdk.pass;

import android.content.Context;

import com.samsung.android.sdk.SsdkUnsupportedException;

public class Spass {
    public void initialize(Context context) throws SsdkUnsupportedException {
        throw new SsdkUnsupportedException("Pass SDK is not on this device");
    }

    public boolean isFeatureEnabled(int type) {
        return false;
    }
}
