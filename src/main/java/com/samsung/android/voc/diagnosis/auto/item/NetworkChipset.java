/*
 * Auto-checkup item, offered where Utils.isDQASupport returns true, that first refreshes the data
 * loaded by MainReportDatabaseManager.getDataDQA and then passes only when both the DqaCPCrash and
 * DqaNFCError checks pass.
 */
package com.samsung.android.voc.diagnosis.auto.item;

import android.content.Context;
import android.util.Log;

public class NetworkChipset implements AutoCheckup.Item {
    private static String TAG = "NetworkChipset";

    public AutoCheckup.ItemType getType() {
        return AutoCheckup.ItemType.NETWORK_CHIPSET;
    }

    public boolean isSupportDevice(Context context) {
        return Utils.isDQASupport(context);
    }

    public boolean check(Context context) {
        new MainReportDatabaseManager(context).getDataDQA();
        DqaCPCrash cpCrash = new DqaCPCrash();
        DqaNFCError nfcError = new DqaNFCError();
        boolean checkCRASH = cpCrash.check(context);
        Log.i(TAG, "DqaCPCrash check result = " + checkCRASH);
        boolean checkNFC_Error = nfcError.check(context);
        Log.i(TAG, "DqaNFCError check result = " + checkNFC_Error);
        // The non-short-circuit & makes both checks run and log even when the first one fails.
        return (checkNFC_Error & checkCRASH);
    }
}
