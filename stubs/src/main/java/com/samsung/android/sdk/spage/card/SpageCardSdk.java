// Stand-in for the maker's card SDK (spage, not served) through which an app fills the cards of the
// device's home card host. The host is a program of its own and is not rebuilt: this stand-in lets
// the app's card code run and hands its cards on (CardContentManager); every feature is reported on.
package com.samsung.android.sdk.spage.card;

import android.content.Context;

import com.samsung.android.sdk.SsdkUnsupportedException;

public class SpageCardSdk {
    public void initialize(Context context) throws SsdkUnsupportedException {
    }

    public boolean isFeatureEnabled(int feature) {
        return true;
    }
}
