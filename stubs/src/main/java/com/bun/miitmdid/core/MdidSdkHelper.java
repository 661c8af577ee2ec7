// Stand-in for the MSA OAID SDK's com.bun.miitmdid.core.MdidSdkHelper (not served): a plain device
// has no OAID provider, so the listener is told at once that no identifier is supported.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        listener.OnSupport(false, null);
        return 0;
    }
}
