// Stand-in for com.samsung.android.sdk.smp.SmpSppReceiver (the maker's push SDK, not served): the
// receiver of the push service's broadcasts that an app extends. It hands each broadcast to the
// app's messageReceived; no marketing message is shown here (the SDK's own display is not rebuilt).
package com.samsung.android.sdk.smp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class SmpSppReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        messageReceived(context, intent);
    }

    protected boolean isMarketingDisplayEnabled(String sppAppId) {
        return false;
    }

    public abstract void messageReceived(Context context, Intent intent);
}
