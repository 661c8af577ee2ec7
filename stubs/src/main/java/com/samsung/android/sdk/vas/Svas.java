// Stand-in for the maker's VAS log SDK entry (com.samsung.android.sdk.vas.Svas, not served): an
// analytics SDK, which sends nothing here; initialize checks only that it is given a context.
package com.samsung.android.sdk.vas;

import android.content.Context;

import com.samsung.android.sdk.SsdkUnsupportedException;

public class Svas {
    public void initialize(Context context) throws SsdkUnsupportedException {
        if (context == null) {
            throw new SsdkUnsupportedException("no context");
        }
    }
}
