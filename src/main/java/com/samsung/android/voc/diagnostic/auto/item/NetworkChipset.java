/*
 * Runs the DQA network checks only on devices that Utils.isDQASupport accepts. check first
 * refreshes the static MainReportDatabaseManager data, which blocks at least three seconds when
 * the probe query returns a cursor. It then runs DqaCPCrash and DqaNFCError, and the
 * non-short-circuit & runs both, passing only if both pass.
 */
package com.samsung.android.voc.diagnostic.auto.item;

import android.content.Context;
import android.util.Log;

public class NetworkChipset implements AutoCheckup.Item {
    private static String TAG = "NetworkChipset";

    @Override
    public AutoCheckup.ItemType getType() {
        return AutoCheckup.ItemType.NETWORK_CHIPSET;
    }

    @Override
    public boolean isSupportDevice(Context context) {
        return Utils.isDQASupport(context);
    }

    @Override
    public boolean check(Context context) {
        new MainReportDatabaseManager(context).getDataDQA();
        DqaCPCrash msupport = new DqaCPCrash();
        DqaNFCError mNFCError = new DqaNFCError();
        boolean msupportResult = msupport.check(context);
        Log.d(TAG, "DqaCPCrash check result = " + msupportResult);
        boolean mNFCResult = mNFCError.check(context);
        Log.d(TAG, "DqaNFCError check result = " + mNFCResult);
        return mNFCResult & msupportResult;
    }
}
