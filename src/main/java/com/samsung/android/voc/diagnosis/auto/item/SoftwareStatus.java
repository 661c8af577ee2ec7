/*
 * Combines a rooting check and a FOTA update check into one pass/fail item, and runs the FOTA
 * check only after the rooting check passes. The name of the first stage that fails is saved
 * through saveAutoSoftwareStatusFailReason.
 */
package com.samsung.android.voc.diagnosis.auto.item;

import android.content.Context;
import android.util.Log;

import com.samsung.android.voc.diagnosis.hardware.DiagnosisDataManager;

public class SoftwareStatus implements AutoCheckup.Item {
    SoftwareStatusRooting rooting = new SoftwareStatusRooting();
    SoftwareStatusFota fota = new SoftwareStatusFota();

    @Override
    public AutoCheckup.ItemType getType() {
        return AutoCheckup.ItemType.SOFTWARE_STATUS;
    }

    @Override
    public boolean isSupportDevice(Context context) {
        // Support depends on the rooting check alone; FOTA support is tested later, inside check.
        return rooting.isSupportDevice(context);
    }

    @Override
    public boolean check(Context context) {
        boolean result_rooting = rooting.check(context);

        Log.i("SoftwareStatus", "result_rooting check result = " + result_rooting);

        boolean fotaSupport = false;
        if (result_rooting) {
            boolean result_fota = false;
            fotaSupport = fota.isSupportDevice(context);

            if(fotaSupport) {
                result_fota = fota.check(context);
                Log.i("SoftwareStatus", "fota check result = " + result_fota);
                if (!result_fota) {
                    DiagnosisDataManager.saveAutoSoftwareStatusFailReason("Fota");
                }
                return result_fota;
            } else {
                Log.i("SoftwareStatus", "Not support fota");
                // Without FOTA support, the item passes on the rooting result alone.
                return true;
            }

        } else {
            DiagnosisDataManager.saveAutoSoftwareStatusFailReason("Rooting");
        }
        return false;
    }
}
