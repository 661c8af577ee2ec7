/*
 * Registers the diagnosis module's routes, tagged "diagnosis", into the shared map. Most entries
 * name CommonDiagnosisInterceptor. The exceptions are the call link, which pairs
 * OutsideLinkHandler with CallInterceptor, and the diagnosisGate link, which uses
 * DiagnosisGateInterceptor.
 */
package com.sec.android.scare.scrouter.map.module;

import androidx.annotation.Keep;

import com.sec.android.voc.router.common.RouteBean;

import java.util.Map;

@Keep
public final class _Module_diagnosis {
    private _Module_diagnosis() {}

	/**
	 * Adds ten entries with distinct keys, each repeating its key as the RouteBean link argument.
	 */
	public static void loadModuleMap(final Map<String, RouteBean> storeList) {
        // The first four targets sit in the hardware view and device care packages; only the
        // activity class changes while the interceptor stays the same.
        storeList.put("voc://view/restartHistory", new RouteBean("diagnosis", "com.samsung.android.voc.diagnosis.hardware.view.ReStartHistoryActivity","voc://view/restartHistory","com.samsung.android.voc.diagnosis.common.route.CommonDiagnosisInterceptor"));
        storeList.put("voc://view/diagnosis", new RouteBean("diagnosis", "com.samsung.android.voc.diagnosis.hardware.view.DiagnosisActivity","voc://view/diagnosis","com.samsung.android.voc.diagnosis.common.route.CommonDiagnosisInterceptor"));
        storeList.put("voc://view/vibrationUsage", new RouteBean("diagnosis", "com.samsung.android.voc.diagnosis.hardware.view.VibrationUsageHistoryActivity","voc://view/vibrationUsage","com.samsung.android.voc.diagnosis.common.route.CommonDiagnosisInterceptor"));
        storeList.put("voc://view/deviceCareDiagnosisEmpty", new RouteBean("diagnosis", "com.samsung.android.voc.diagnosis.devicecare.DeviceCareDiagnosisEmptyActivity","voc://view/deviceCareDiagnosisEmpty","com.samsung.android.voc.diagnosis.common.route.CommonDiagnosisInterceptor"));
        storeList.put("voc://view/call", new RouteBean("diagnosis", "com.samsung.android.voc.diagnosis.common.route.OutsideLinkHandler","voc://view/call","com.samsung.android.voc.diagnosis.common.route.CallInterceptor"));
        storeList.put("voc://view/diagnosisEntryPage", new RouteBean("diagnosis", "com.samsung.android.voc.diagnosis.entry.DiagnosisEntryPageActivity","voc://view/diagnosisEntryPage","com.samsung.android.voc.diagnosis.common.route.CommonDiagnosisInterceptor"));
        // GateActivity is the target of four links. diagnosisGate alone takes the gate's own
        // interceptor, while interactiveChecks, optimization and diagnosisQuickChecks use the
        // common one.
        storeList.put("voc://view/diagnosisGate", new RouteBean("diagnosis", "com.samsung.android.voc.diagnosis.gate.GateActivity","voc://view/diagnosisGate","com.samsung.android.voc.diagnosis.gate.DiagnosisGateInterceptor"));
        storeList.put("voc://view/interactiveChecks", new RouteBean("diagnosis", "com.samsung.android.voc.diagnosis.gate.GateActivity","voc://view/interactiveChecks","com.samsung.android.voc.diagnosis.common.route.CommonDiagnosisInterceptor"));
        // The slice's and app shortcut's links, which DiagnosticsPerformerFactory also opens on GateActivity.
        storeList.put("voc://view/optimization", new RouteBean("diagnosis", "com.samsung.android.voc.diagnosis.gate.GateActivity","voc://view/optimization","com.samsung.android.voc.diagnosis.common.route.CommonDiagnosisInterceptor"));
        // This key lacks the appShortcut segment, so it does not clash with the common module's
        // shortcut link of the same final name.
        storeList.put("voc://view/diagnosisQuickChecks", new RouteBean("diagnosis", "com.samsung.android.voc.diagnosis.gate.GateActivity","voc://view/diagnosisQuickChecks","com.samsung.android.voc.diagnosis.common.route.CommonDiagnosisInterceptor"));
    }
}
