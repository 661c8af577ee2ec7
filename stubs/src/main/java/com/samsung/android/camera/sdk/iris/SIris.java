// Stand-in for the maker's iris SDK entry (not served): the iris feature is there when the
// device has an iris sensor (SIrisManager.setDevice).
package com.samsung.android.camera.sdk.iris;

import android.content.Context;

import com.samsung.android.sdk.SsdkUnsupportedException;

public class SIris {
    public void initialize(Context context) throws SsdkUnsupportedException {
        if (!SIrisManager.hasSensor()) {
            throw new SsdkUnsupportedException("Iris is not supported on this device");
        }
    }

    public boolean isFeatureEnabled(int type) {
        return SIrisManager.hasSensor();
    }
}
