// Stand-in for com.samsung.android.sdk.smp.SmpFeature (the maker's push SDK, not served): its init
// is the SDK's init.
package com.samsung.android.sdk.smp;

import android.content.Context;

public class SmpFeature {
    public static void init(Context context, String appId, SmpInitOptions options) {
        Smp.init(context, appId, options);
    }
}
