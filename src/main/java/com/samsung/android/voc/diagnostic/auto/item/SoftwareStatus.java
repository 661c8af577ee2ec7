/*
 * Combines the rooting check and the update check into one item. Rooting is checked first, and the
 * update check runs only if rooting passes. On a failure it records which check failed, Rooting or
 * Fota, through DiagnosisDataManager.
 */
package com.samsung.android.voc.diagnostic.auto.item;

import android.content.Context;
import android.os.Build;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDataManager;

public class SoftwareStatus implements AutoCheckup.Item {
	SoftwareStatusRooting rooting;
	SoftwareStatusFota fota;

	public SoftwareStatus() {
		fota = new SoftwareStatusFota();
		rooting = new SoftwareStatusRooting();
	}
	@Override
	public AutoCheckup.ItemType getType() {
		return AutoCheckup.ItemType.SOFTWARE_STATUS;
	}

	/**
	 * Unsupported above API level R; otherwise it uses the rooting check's support rule.
	 */
	@Override
	public boolean isSupportDevice(Context context) {
		return Build.VERSION.SDK_INT > Build.VERSION_CODES.R ? false : rooting.isSupportDevice(context);
	}

	@Override
	public boolean check(Context context) {
		boolean result_rooting = rooting.check(context);
		SCareLog.d("SoftwareStatus", "result_rooting check result = " + result_rooting);

		if(result_rooting) {
			boolean result_fota = true;

			// If the update check is unsupported, it counts as a pass.
			if(fota.isSupportDevice(context)) {
				result_fota = fota.check(context);
				SCareLog.d("SoftwareStatus", "fota check result = " + result_fota);
			} else {
				SCareLog.d("SoftwareStatus", "Not support fota");
			}

			if(!result_fota) DiagnosisDataManager.saveAutoSoftwareStatusFailReason("Fota");
			return result_fota;

		} else {
			DiagnosisDataManager.saveAutoSoftwareStatusFailReason("Rooting");
		}

		return false;
	}
}
