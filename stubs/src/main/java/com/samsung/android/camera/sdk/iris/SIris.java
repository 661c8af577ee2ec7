// Stand-in for the maker's iris SDK entry (not served): a plain device without the iris feature.
package com.samsung.android.camera.sdk.iris;

import android.content.Context;

import com.samsung.android.sdk.SsdkUnsupportedException;

public class SIris {
    public void initialize(Context context) throws SsdkUnsupportedException {
        throw new SsdkUnsupportedException("Iris is not supported on this device");
    }

    public boolean isFeatureEnabled(int type) {
        return false;
    }
}
